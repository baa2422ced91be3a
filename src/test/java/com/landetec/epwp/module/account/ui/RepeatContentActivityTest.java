/*
 * Checks the forward screen reached from a post's share box. It verifies the forward that gets
 * stored, the quoted author and content shown, and that sending without a network ends the
 * spinner.
 */
package com.landetec.epwp.module.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.home.fragment.PublicWelfareDetailsActivity;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.standin.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RepeatContentActivityTest extends AppTest {

    @Test
    public void forwardFromTheDetailsShareBoxPostsTheForward() throws Exception {
        signIn("13800000001", "123456");
        // Opens the details of post 2, whose author is shown on the forward screen.
        Intent open = new Intent(app, PublicWelfareDetailsActivity.class).putExtra("FEED_ID", "2");
        PublicWelfareDetailsActivity d = launch(PublicWelfareDetailsActivity.class, open).get();
        waitFor("post", () -> text(d, R.id.tv_nickname).equals("志愿者小李"));
        d.findViewById(R.id.lv_comment_share).performClick();
        // The share box is the latest dialog, and its forward item starts RepeatContentActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.zt_view).performClick();

        RepeatContentActivity r = launch(RepeatContentActivity.class, nextStarted(d)).get();
        assertEquals("@志愿者小李", text(r, R.id.tv_share_title));
        assertEquals("#关爱老人# 周末去敬老院陪老人下棋，很开心。", text(r, R.id.tv_share_content));
        r.et_repeat_text.setText("好榜样");
        r.findViewById(R.id.tv_main_publish).performClick();
        waitFor("forwarded", r::isFinishing);
        assertTrue(Ui.visibleTexts(r.getWindow().getDecorView()).contains("转发成功"));
        // The newest feed on the server is the forward.
        StandInServer.Feed forward = server.feeds.get(server.feeds.size() - 1);
        assertEquals("1", forward.uid);
        assertEquals("2", forward.sourceId);
        // The stored content joins the typed text, a forward marker and the quoted author title.
        // The source post's repost count goes up to 1.
        assertEquals("好榜样【转发】//@志愿者小李", forward.content);
        assertEquals(1, server.feed("2").repostCount);
    }

    @Test
    public void sendWithoutNetworkEndsTheSpinner() throws Exception {
        signIn("13800000001", "123456");
        // Builds the "data" extra directly instead of going through the details screen; only id
        // and title are set.
        com.landetec.epwp.entities.RepeatContentEntity e = new com.landetec.epwp.entities.RepeatContentEntity();
        e.id = "2";
        e.repeat_title = "@志愿者小李";
        RepeatContentActivity r = launch(RepeatContentActivity.class, new Intent(app, RepeatContentActivity.class).putExtra("data", e)).get();
        // With no active network the send stops with the no-network message, and the sending
        // spinner must not remain.
        shadowOf((ConnectivityManager) r.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        r.findViewById(R.id.tv_main_publish).performClick();
        assertTrue(shown(r).contains("网络未连接"));
        assertFalse(shown(r).contains("正在发送..."));
    }
}
