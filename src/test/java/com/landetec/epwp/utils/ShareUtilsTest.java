/*
 * Opens a post's share dialog once for each outside platform, and once for in-app forwarding.
 * Every platform tap closes the dialog and ends in a failure message, which must be gone a second
 * later before the next round starts. Forwarding without a session starts login with
 * returnActivity naming the forward screen, and after logging in the login screen simply finishes.
 * Last, the two platform return screens finish straight away when launched without an intent.
 */
package com.landetec.epwp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.app.WBShareActivity;
import com.landetec.epwp.app.wxapi.WXEntryActivity;
import com.landetec.epwp.module.account.ui.RepeatContentActivity;
import com.landetec.epwp.module.home.fragment.PublicWelfareDetailsActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.standin.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ShareUtilsTest extends AppTest {

    @Test
    public void eachPlatformAnswersThroughTheShareSdkAndForwardAsksForLogin() throws Exception {
        Intent open = new Intent(app, PublicWelfareDetailsActivity.class).putExtra("FEED_ID", "1");
        // Waiting for the author's nickname makes sure the post has loaded before any share
        // starts.
        PublicWelfareDetailsActivity d = launch(PublicWelfareDetailsActivity.class, open).get();
        waitFor("post", () -> text(d, R.id.tv_nickname).equals("爱心小王"));
        for (int platform : new int[]{R.id.weixin_view, R.id.weixin_qzone_view, R.id.qq_view, R.id.qq_zone_view, R.id.sina_view}) {
            d.findViewById(R.id.lv_comment_share).performClick();
            Dialog box = ShadowDialog.getLatestDialog();
            // The dialog must offer in-app forwarding alongside the platforms.
            assertTrue(Ui.visibleTexts(box.getWindow().getDecorView()).contains("站内转发"));
            box.findViewById(platform).performClick();
            assertFalse(box.isShowing());
            waitFor("the platform's answer", () -> Ui.visibleTexts(d.getWindow().getDecorView()).contains("分享失败"));
            // Idling one second must clear the failure message, so the next round cannot pass on
            // the previous round's text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(Ui.visibleTexts(d.getWindow().getDecorView()).contains("分享失败"));
        }

        // in-app forward without a session goes to log in first, which then closes back to the post
        d.findViewById(R.id.lv_comment_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zt_view).performClick();
        Intent login = nextStarted(d);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(RepeatContentActivity.class.getName(), login.getStringExtra("returnActivity"));
        LoginActivity form = launch(LoginActivity.class, login).get();
        ((EditText) form.findViewById(R.id.ed_username)).setText("13800000001");
        ((EditText) form.findViewById(R.id.ed_password)).setText("123456");
        form.findViewById(R.id.btn_login_login).performClick();
        waitFor("logged in and closed", form::isFinishing);
        // nextStarted is null, so this login does not go on to start the screen named in
        // returnActivity.
        assertNull(nextStarted(form));

        // the platforms' return screens take nothing from the missing apps and close
        assertTrue(launch(WBShareActivity.class, null).get().isFinishing());
        assertTrue(launch(WXEntryActivity.class, null).get().isFinishing());
    }
}
