/*
 * Checks how push SDK notification broadcasts are turned into screens. push builds the broadcast,
 * lets the main looper deliver it, and returns the next activity the app started, or null if none.
 * In the cases here, appname and type in the extra choose the screen, and row_id is passed on as
 * an id extra. Unmatched or unparsable extras start the splash, and a notification that is only
 * received starts nothing.
 */
package com.landetec.epwp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.module.home.fragment.PublicWelfareDetailsActivity;
import com.landetec.epwp.module.i_want_to_help.IWantToHelpDetailsActivity;
import com.landetec.epwp.module.offer_help.HelpCenterDetailsActivity;
import com.landetec.epwp.module.public_welfare_activity.PublicWelfareActivityDetailsActivity;
import com.landetec.epwp.module.splash.SplashActivity;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.standin.Ui;

import org.junit.Test;

public class JPushReceiverTest extends AppTest {

    /** Broadcasts what the push SDK sends for the action, and returns the screen the app starts. */
    private Intent push(String action, String extra) {
        Intent intent = new Intent(action);
        intent.addCategory(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the entry it returns, so each push sees only what it
        // started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappedNotificationOpensThePostItNames() throws Exception {
        // Uses a post the server actually holds, so the detail screen has real content to show.
        StandInServer.Feed feed = server.feeds.get(0);
        Intent started = push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"appname\":\"public\",\"type\":1,\"row_id\":\"" + feed.id + "\",\"uid\":\"2\"}");
        assertEquals(PublicWelfareDetailsActivity.class.getName(), started.getComponent().getClassName());
        // A receiver has no activity task of its own, so the start must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        PublicWelfareDetailsActivity detail = launch(PublicWelfareDetailsActivity.class, started).get();
        waitFor("the post", () -> Ui.visibleTexts(detail.getWindow().getDecorView()).toString().contains(feed.content));
        // The detail screen requests the post using the row_id sent in the push.
        assertEquals(feed.id, server.last("api/feed/detail").params.get("feed_id"));
    }

    /** Help posts (type 4 and 5) and activities open their own details; anything unreadable opens the app. */
    @Test
    public void notificationKindsChooseTheirScreen() {
        // Each row holds the extra JSON, the screen expected to open, and the extra key that must
        // carry row_id "5"; the key is null for the splash cases.
        String[][] cases = {
                {"{\"appname\":\"public\",\"type\":4,\"row_id\":\"5\"}", IWantToHelpDetailsActivity.class.getName(), "FEED_ID"},
                {"{\"appname\":\"public\",\"type\":5,\"row_id\":\"5\"}", HelpCenterDetailsActivity.class.getName(), "FEED_ID"},
                {"{\"appname\":\"weiba\",\"type\":1,\"row_id\":\"5\"}", PublicWelfareActivityDetailsActivity.class.getName(), "WEIBA_ID"},
                {"{\"appname\":\"mall\",\"row_id\":\"5\"}", SplashActivity.class.getName(), null},
                {"{\"type\":4,\"row_id\":\"5\"}", SplashActivity.class.getName(), null},
                {"not json", SplashActivity.class.getName(), null},
        };
        for (String[] c : cases) {
            Intent started = push(JPushInterface.ACTION_NOTIFICATION_OPENED, c[0]);
            assertEquals(c[0], c[1], started.getComponent().getClassName());
            if (c[2] != null) assertEquals("5", started.getStringExtra(c[2]));
        }
        // ACTION_NOTIFICATION_RECEIVED starts no screen, even with an extra that opens a post when
        // tapped.
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"appname\":\"public\",\"type\":1,\"row_id\":\"5\"}"));
    }
}
