/*
 * Tests the registration screen reached from the login link: the agreement link, SMS code
 * requests, field checks, server refusals and the code countdown's lifecycle. The register field
 * holds the screen under test so the @After hook can cancel its timer even when a test fails
 * midway. fill() writes all five fields at once, and requestCode() sends a code request and waits
 * until the server saw that phone and the requesting spinner is gone. A successful sign-up is
 * checked against the server's new user, the saved preferences, the flags on the MainActivity
 * intent and a login with the new password.
 */
package com.landetec.epwp.module.register.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.module.web.WebActivity;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.standin.Ui;
import com.landetec.epwp.utils.SharedPreferencesUtil;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class RegisterActivityTest extends AppTest {
    /**
     * Shared between the tests, their helpers and stopCountdown; it stays null in tests that never
     * open the screen.
     */
    private RegisterActivity register;

    @After
    public void stopCountdown() {
        // Cancels the code countdown so a running timer does not outlive the test.
        if (register != null) register.timer.cancel();
    }

    /** Opens the register screen the way the login screen's link does. */
    private RegisterActivity openFromLogin() {
        LoginActivity login = launch(LoginActivity.class, null).get();
        click(login.findViewById(R.id.tv_login_register));
        // Storing the screen in register is what lets fill, shown and stopCountdown reach it.
        return register = launch(RegisterActivity.class, nextStarted(login)).get();
    }

    /**
     * Every call overwrites all five fields, so empty strings clear the ones a case does not use.
     */
    private void fill(String phone, String code, String nickname, String pwd, String again) {
        ((EditText) register.findViewById(R.id.et_register_phonenum)).setText(phone);
        ((EditText) register.findViewById(R.id.et_register_msgnum)).setText(code);
        ((EditText) register.findViewById(R.id.et_register_nickname)).setText(nickname);
        ((EditText) register.findViewById(R.id.et_register_pwd)).setText(pwd);
        ((EditText) register.findViewById(R.id.et_register_pwdagain)).setText(again);
    }

    private List<String> shown() {
        // Collects the texts visible in the screen's window, including any dialog or spinner text
        // shown there.
        return Ui.visibleTexts(register.getWindow().getDecorView());
    }

    /**
     * Clears every other field before sending. The wait needs the server's last SendScode request
     * to be for this phone and the requesting spinner to be gone, so the reply has been handled.
     */
    private void requestCode(String phone) throws InterruptedException {
        fill(phone, "", "", "", "");
        click(register.findViewById(R.id.btn_register_getmsg));
        waitFor("sms answer", () -> server.last("api/sms/SendScode") != null
                && phone.equals(server.last("api/sms/SendScode").params.get("phone")) && !shown().contains("正在请求..."));
    }

    @Test
    public void registerWithAgreementAndSmsCodeThenLogInWithTheNewAccount() throws Exception {
        openFromLogin();
        click(register.findViewById(R.id.tv_user_protocol));
        Intent protocol = nextStarted(register);
        assertEquals(WebActivity.class.getName(), protocol.getComponent().getClassName());
        WebActivity web = launch(WebActivity.class, protocol).get();
        assertEquals("众途公益用户协议", text(web, R.id.tv_main_title));
        assertEquals("http://api.vendor.example/protocol/gongyi",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        requestCode("13900000009");
        assertTrue(shown().contains("验证码已发送，请注意查收"));
        // After a code is sent, the get-code button stays disabled while the countdown runs.
        assertFalse(register.findViewById(R.id.btn_register_getmsg).isEnabled());
        String code = server.lastSmsCode("13900000009");
        fill("13900000009", code, "新来的志愿者", "hello2024", "hello2024");
        click(register.findViewById(R.id.btn_register_submit));
        // The screen finishing is the sign that registration went through.
        waitFor("registered", register::isFinishing);

        StandInServer.User created = server.userByPhone("13900000009");
        assertEquals("新来的志愿者", created.uname);
        // The server stores the MD5 of the entered password, not the password itself.
        assertEquals(StandInServer.md5("hello2024"), created.passwordMd5);
        // The new account is saved locally as the logged-in user under the key user.
        UserBean saved = (UserBean) SharedPreferencesUtil.getObjectFromShare(app, "user", "user");
        assertEquals(created.uid, saved.getUid());
        Intent main = nextStarted(register);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is started with NEW_TASK and CLEAR_TASK, so the login and register screens
        // are removed from the task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());

        LoginActivity login = launch(LoginActivity.class, null).get();
        ((EditText) login.findViewById(R.id.ed_username)).setText("13900000009");
        ((EditText) login.findViewById(R.id.ed_password)).setText("hello2024");
        click(login.findViewById(R.id.btn_login_login));
        waitFor("login", () -> "登录成功".equals(latestToast()));
        // The token saved by the login belongs to the newly created uid on the server.
        assertEquals(created.uid, server.tokens.get(
                ((UserBean) SharedPreferencesUtil.getObjectFromShare(app, "user", "user")).getToken()));
    }

    @Test
    public void closingTheScreenStopsItsCodeCountdown() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null).get();
        click(login.findViewById(R.id.tv_login_register));
        ActivityController<RegisterActivity> screen = launch(RegisterActivity.class, nextStarted(login));
        register = screen.get();
        requestCode("13900000009");
        // Destroying the screen while the countdown runs must cancel its timer.
        screen.pause().stop().destroy();
        assertCancelled(register.timer);
    }

    @Test
    public void registerFormChecksEachFieldAndTheAgreement() throws Exception {
        openFromLogin();
        // Asking for a code with no phone only shows a toast.
        click(register.findViewById(R.id.btn_register_getmsg));
        assertEquals("请输入手机号", latestToast());

        // Each row holds phone, code, password, confirm and the expected toast; the nickname is
        // left empty in every case.
        String[][] cases = {
                {"", "1234", "hello2024", "hello2024", "请输入手机号"},
                {"13900000009", "1234", "", "hello2024", "请输入密码"},
                {"13900000009", "1234", "hello2024", "", "请再次输入密码"},
                {"13900000009", "", "hello2024", "hello2024", "请输入短信验证码"},
                {"13900000009", "1234", "hello2024", "hello2025", "两次输入的密码不一致"},
        };
        for (String[] c : cases) {
            fill(c[0], c[1], "", c[2], c[3]);
            click(register.findViewById(R.id.btn_register_submit));
            assertEquals(c[4], latestToast());
        }
        // The mismatch case typed a confirm password, yet the field ends up empty, so a mismatch
        // clears it.
        assertEquals("", ((EditText) register.findViewById(R.id.et_register_pwdagain)).getText().toString());
        // None of these checks sent the timestamp request for a code.
        assertNull(server.last("api/sms/time"));

        // Each tap on the agreement row toggles whether submit is clickable.
        click(register.findViewById(R.id.ll_agree));
        assertFalse(register.findViewById(R.id.btn_register_submit).isClickable());
        click(register.findViewById(R.id.ll_agree));
        assertTrue(register.findViewById(R.id.btn_register_submit).isClickable());

        // Server gone: the timestamp request fails and the form stays as it was; wait for that failure to arrive.
        server.close();
        click(register.findViewById(R.id.btn_register_getmsg));
        // Sleeps while the main looper is idle, for at most 10 seconds (10,000,000,000 ns), so the
        // failure has posted its work before idle() runs it.
        long end = System.nanoTime() + 10_000_000_000L;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.nanoTime() < end) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(register.findViewById(R.id.btn_register_getmsg).isEnabled());
        assertFalse(register.isFinishing());
    }

    @Test
    public void serverRefusesARegisteredPhoneAndAWrongCode() throws Exception {
        openFromLogin();
        // A phone that is already registered is refused and no code is issued for it.
        requestCode("13800000001");
        assertTrue(shown().contains("该手机号已注册"));
        assertNull(server.lastSmsCode("13800000001"));

        requestCode("13900000010");
        // Appending 0 to the issued code makes it one digit too long, so it can never match.
        fill("13900000010", server.lastSmsCode("13900000010") + "0", "", "hello2024", "hello2024");
        click(register.findViewById(R.id.btn_register_submit));
        waitFor("refusal", () -> shown().contains("验证码错误或已过期"));
        // The refused code creates no user and leaves the screen open.
        assertNull(server.userByPhone("13900000010"));
        assertFalse(register.isFinishing());
    }
}
