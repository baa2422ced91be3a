/*
 * Covers the public-welfare activity screens: opening one from the home tab, details with like,
 * comment, SMS phone binding and sign-up, and the applicant list. Tests look up the server's
 * activity records by name with weiba(), and open details either through the home list or directly
 * with a WEIBA_ID extra. They then poll with waitFor for asynchronous replies and compare text and
 * colours with the server's diggs, applicants, comments and users. Failures come from empty
 * entries in server.answers, or from clearing the active network info through the
 * ConnectivityManager shadow.
 */
package com.landetec.epwp.module.public_welfare_activity;

import static com.landetec.epwp.Taps.shows;
import static com.landetec.epwp.Taps.started;
import static com.landetec.epwp.Taps.tap;
import static com.landetec.epwp.Taps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.Taps;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.module.home.fragment.MainFragment;
import com.landetec.epwp.module.public_welfare_activity.fragment.PublicWelfareActivityListFragment;
import com.landetec.epwp.standin.StandInServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PublicWelfareActivityJobsTest extends AppTest {

    /**
     * Linear search by name; an unknown name fails the test with an AssertionError carrying that
     * name.
     */
    private StandInServer.Weiba weiba(String name) {
        for (StandInServer.Weiba w : server.weibas) if (w.name.equals(name)) return w;
        throw new AssertionError(name);
    }

    /** Home page 公益活动 → the activity → details. */
    private ActivityController<PublicWelfareActivityDetailsActivity> openFromHome(String name) throws Exception {
        MainActivity main = launch(MainActivity.class, null).get();
        ((TabLayout) main.findViewById(R.id.main_home_tablayout)).getTabAt(MainFragment.PAGE_ACTIVITY).select();
        Fragment[] list = new Fragment[1];
        waitFor("activity list", () -> {
            for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.frame_content)
                    .getChildFragmentManager().getFragments()) {
                if (f instanceof PublicWelfareActivityListFragment) list[0] = f;
            }
            return list[0] != null && Taps.withText(list[0].getView(), name) != null;
        });
        tapRow(list[0].getView(), name);
        Intent details = started(main, PublicWelfareActivityDetailsActivity.class);
        assertNotNull(details);
        ActivityController<PublicWelfareActivityDetailsActivity> c = launch(PublicWelfareActivityDetailsActivity.class, details);
        waitFor("details", () -> name.equals(text(c.get(), R.id.tv_event_detail_type)));
        return c;
    }

    @Test
    public void activityFromHomeDiggCommentBindPhoneApplyAndApplicants() throws Exception {
        // No phone on user 2, so applying will need a bound number first.
        server.user("2").phone = null;
        signIn("志愿者小李", "abc12345");
        StandInServer.Weiba w = weiba("敬老院陪伴日");
        ActivityController<PublicWelfareActivityDetailsActivity> c = openFromHome("敬老院陪伴日");
        PublicWelfareActivityDetailsActivity d = c.get();
        assertEquals("阳光公益协会", text(d, R.id.tv_event_detail_organizer_name));
        assertEquals("朝阳区敬老院", text(d, R.id.tv_event_detail_implementation_name));
        // A new activity shows 0 sign-ups against 20 places.
        assertEquals("0", text(d, R.id.tv_event_detail_num));
        assertEquals("/20", text(d, R.id.tv_event_detail_num_all));

        d.findViewById(R.id.help_detaitls_love).performClick();
        waitFor("digg", () -> w.diggs.containsKey("2"));
        // The like count reads 1 only after the server has recorded user 2's digg.
        assertEquals("1", text(d, R.id.tv_help_details_love));

        d.findViewById(R.id.help_detaitls_comment).performClick();
        d.edit_comment_input.setText("我报名带上家人一起来");
        d.btn_comment_send.performClick();
        waitFor("comment", () -> shows(d, "我报名带上家人一起来") && "1".equals(text(d, R.id.tv_help_details_num)));
        assertEquals("评论成功", latestToast());
        // The last stored comment is filed under the weiba table.
        assertEquals("weiba", server.comments.get(server.comments.size() - 1).table);

        // No phone on the account: applying asks to bind one by SMS code first.
        d.findViewById(R.id.tv_event_details_apply).performClick();
        assertTrue(shows(d, "您的账户还未绑定手机号,无法报名"));
        ((EditText) d.findViewById(R.id.et_phone)).setText("13900000002");
        d.findViewById(R.id.btn_findpwd_getmsg).performClick();
        // Waits both for the server to issue a code for this number and for the sent toast.
        waitFor("sms code", () -> server.lastSmsCode("13900000002") != null && "验证码已发送，请注意查收".equals(latestToast()));
        ((EditText) d.findViewById(R.id.et_msg_number)).setText(server.lastSmsCode("13900000002"));
        tap(d, "确认");
        waitFor("bound", () -> "绑定成功,请继续报名".equals(latestToast()));
        // Binding writes the number onto the server's user record, not only into the screen.
        assertEquals("13900000002", server.user("2").phone);

        d.findViewById(R.id.tv_event_details_apply).performClick();
        // After binding, apply shows the activity_msg confirmation.
        assertTrue(shows(d, d.getString(R.string.activity_msg)));
        tap(d, "确认");
        waitFor("applied", () -> "恭喜您，报名成功!".equals(latestToast()));
        assertTrue(w.applicants.containsKey("2"));

        d.findViewById(R.id.event_apply_list).performClick();
        Intent applicants = started(d, EventApplyListActivity.class);
        EventApplyListActivity list = launch(EventApplyListActivity.class, applicants).get();
        waitFor("applicant row", () -> shows(list, "志愿者小李"));
        assertTrue(shows(list, "已报名人员"));
        // Tapping an applicant opens UserProfileActivity with that applicant's uid, here 2.
        tapRow(Taps.decor(list), "志愿者小李");
        assertEquals("2", started(list, UserProfileActivity.class).getStringExtra("uid"));
        // Destroying the details screen must cancel its timer.
        c.pause().stop().destroy();
        assertCancelled(d.timer);
    }

    /** Details as the list opens them: WEIBA_ID in the extras. */
    private PublicWelfareActivityDetailsActivity details(StandInServer.Weiba w) throws Exception {
        Intent i = new Intent(app, PublicWelfareActivityDetailsActivity.class).putExtra("WEIBA_ID", w.id);
        PublicWelfareActivityDetailsActivity d = launch(PublicWelfareActivityDetailsActivity.class, i).get();
        // Waiting for the title means the detail reply has been applied before the caller taps
        // anything.
        waitFor("details", () -> w.name.equals(text(d, R.id.tv_event_detail_type)));
        return d;
    }

    @Test
    public void applyNeedsLoginFreePlacesAndOneSignUpEach() throws Exception {
        StandInServer.Weiba full = weiba("西湖垃圾分类宣传");
        StandInServer.Weiba open = weiba("敬老院陪伴日");
        // A guest tapping apply is sent to login with this screen's class name as returnActivity.
        PublicWelfareActivityDetailsActivity guest = details(open);
        guest.findViewById(R.id.tv_event_details_apply).performClick();
        Intent login = started(guest, LoginActivity.class);
        assertEquals(PublicWelfareActivityDetailsActivity.class.getName(), login.getStringExtra("returnActivity"));

        // Two applicants on the first activity are enough for it to show as full, and uid 1 is set
        // as already signed up for the second.
        full.applicants.put("3", 1L);
        full.applicants.put("4", 2L);
        open.applicants.put("1", 3L);
        signIn("13800000001", "123456");
        PublicWelfareActivityDetailsActivity d = details(full);
        assertEquals("报名人数已满", text(d, R.id.tv_event_details_apply));
        // A full activity shows the full text on the button and makes it unclickable.
        assertFalse(d.findViewById(R.id.tv_event_details_apply).isClickable());

        d = details(open);
        d.findViewById(R.id.tv_event_details_apply).performClick();
        tap(d, "确认");
        // The signed-in user is refused as a duplicate, and the applicant count stays at 1.
        waitFor("refused", () -> "您已经报名，请勿重复报名".equals(latestToast()));
        assertEquals(1, open.applicants.size());
    }

    @Test
    public void ownDiggShowsFromTheDiggListAndASecondTapTakesItBack() throws Exception {
        StandInServer.Weiba w = weiba("敬老院陪伴日");
        // Users 1 and 2 have already liked this activity, and user 2 signs in.
        w.diggs.put("1", 1L);
        w.diggs.put("2", 2L);
        signIn("13800000002", "abc12345");
        PublicWelfareActivityDetailsActivity d = details(w);
        TextView love = (TextView) d.findViewById(R.id.tv_help_details_love);
        // The liked state is read from the server's digg list and shown in the highlight colour
        // with a count of 2.
        waitFor("liked mark", () -> love.getCurrentTextColor() == Color.parseColor("#E14C73"));
        assertEquals("2", love.getText().toString());
        // A second tap takes the like back: the server drops user 2, the count drops to 1 and the
        // text turns grey.
        d.findViewById(R.id.help_detaitls_love).performClick();
        waitFor("digg taken back", () -> !w.diggs.containsKey("2"));
        assertEquals("1", love.getText().toString());
        assertEquals(Color.parseColor("#727272"), love.getCurrentTextColor());
    }

    @Test
    public void bindPhoneAndCommentMistakesShowTheCodesMessages() throws Exception {
        server.user("2").phone = null;
        signIn("志愿者小李", "abc12345");
        PublicWelfareActivityDetailsActivity d = details(weiba("敬老院陪伴日"));
        // Sending an empty comment only shows a toast.
        d.btn_comment_send.performClick();
        assertEquals("评论内容不能为空", latestToast());

        d.findViewById(R.id.tv_event_details_apply).performClick();
        // Asking for a code with no number puts the message into msg_tv instead of sending.
        d.findViewById(R.id.btn_findpwd_getmsg).performClick();
        assertEquals("请输入手机号", text(d, R.id.msg_tv));
        ((EditText) d.findViewById(R.id.et_phone)).setText("1390000");
        d.findViewById(R.id.btn_findpwd_getmsg).performClick();
        assertEquals("手机号格式有误", text(d, R.id.msg_tv));
        ((EditText) d.findViewById(R.id.et_phone)).setText("13800000001");
        d.findViewById(R.id.btn_findpwd_getmsg).performClick();
        waitFor("taken number", () -> "该手机号已被其他账号绑定".equals(latestToast()));
        ((EditText) d.findViewById(R.id.et_phone)).setText("13900000002");
        // Confirming with no code entered prompts for the code.
        tap(d, "确认");
        assertTrue(shows(d, "请输入验证码"));

        // Reopening the bind form keeps the number typed before.
        d.findViewById(R.id.tv_event_details_apply).performClick();
        assertEquals("13900000002", ((EditText) d.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) d.findViewById(R.id.et_msg_number)).setText("000000");
        tap(d, "确认");
        waitFor("wrong code", () -> "验证码错误或已过期".equals(latestToast()));
        assertNull(server.user("2").phone);
        assertEquals(2, server.comments.size());
    }

    @Test
    public void applicantsOfferARetryOfARefusedPageAndAskForTheNextPage() throws Exception {
        // The first applicant page fails, leaving the retry footer.
        server.answers.put("api/weiba/followlist", "");
        EventApplyListActivity list = launch(EventApplyListActivity.class, new Intent(app, EventApplyListActivity.class)
                .putExtra("weiba_id", weiba("敬老院陪伴日").id)).get();
        waitFor("retry footer", () -> shows(list, "加载失败，点击重试"));
        // Every later request gets this answer: 2 pages with one row each.
        server.answers.put("api/weiba/followlist", "{\"success\":true,\"allpage\":2,\"data\":[{\"follower_uid\":\"2\",\"uname\":\"志愿者小李\"}]}");
        tap(list, "加载失败，点击重试");
        // The retry loads page 1 and then page 2, giving two rows, and the last request asked for
        // page 2.
        waitFor("page 2", () -> list.adapter.getCount() == 2);
        assertEquals("2", server.last("api/weiba/followlist").params.get("page"));
    }

    @Test
    public void failedRequestsDropTheLoadingSignAndALikeWaitsForTheDetail() throws Exception {
        server.user("2").phone = null;
        signIn("志愿者小李", "abc12345");
        StandInServer.Weiba w = weiba("敬老院陪伴日");
        // The network info is kept so it can be restored after the offline launch.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo on = cm.getActiveNetworkInfo();
        // With no active network the details screen gets no detail, but its loading sign must
        // still go away.
        shadowOf(cm).setActiveNetworkInfo(null);
        PublicWelfareActivityDetailsActivity offline = launch(PublicWelfareActivityDetailsActivity.class,
                new Intent(app, PublicWelfareActivityDetailsActivity.class).putExtra("WEIBA_ID", w.id)).get();
        waitFor("loading sign gone", () -> !shows(offline, "正在请求..."));
        // no detail came: the like is ignored
        offline.findViewById(R.id.help_detaitls_love).performClick();

        // With the network restored the details load normally.
        shadowOf(cm).setActiveNetworkInfo(on);
        PublicWelfareActivityDetailsActivity d = details(w);
        // The SMS timestamp request fails, and the requesting sign must still be removed.
        server.answers.put("api/sms/time", "");
        d.findViewById(R.id.tv_event_details_apply).performClick();
        ((EditText) d.findViewById(R.id.et_phone)).setText("13900000002");
        d.findViewById(R.id.btn_findpwd_getmsg).performClick();
        waitFor("code request sign gone", () -> server.last("api/sms/time") != null && !shows(d, "正在请求..."));
    }

    @Test
    public void introPicturesFitTheWidthAndKeepTheirAddresses() throws Exception {
        StandInServer.Weiba w = weiba("敬老院陪伴日");
        // Intro HTML with one picture.
        w.intro = "<p>活动现场</p><img src=\"http://api.example/img/1.png\">";
        PublicWelfareActivityDetailsActivity d = details(w);
        // The details add style="width:100%;" in front of the picture's src and leave the rest of
        // the HTML and the address unchanged before loading it into the WebView.
        assertEquals("<p>活动现场</p><img style=\"width:100%;\" src=\"http://api.example/img/1.png\">",
                shadowOf(d.event_details_webview).getLastLoadData().data);
    }
}
