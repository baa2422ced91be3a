/*
 * Tests the SMS password reset screen from end to end: asking for a code, the checks on the form,
 * submitting the code with a new password, and logging in with that password. Each test opens
 * FindPasswordActivity either from the login screen's link or directly and keeps it in the find
 * field. The helpers read the visible texts of that screen and fill its inputs. A code request
 * starts a countdown timer on the screen, so the after-test hook cancels it and it cannot keep
 * running into the next test.
 */
package com.landetec.epwp.module.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.standin.Ui;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class FindPasswordActivityTest extends AppTest {
    /**
     * The screen under test. openFromLogin or the test itself sets it, and every helper and the
     * after-test hook read it.
     */
    private FindPasswordActivity find;

    @After
    public void stopCountdown() {
        // Stays null when a test fails before opening the screen, in which case there is nothing
        // to cancel.
        if (find != null) find.timer.cancel();
    }

    /** Opens the screen from the login screen's "forgot password" link. */
    private FindPasswordActivity openFromLogin() {
        LoginActivity login = launch(LoginActivity.class, null).get();
        click(login.findViewById(R.id.tv_login_forgetpaw));
        // Launches the intent that the link click started, so the screen receives whatever extras
        // the login screen puts, and stores it in find.
        return find = launch(FindPasswordActivity.class, nextStarted(login)).get();
    }

    private List<String> shown() {
        return Ui.visibleTexts(find.getWindow().getDecorView());
    }

    /**
     * Fills the phone field, taps the code button and checks that the progress text appears at
     * once. It then waits for that text to go whatever the answer was, so callers can assert on
     * the outcome straight away.
     */
    private void requestCode(String phone) throws InterruptedException {
        ((EditText) find.findViewById(R.id.et_findpwd)).setText(phone);
        find.findViewById(R.id.btn_findpwd_getmsg).performClick();
        assertTrue(shown().contains("正在获取短信验证码..."));
        waitFor("sms answer", () -> !shown().contains("正在获取短信验证码..."));
    }

    /**
     * All three fields are set on every call, so each case overwrites everything the previous case
     * typed.
     */
    private void submit(String code, String pwd, String again) {
        ((EditText) find.findViewById(R.id.et_msg_number)).setText(code);
        ((EditText) find.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) find.findViewById(R.id.et_new_confirm_pwd)).setText(again);
        click(find.findViewById(R.id.btn_setting_pwd_submit));
    }

    @Test
    public void resetPasswordBySmsCodeThenLogInWithIt() throws Exception {
        openFromLogin();
        requestCode("13800000002");
        assertTrue(shown().contains("验证码已发送，请注意查收"));
        // Once a code is sent, the submit button is revealed and the phone field is locked.
        assertEquals(View.VISIBLE, find.findViewById(R.id.btn_setting_pwd_submit).getVisibility());
        assertFalse(find.findViewById(R.id.et_findpwd).isEnabled());

        // The server's latest code for this phone is the valid one.
        submit(server.lastSmsCode("13800000002"), "newpass99", "newpass99");
        waitFor("reset", () -> "恭喜您，密码重置成功".equals(latestToast()));
        assertTrue(find.isFinishing());
        assertEquals(StandInServer.md5("newpass99"), server.userByPhone("13800000002").passwordMd5);
        assertEquals("POST", server.last("api/user/forgot").method);
        // The reset is sent as a POST with its parameters in the body and nothing in the query
        // string.
        assertNull(server.last("api/user/forgot").uri.getRawQuery());

        LoginActivity login = launch(LoginActivity.class, null).get();
        ((EditText) login.findViewById(R.id.ed_username)).setText("13800000002");
        ((EditText) login.findViewById(R.id.ed_password)).setText("newpass99");
        click(login.findViewById(R.id.btn_login_login));
        waitFor("login", () -> "登录成功".equals(latestToast()));
    }

    @Test
    public void findPasswordChecksPhoneFieldsAndCode() throws Exception {
        openFromLogin();
        click(find.findViewById(R.id.btn_findpwd_getmsg));
        assertEquals("请输入手机号", latestToast());
        requestCode("13900000077");
        assertTrue(shown().contains("该手机号未注册"));
        // For an unregistered phone the submit button stays hidden.
        assertEquals(View.GONE, find.findViewById(R.id.btn_setting_pwd_submit).getVisibility());

        requestCode("13800000002");
        // Each row holds code, password, confirmation and the expected toast. Each of the first
        // three leaves one field empty, and the last row mismatches the confirmation.
        String[][] cases = {
                {"1234", "", "newpass99", "请输入密码"},
                {"1234", "newpass99", "", "请再次输入密码"},
                {"", "newpass99", "newpass99", "请输入短信验证码"},
                {"1234", "newpass99", "newpass98", "两次输入的密码不一致"},
        };
        for (String[] c : cases) {
            submit(c[0], c[1], c[2]);
            assertEquals(c[3], latestToast());
        }
        // The mismatch clears the confirmation field.
        assertEquals("", ((EditText) find.findViewById(R.id.et_new_confirm_pwd)).getText().toString());
        // None of the invalid forms reached the server.
        assertNull(server.last("api/user/forgot"));

        // Appending a digit makes the code wrong. The stored hash stays that of the seeded
        // password and the screen stays open.
        submit(server.lastSmsCode("13800000002") + "0", "newpass99", "newpass99");
        waitFor("refusal", () -> shown().contains("验证码错误或已过期"));
        assertEquals(StandInServer.md5("abc12345"), server.userByPhone("13800000002").passwordMd5);
        assertFalse(find.isFinishing());
    }

    @Test
    public void failedRequestsEndTheSpinnerAndLeavingStopsTheCountdown() throws Exception {
        ActivityController<FindPasswordActivity> c = launch(FindPasswordActivity.class, null);
        find = c.get();
        // A success:false body and then an empty body each end the spinner with the failure text.
        // Clearing the answers restores normal replies.
        server.answers.put("api/sms/time", "{\"success\":false}");
        requestCode("13800000002");
        assertTrue(shown().contains("验证码获取失败，请稍后重试"));
        server.answers.put("api/sms/time", "");
        requestCode("13800000002");
        server.answers.clear();
        requestCode("13800000002");
        assertTrue(shown().contains("验证码已发送，请注意查收"));

        // An empty body for the reset request makes it fail, and the progress text must disappear.
        server.answers.put("api/user/forgot", "");
        submit(server.lastSmsCode("13800000002"), "newpass99", "newpass99");
        waitFor("failure", () -> shown().contains("请求失败，请稍后重试") && !shown().contains("正在请求..."));

        c.pause().stop().destroy();
        // Destroying the screen must cancel its countdown.
        assertCancelled(find.timer);
    }
}
