/*
 * Drives FansActivity with Robolectric against the server that AppTest holds in process, and
 * covers both lists the screen serves: the accounts a user follows and that user's fans. Intents
 * are first captured from clicks on the main screen's drawer counts with nextStarted and only then
 * launched, so the list screen gets exactly the extras those counts put. Follow state is checked
 * in the server's follows list as well as in the visible labels. Every read of that list takes the
 * server's lock, which the tests also take when they change it.
 */
package com.landetec.epwp.module.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class FansActivityTest extends AppTest {

    /**
     * Scans the server's follow records under its lock for one from uid to fid. The tests call it
     * only after waiting for the answer text, so it reports stored state rather than a button
     * label.
     */
    private boolean follows(String uid, String fid) {
        synchronized (server) {
            return server.follows.stream().anyMatch(f -> f.uid.equals(uid) && f.fid.equals(fid));
        }
    }

    @Test
    public void drawerCountsOpenFollowingListToUnfollowAndFollowAgainAndTheFansList() throws Exception {
        signIn("13800000001", "123456");
        ActivityController<MainActivity> controller = launch(MainActivity.class, null);
        MainActivity main = controller.get();
        // The count reads 1 once the signed-in user's single seeded follow has loaded, so the
        // count views are bound before they are clicked.
        waitFor("drawer counts", () -> text(main, R.id.tv_personage_attention_num).equals("1"));
        main.findViewById(R.id.tv_personage_attention_num).performClick();
        Intent following = nextStarted(main);
        main.findViewById(R.id.tv_personage_fans).performClick();
        Intent fansOf = nextStarted(main);
        // Both intents are captured first, so the main screen can be torn down before either list
        // opens.
        controller.pause().stop().destroy();

        FansActivity list = launch(FansActivity.class, following).get();
        assertEquals("已关注用户", text(list, R.id.tv_main_title));
        waitFor("followed organisation", () -> shown(list).contains("阳光公益协会"));
        assertTrue(shown(list).contains("取消关注"));
        click(list, "取消关注");
        waitFor("unfollowed", () -> shown(list).contains("已取消关注") && shown(list).contains("+ 关注"));
        // After the unfollow no record from user 1 to user 3 is left; following again below must
        // put it back.
        assertFalse(follows("1", "3"));
        click(list, "+ 关注");
        waitFor("followed again", () -> shown(list).contains("关注成功") && shown(list).contains("取消关注"));
        assertTrue(follows("1", "3"));

        FansActivity fans = launch(FansActivity.class, fansOf).get();
        assertEquals("我的粉丝", text(fans, R.id.tv_main_title));
        waitFor("fan", () -> shown(fans).contains("志愿者小李") && shown(fans).contains("周末常去敬老院做志愿者。"));
        // Rows in the fans list carry neither a follow nor an unfollow button.
        assertFalse(shown(fans).contains("+ 关注"));
        assertFalse(shown(fans).contains("取消关注"));
        click(fans, "志愿者小李");
        Intent profile = nextStarted(fans);
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // A tapped fan row opens UserProfileActivity with that fan's uid in the "uid" extra.
        assertEquals("2", profile.getStringExtra("uid"));
    }

    @Test
    public void countsAskForLoginNoExtrasFallBackToOwnFansAndAStaleUnfollowFails() throws Exception {
        ActivityController<MainActivity> controller = launch(MainActivity.class, null);
        MainActivity main = controller.get();
        // Signed out, the fans count reads 0, and a tap routes to LoginActivity with FansActivity
        // named as the screen to return to.
        assertEquals("0", text(main, R.id.tv_personage_fans_num));
        main.findViewById(R.id.tv_personage_fans_num).performClick();
        Intent login = nextStarted(main);
        controller.pause().stop().destroy();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(FansActivity.class.getName(), login.getStringExtra("returnActivity"));

        signIn("13800000001", "123456");
        // An intent with no extras falls back to the signed-in user's own fans.
        FansActivity own = launch(FansActivity.class, new Intent(app, FansActivity.class)).get();
        assertEquals("我的粉丝", text(own, R.id.tv_main_title));
        waitFor("own fan", () -> shown(own).contains("志愿者小李"));

        FansActivity list = launch(FansActivity.class, new Intent(app, FansActivity.class)
                .putExtra("uid", "1").putExtra("type", "attention")).get();
        waitFor("followed organisation", () -> shown(list).contains("阳光公益协会"));
        // Deleting user 1's follows while the list still shows them makes the next unfollow fail
        // on the server, and the row must keep its unfollow button.
        synchronized (server) {
            server.follows.removeIf(f -> f.uid.equals("1")); // unfollowed meanwhile on another device
        }
        click(list, "取消关注");
        waitFor("refused", () -> shown(list).contains("取消关注失败"));
        assertTrue(shown(list).contains("取消关注"));
        assertFalse(shown(list).contains("+ 关注"));
    }

    @Test
    public void uidWithoutTypeShowsFansAndOnePageEndsItsFooter() throws Exception {
        // A uid without a type still gives the fans list. The most recent follow/index request
        // carried page 2, so the list asked for one more page after the first before showing the
        // no-more footer.
        FansActivity fans = launch(FansActivity.class, new Intent(app, FansActivity.class).putExtra("uid", "1")).get();
        assertEquals("我的粉丝", text(fans, R.id.tv_main_title));
        waitFor("fan", () -> shown(fans).contains("志愿者小李"));
        waitFor("no more", () -> shown(fans).contains("没有更多了"));
        assertEquals("2", server.last("api/follow/index").params.get("page"));
    }
}
