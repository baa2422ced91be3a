/*
 * Exercises the user page: the owner's statistics and three tabs, deleting one's own post,
 * following and unfollowing another user, the visitor and login guards, and tabs keeping their uid
 * across recreation. Pages are launched with the same "uid" extra the app's callers put. Results
 * are checked against the server's follows, feeds and weiba data as well as visible text. Changes
 * to shared server lists are made under the server's lock.
 */
package com.landetec.epwp.module.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.account.fragment.AccountActivityFragment;
import com.landetec.epwp.module.account.fragment.AccountFeedsFragment;
import com.landetec.epwp.module.account.fragment.AccountHomeFragment;
import com.landetec.epwp.module.home.adapter.PublicWelfareAdapter;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.standin.Ui;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UserProfileActivityTest extends AppTest {

    /**
     * Reports whether the server holds a follow from uid to fid, read under the server lock.
     */
    private boolean follows(String uid, String fid) {
        synchronized (server) {
            return server.follows.stream().anyMatch(f -> f.uid.equals(uid) && f.fid.equals(fid));
        }
    }

    private UserProfileActivity page(String uid) {
        // the extra every caller puts (drawer, fans list, a post's avatar)
        return launch(UserProfileActivity.class, new Intent(app, UserProfileActivity.class).putExtra("uid", uid)).get();
    }

    @Test
    public void drawerOpensOwnPageWithStatisticsAndTabsWhereOwnPostIsDeletedThenFollowsAnother() throws Exception {
        // Adds user 4 as a fan of user 1 and records user 1 as an applicant of weiba 3, with a
        // timestamp in seconds. This makes the fans count reach 2 and puts the joined activity on
        // the page.
        StandInServer.Follow fan = new StandInServer.Follow();
        fan.id = "9";
        fan.uid = "4";
        fan.fid = "1";
        synchronized (server) {
            server.follows.add(fan);
            server.weiba("3").applicants.put("1", System.currentTimeMillis() / 1000); // joined an activity
        }
        signIn("13800000001", "123456");
        // When signed in, the first drawer menu entry opens the user page.
        Intent intent = fromDrawerMenu(0);
        assertEquals(UserProfileActivity.class.getName(), intent.getComponent().getClassName());
        UserProfileActivity own = launch(UserProfileActivity.class, intent).get();

        waitFor("statistics", () -> text(own, R.id.tv_personage_fans_num).equals("2"));
        assertEquals("爱心小王", text(own, R.id.tv_personage_name));
        assertEquals("帮助别人，快乐自己。", text(own, R.id.tv_ins_info));
        assertEquals("1", text(own, R.id.tv_personage_heart_num));
        assertEquals("1", text(own, R.id.tv_personage_attention_num));
        // On one's own page the follow button is hidden.
        assertEquals(View.GONE, own.tv_attention.getVisibility());
        assertTrue(shown(own).containsAll(Arrays.asList("主页", "公益动态", "公益活动")));

        String newest = "#日行一善# 今天帮邻居奶奶把米扛上了楼。";
        // The newest own post is expected twice, once on the home tab and once on the posts tab.
        // Deleting it brings the count down to one.
        waitFor("own posts", () -> shown(own).stream().filter(newest::equals).count() == 2
                && shown(own).contains("#求助中心# 社区独居老人需要志愿者每周探望。"));
        waitFor("joined activity on home and activity tabs",
                () -> shown(own).stream().filter("敬老院陪伴日"::equals).count() == 2);
        click(own, "公益动态");
        // Tapping the tab label moves the pager to index 1.
        assertEquals(1, own.viewpager_personal_homeppage.getCurrentItem());
        click(own, "删除");
        assertTrue(shown(own).contains("确定删除这条内容?"));
        click(own, "确定");
        waitFor("post deleted", () -> server.feed("1").deleted);
        waitFor("list without it", () -> shown(own).stream().filter(newest::equals).count() == 1);
        // Only feed 1 was deleted; feed 6 must remain.
        assertFalse(server.feed("6").deleted);

        UserProfileActivity other = page("2");
        waitFor("profile of uid 2", () -> text(other, R.id.tv_personage_name).equals("志愿者小李"));
        assertEquals("周末常去敬老院做志愿者。", text(other, R.id.tv_ins_info));
        click(other, "+ 关注");
        waitFor("followed", () -> shown(other).contains("关注成功") && shown(other).contains("取消关注"));
        assertTrue(follows("1", "2"));
        // After a follow, the page reads the follow list again and records the followed uid in
        // fid.
        waitFor("follow list read again", () -> other.fid.equals("2"));
        click(other, "取消关注");
        waitFor("unfollowed", () -> shown(other).contains("已取消关注") && shown(other).contains("+ 关注"));
        assertFalse(follows("1", "2"));

        // back on one's own page, 公益动态 pulled again still lists one's own posts
        AccountFeedsFragment feeds = (AccountFeedsFragment) own.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccountFeedsFragment).findFirst().get();
        PublicWelfareAdapter list = (PublicWelfareAdapter) ((EasyRecyclerView) feeds.getView()
                .findViewById(R.id.recycle_view)).getRecyclerView().getAdapter();
        // Keeps the first item so a replaced list can be told apart after the refresh. Every item
        // afterwards must belong to user 1.
        Object before = list.getItem(0);
        feeds.onRefresh();
        waitFor("own posts read again", () -> list.getCount() > 0 && list.getItem(0) != before);
        for (int i = 0; i < list.getCount(); i++) {
            assertEquals("1", list.getItem(i).getUid());
        }
    }

    @Test
    public void loginGuardsVisitorViewDeleteCancelledAndRefusedFollow() throws Exception {
        // Signed out, the drawer entry goes to login and names the user page as the return target.
        Intent login = fromDrawerMenu(0);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(UserProfileActivity.class.getName(), login.getStringExtra("returnActivity"));

        UserProfileActivity visited = page("1");
        waitFor("visited profile", () -> text(visited, R.id.tv_personage_name).equals("爱心小王")
                && shown(visited).contains("#求助中心# 社区独居老人需要志愿者每周探望。"));
        // A visitor sees neither the follow button nor delete.
        assertEquals(View.GONE, visited.tv_attention.getVisibility());
        assertFalse(shown(visited).contains("删除"));

        signIn("13800000001", "123456");
        UserProfileActivity own = page("1");
        waitFor("own posts", () -> shown(own).contains("删除"));
        click(own, "公益动态");
        click(own, "删除");
        // Cancelling the delete dialog closes it and leaves feed 1 in place.
        click(own, "取消");
        assertFalse(shown(own).contains("确定删除这条内容?"));
        assertFalse(server.feed("1").deleted);

        UserProfileActivity other = page("2");
        waitFor("profile of uid 2", () -> text(other, R.id.tv_personage_name).equals("志愿者小李"));
        // With every token gone, the follow is refused. No follow is stored and the follow button
        // stays visible.
        synchronized (server) {
            server.tokens.clear(); // the session has expired on the server
        }
        click(other, "+ 关注");
        waitFor("refused", () -> shown(other).contains("关注失败"));
        assertFalse(follows("1", "2"));
        assertEquals(View.VISIBLE, other.tv_attention.getVisibility());
    }

    /**
     * Returns the first attached fragment of the given class; get() throws if none is attached.
     */
    private static <T extends Fragment> T tab(UserProfileActivity p, Class<T> cls) {
        return cls.cast(p.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
    }

    /**
     * Counts the requests the server saw whose path ends with the given text. Only the path is
     * lower-cased, so the argument must already be lower case.
     */
    private long asked(String path) {
        return server.seen.stream().filter(r -> r.uri.getPath().toLowerCase().endsWith(path)).count();
    }

    @Test
    public void tabsKeepTheirUserWhenRecreatedHomeSpinnerStopsFailuresEnd() throws Exception {
        // Built with Robolectric directly so the controller can be recreated later.
        ActivityController<UserProfileActivity> c = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class).putExtra("uid", "2")).setup();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab(c.get(), AccountHomeFragment.class).getView().findViewById(R.id.swipe_refresh_layout);
        // On setup the home and activity tabs each ask once, and the home tab's refresh spinner
        // stops.
        waitFor("home and activity tabs asked, spinner stopped", () -> asked("api/user/getlist") == 1 && asked("api/weiba/glist") == 1 && !swipe.isRefreshing());

        // the activity tab asks again for a page whose load failed
        AccountActivityFragment activities = tab(c.get(), AccountActivityFragment.class);
        // An empty answer makes the request for page 2 of the activity list fail.
        server.answers.put("api/weiba/glist", "");
        activities.onLoadMore(); // the list's end came into view
        waitFor("page 2 failed", () -> "2".equals(server.last("api/weiba/glist").params.get("page")));
        // The condition is never true, so this idles for the full 300 limit and lets the failure
        // be handled before answers return to normal.
        Ui.idleUntil(() -> false, 300);
        server.answers.clear();
        long before = asked("api/weiba/glist");
        activities.onLoadMore(); // the error footer tapped
        waitFor("page asked again", () -> asked("api/weiba/glist") > before);
        // The retry asks for page 2 again rather than moving on to page 3.
        assertEquals("2", server.last("api/weiba/glist").params.get("page"));

        // recreated by the system, each tab still loads uid 2
        server.seen.clear();
        c.recreate();
        waitFor("tabs loaded", () -> asked("api/user/getlist") > 0 && asked("api/feed/index") > 0 && asked("api/weiba/glist") > 0);
        // After recreation all three tabs still ask for uid 2.
        assertEquals(Arrays.asList("2", "2", "2"), Arrays.asList(server.last("api/user/getlist").params.get("uid"),
                server.last("api/feed/index").params.get("uid"), server.last("api/weiba/glist").params.get("uid")));
        c.pause().stop().destroy();

        // a failed profile request ends the HUD with the failure
        server.answers.put("api/user/index", "");
        UserProfileActivity failed = page("2");
        waitFor("failure shown", () -> shown(failed).contains("请求失败，请稍后重试") && !shown(failed).contains("正在请求..."));
    }
}
