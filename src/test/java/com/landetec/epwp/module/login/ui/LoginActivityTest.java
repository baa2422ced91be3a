/*
 * Tests LoginActivity: phone and password login, form refusals, where it goes afterwards depending
 * on returnActivity and isNext, and the third-party buttons. A successful login stores the
 * UserBean under "user", and later checks read it back with savedUser. A successful login also
 * sets the push flag and starts the screen named in returnActivity, or MainActivity with a cleared
 * task when none is given.
 */
package com.landetec.epwp.module.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.account.ui.ProFileDataActivity;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.standin.Ui;
import com.landetec.epwp.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /** The intent BaseActivity.toSignIn(target) starts. */
    private Intent askedBy(Class<?> target) {
        // Builds the login intent the same way a screen asking for login does, with the target
        // class name in returnActivity.
        return new Intent(app, LoginActivity.class).putExtra("returnActivity", target.getName());
    }

    /**
     * Fills both fields and taps login. The empty-field checks run on this tap, before any request
     * is sent.
     */
    private static void type(LoginActivity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.ed_username)).setText(phone);
        ((EditText) a.findViewById(R.id.ed_password)).setText(password);
        click(a.findViewById(R.id.btn_login_login));
    }

    private UserBean savedUser() {
        return (UserBean) SharedPreferencesUtil.getObjectFromShare(app, "user", "user");
    }

    @Test
    public void logInSavesUserSetsPushAliasAndReturnsToTheScreenThatAsked() throws Exception {
        LoginActivity login = launch(LoginActivity.class, askedBy(ProFileDataActivity.class)).get();
        type(login, "13800000001", "123456");

        waitFor("login", () -> "登录成功".equals(latestToast()));
        // The server receives the MD5 of the password, not the typed password itself.
        assertEquals(StandInServer.md5("123456"), server.last("api/user/login").params.get("password"));
        UserBean user = savedUser();
        assertEquals("1", user.getUid());
        // The saved token must map to uid "1" on the server, showing the session is live.
        assertEquals("1", server.tokens.get(user.getToken()));
        waitFor("push alias", () -> SharedPreferencesUtil.getInstance(app).getBooleanFromShare("push_status", false));

        Intent next = nextStarted(login);
        assertEquals(ProFileDataActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        ProFileDataActivity profile = launch(ProFileDataActivity.class, next).get();
        assertEquals("爱心小王", text(profile, R.id.tv_alter_username));
        assertEquals("13800000001", text(profile, R.id.tv_alter_phonenum));
    }

    @Test
    public void loginFormChecksEmptyFieldsAndWrongPassword() throws Exception {
        LoginActivity login = launch(LoginActivity.class, askedBy(ProFileDataActivity.class)).get();
        type(login, "", "123456");
        assertEquals("请输入手机号", latestToast());
        type(login, "13800000001", "");
        assertEquals("请输入密码", latestToast());
        // Neither empty-field refusal may reach the server.
        assertNull(server.last("api/user/login"));

        type(login, "13800000001", "654321");
        waitFor("refusal", () -> "登录失败，账号或密码错误".equals(latestToast()));
        // After the wrong-password refusal, the "正在登录..." spinner must be gone, nothing is saved
        // and the screen stays open.
        assertFalse(Ui.visibleTexts(login.getWindow().getDecorView()).contains("正在登录..."));
        assertNull(savedUser());
        assertNull(nextStarted(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void afterLoginIsNextFalseOnlyClosesAndNoTargetOpensHome() throws Exception {
        // With isNext false, login only closes the screen and starts nothing.
        LoginActivity stay = launch(LoginActivity.class,
                askedBy(ProFileDataActivity.class).putExtra("isNext", false)).get();
        type(stay, "13800000002", "abc12345");
        waitFor("login", stay::isFinishing);
        assertNull(nextStarted(stay));
        assertEquals("2", savedUser().getUid());

        // With no intent at all, login starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK.
        LoginActivity fromMenu = launch(LoginActivity.class, null).get();
        type(fromMenu, "13800000003", "sunshine1");
        waitFor("login", fromMenu::isFinishing);
        Intent home = nextStarted(fromMenu);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("阳光公益协会", savedUser().company);
    }

    @Test
    public void thirdPartyButtonsEndInTheCodesAuthorisationFailure() throws Exception {
        LoginActivity login = launch(LoginActivity.class, askedBy(ProFileDataActivity.class)).get();
        for (int id : new int[]{R.id.iv_login_qq, R.id.iv_login_weibo, R.id.iv_login_weixin}) {
            // Resets the toasts so latestToast can only show the refusal from this button.
            ShadowToast.reset();
            login.findViewById(id).performClick();
            assertTrue(Ui.visibleTexts(login.getWindow().getDecorView()).contains("正在授权中..."));
            waitFor("refusal", () -> "授权失败".equals(latestToast()));
            assertFalse(Ui.visibleTexts(login.getWindow().getDecorView()).contains("正在授权中..."));
        }
        // No third-party login reaches the server's openlogin path, and no user is saved.
        assertNull(server.last("api/user/openlogin"));
        assertNull(savedUser());
        assertFalse(login.isFinishing());
    }
}
