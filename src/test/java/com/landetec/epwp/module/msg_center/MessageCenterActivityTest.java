/*
 * Tests the message centre with messages created by other users. asUser logs in over its own
 * OkHttpClient and posts the request the app would send, which creates comments, diggs and follows
 * addressed to the signed-in user. Other tests check where each kind of message leads, the empty
 * system notice, paging and refresh failure in the system list, and that a recreated centre shows
 * only one tab fragment.
 */
package com.landetec.epwp.module.msg_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.home.fragment.PublicWelfareDetailsActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.module.msg_center.adapter.DiggMessageHolder;
import com.landetec.epwp.module.msg_center.fragment.MessageCenterSystemFragment;
import com.landetec.epwp.module.offer_help.HelpCenterDetailsActivity;
import com.landetec.epwp.module.public_welfare_activity.PublicWelfareActivityDetailsActivity;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.utils.DigestUtils;
import com.landetec.epwp.utils.JsonUtils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MessageCenterActivityTest extends AppTest {

    /** Another user, on their own device, logs in and sends one request with the params the app sends. */
    private void asUser(String phone, String password, String url, String... params) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String login = http.newCall(new Request.Builder().url(HttpUrls.LOGIN_URL).post(new FormBody.Builder()
                .add("username", phone).add("password", DigestUtils.md5(password)).build()).build()).execute().body().string();
        UserBean u = JsonUtils.parseBean(login, LoginResponse.class).getData();
        FormBody.Builder form = new FormBody.Builder().add("uid", u.getUid()).add("token", u.getToken());
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        String reply = http.newCall(new Request.Builder().url(url).post(form.build()).build()).execute().body().string();
        assertTrue(reply, reply.contains("\"success\":true"));
    }

    @Test
    public void drawerOpensMessagesOthersCausedAndACommentOpensItsPost() throws Exception {
        // Three other users comment on, digg and follow user 1's feed 1. These produce the
        // comment, like and system messages checked below.
        asUser("13800000002", "abc12345", HttpUrls.COMMENT_ADD_URL, "row_id", "1", "content", "加油，向你学习！");
        asUser("13800000003", "sunshine1", HttpUrls.FEED_DIGG_URL, "feed_id", "1");
        asUser("13800000004", "green2024", HttpUrls.FOLLOW_FOLLOW_URL, "fid", "1");
        signIn("13800000001", "123456");
        // Drawer entry 1 opens the message centre when signed in, and login when not.
        Intent intent = fromDrawerMenu(1);
        assertEquals(MessageCenterActivity.class.getName(), intent.getComponent().getClassName());
        MessageCenterActivity centre = launch(MessageCenterActivity.class, intent).get();
        assertEquals("消息中心", text(centre, R.id.tv_main_title));

        waitFor("comment message", () -> shown(centre).contains("志愿者小李 评论了：加油，向你学习！"));
        click(centre, "志愿者小李 评论了：加油，向你学习！");
        Intent post = nextStarted(centre);
        assertEquals(PublicWelfareDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("FEED_ID"));
        // The comment carries reply_uid "2", the uid of the user who wrote it.
        assertEquals("2", post.getStringExtra("reply_uid"));

        click(centre, "爱心");
        waitFor("like message", () -> shown(centre).contains("阳光公益协会 赞了你的动态"));
        assertTrue(list(centre, R.id.lv_center_msg_love).getRecyclerView().findViewHolderForAdapterPosition(0) instanceof DiggMessageHolder);
        click(centre, "系统消息");
        waitFor("system message", () -> shown(centre).contains("绿色家园环保中心 关注了你"));
        assertTrue(shown(centre).contains("系统通知"));
        // After the three tabs have been viewed, the server must have every message of uid "1"
        // marked read.
        assertTrue(server.messagesOf("1").stream().allMatch(m -> m.read));
    }

    @Test
    public void loginFirstActivityAndHelpCommentsOpenTheirDetailsAndNoSystemMessageSaysSo() throws Exception {
        Intent login = fromDrawerMenu(1);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(MessageCenterActivity.class.getName(), login.getStringExtra("returnActivity"));

        // A comment with table "weiba" leads to the activity details with WEIBA_ID. The one
        // without a table, on row 5, leads to the help details with FEED_ID.
        asUser("13800000002", "abc12345", HttpUrls.COMMENT_ADD_URL, "row_id", "3", "table", "weiba", "content", "我报名参加！");
        asUser("13800000002", "abc12345", HttpUrls.COMMENT_ADD_URL, "row_id", "5", "content", "我家需要冬衣。");
        signIn("13800000003", "sunshine1");
        MessageCenterActivity centre = launch(MessageCenterActivity.class, null).get();
        waitFor("both comments", () -> shown(centre).contains("志愿者小李 评论了：我报名参加！")
                && shown(centre).contains("志愿者小李 评论了：我家需要冬衣。"));
        click(centre, "志愿者小李 评论了：我报名参加！");
        Intent activity = nextStarted(centre);
        assertEquals(PublicWelfareActivityDetailsActivity.class.getName(), activity.getComponent().getClassName());
        assertEquals("3", activity.getStringExtra("WEIBA_ID"));
        click(centre, "志愿者小李 评论了：我家需要冬衣。");
        Intent help = nextStarted(centre);
        assertEquals(HelpCenterDetailsActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("5", help.getSerializableExtra("FEED_ID"));

        click(centre, "系统消息");
        waitFor("empty notice", () -> shown(centre).contains("暂无系统消息"));

        // a refresh that finds 12 notices fills page 1 and takes the empty notice away
        for (int i = 1; i <= 12; i++) {
            StandInServer.Message m = new StandInServer.Message();
            m.id = String.valueOf(900 + i);
            m.uid = "3";
            m.type = "sys_notify";
            m.appname = "public";
            m.body = "通知" + i;
            m.ctime = System.currentTimeMillis() / 1000 - i;
            server.messages.add(m);
        }
        MessageCenterSystemFragment system = (MessageCenterSystemFragment) centre.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageCenterSystemFragment).findFirst().get();
        RecyclerArrayAdapter<?> notices = (RecyclerArrayAdapter<?>) list(centre, R.id.lv_system_msg).getRecyclerView().getAdapter();
        system.onRefresh();
        // Page 1 holds 10 of the 12 notices.
        waitFor("page 1", () -> notices.getCount() == 10);
        assertFalse(shown(centre).contains("暂无系统消息"));
        // a failed refresh, then page 2 is added to page 1
        server.answers.put("api/NotifyMessage/list", "");
        system.onRefresh();
        waitFor("failed refresh", () -> shown(centre).contains("加载失败,点击重试"));
        server.answers.clear();
        system.onLoadMore();
        // The count was 10 before, so waiting for it to change confirms page 2 has arrived. The
        // remaining 2 notices bring it to 12.
        waitFor("page 2", () -> "2".equals(server.last("api/NotifyMessage/list").params.get("page")) && notices.getCount() != 10);
        assertEquals(12, notices.getCount());
    }

    private static EasyRecyclerView list(MessageCenterActivity a, int id) {
        return (EasyRecyclerView) a.findViewById(id);
    }

    @Test
    public void aRecreatedCentreShowsOneTabAtATime() throws Exception {
        signIn("13800000001", "123456");
        ActivityController<MessageCenterActivity> c = launch(MessageCenterActivity.class, null);
        // Recreating the activity rebuilds its fragments. The check makes sure this never leaves
        // two tab fragments visible at once.
        c.recreate();
        assertEquals(1, shownTabs(c.get()));
        click(c.get(), "爱心");
        assertEquals(1, shownTabs(c.get()));
    }

    private static long shownTabs(MessageCenterActivity a) {
        // Runs pending main-looper work first, so fragment transactions have finished before the
        // visible fragments are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).count();
    }
}
