/*
 * Drives the help-centre screens end to end under Robolectric against the server that AppTest
 * provides. The screens covered are the list, the details screen (like, comment, report, phone
 * binding and apply), the publish form with photo picking, and the applicant list. Each test signs
 * in or stays signed out, launches every next activity from the intent the previous screen
 * started, and polls with waitFor until asynchronous replies land. It then checks both the visible
 * text and what the server recorded (feeds, reports, attachments, last request per path). Failure
 * paths map an API path to an empty answer in server.answers so that request fails, then clear the
 * map and tap the retry footer to see which page is asked for again.
 */
package com.landetec.epwp.module.offer_help;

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

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.Taps;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.offer_help.ui.ApplyListActivity;
import com.landetec.epwp.module.offer_help.ui.HelpCenterActivity;
import com.landetec.epwp.standin.StandInServer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.landetec.epwp.module.image.ImageActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.module.offer_help.ui.SendHelpMsgActivity;
import com.landetec.epwp.module.web.WebActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HelpCenterJobsTest extends AppTest {

    /**
     * Reaches the help centre the way a user does: it launches MainActivity, clicks the
     * help-centre entry and launches HelpCenterActivity with the intent that click started, so the
     * screen gets the app's own extras. Asserting the intent is non-null makes the test fail here
     * if the click opened nothing.
     */
    private HelpCenterActivity helpCentreFromHome() throws Exception {
        MainActivity main = launch(MainActivity.class, null).get();
        main.findViewById(R.id.tv_main_help_center).performClick();
        Intent i = started(main, HelpCenterActivity.class);
        assertNotNull(i);
        return launch(HelpCenterActivity.class, i).get();
    }

    @Test
    public void helpFromListDiggCommentReportBindPhoneApplyAndApplicants() throws Exception {
        // Clearing user 2's phone is what makes the later apply tap show the bind-phone form
        // instead of the apply confirmation.
        server.user("2").phone = null;
        signIn("志愿者小李", "abc12345");
        // Keeps the server's record of feed 5 so likes and sign-ups can be checked on the server
        // side, not only in the UI.
        StandInServer.Feed feed = server.feed("5");
        HelpCenterActivity centre = helpCentreFromHome();
        assertEquals("帮扶中心", text(centre, R.id.tv_main_title));
        // The list loads asynchronously, so the test polls until the publisher row is shown before
        // reading any other row.
        waitFor("help list", () -> shows(centre, "发起人：阳光公益协会"));
        assertTrue(shows(centre, "正文： 为困难家庭提供冬衣，欢迎申请帮扶。"));
        // tapRow clicks the row containing that text; the details screen is then launched from the
        // intent that tap started.
        tapRow(Taps.decor(centre), "发起人：阳光公益协会");
        ActivityController<HelpCenterDetailsActivity> c = launch(HelpCenterDetailsActivity.class, started(centre, HelpCenterDetailsActivity.class));
        HelpCenterDetailsActivity d = c.get();
        waitFor("detail", () -> "阳光公益协会".equals(text(d, R.id.tv_help_details_new_name)));
        assertEquals(" 为困难家庭提供冬衣，欢迎申请帮扶。", text(d, R.id.tv_help_details_new_content));
        // With a single picture the details show it in this ImageView; the photo test below checks
        // the banner case instead.
        waitFor("photo", () -> Taps.showsPicture((ImageView) d.findViewById(R.id.iv_help_details_new_pic)));

        d.findViewById(R.id.help_details_new_like).performClick();
        // Waiting on the server's digg map and only then reading the count ties the displayed 1 to
        // the like recorded for user 2.
        waitFor("digg", () -> feed.diggs.containsKey("2"));
        assertEquals("1", text(d, R.id.tv_help_details_like_count));

        // The comment bar is opened first, then text goes straight into the activity's input field
        // before send.
        d.findViewById(R.id.help_details_new_comment).performClick();
        d.edit_help_dtails_comment_input.setText("我家有几件冬衣可以捐");
        d.btn_help_details_comment_send.performClick();
        // Both conditions are needed: the comment row must appear and the comment counter must
        // read 1.
        waitFor("comment", () -> shows(d, "我家有几件冬衣可以捐") && "1".equals(text(d, R.id.tv_help_details_comment_count)));
        assertEquals("评论成功", latestToast());

        d.findViewById(R.id.tv_help_details_new_disclose).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        GridView reasons = (GridView) report.findViewById(R.id.category_gv);
        // Picks the item at position 2 (id 2) in the reason grid; the server then records the
        // reason as "2:", which the assertion below checks.
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        report.findViewById(R.id.btn_report).performClick();
        waitFor("report", () -> shows(d, "举报提交成功"));
        assertEquals("2:", server.reports.get(0).reason);

        // Because the account has no phone, apply first shows the bind-phone prompt rather than
        // the apply confirmation.
        d.findViewById(R.id.tv_offer_help_details_apply).performClick();
        assertTrue(shows(d, "您的账户还未绑定手机号,无法报名"));
        ((EditText) d.findViewById(R.id.et_phone)).setText("13900000002");
        d.findViewById(R.id.btn_findpwd_getmsg).performClick();
        waitFor("sms code", () -> "验证码已发送，请注意查收".equals(latestToast()));
        ((EditText) d.findViewById(R.id.et_msg_number)).setText(server.lastSmsCode("13900000002"));
        tap(d, "确认");
        waitFor("bound", () -> "绑定成功,请继续报名".equals(latestToast()));
        // After binding, the same apply button now shows the apply_msg confirmation.
        d.findViewById(R.id.tv_offer_help_details_apply).performClick();
        assertTrue(shows(d, d.getString(R.string.apply_msg)));
        tap(d, "确认");
        waitFor("applied", () -> "提交成功".equals(latestToast()));
        assertTrue(feed.applies.containsKey("2"));
        assertEquals("1", text(d, R.id.tv_help_details_new_apply_num));

        // Tapping the applicant count opens ApplyListActivity, which must list the user who just
        // applied.
        d.findViewById(R.id.offer_help_apply_num).performClick();
        ApplyListActivity list = launch(ApplyListActivity.class, started(d, ApplyListActivity.class)).get();
        waitFor("applicant", () -> shows(list, "志愿者小李"));
        // Running the controller through pause, stop and destroy must leave the details screen's
        // timer cancelled.
        c.pause().stop().destroy();
        assertCancelled(d.timer);
    }

    @Test
    public void offerHelpWithPhotosShowsInTheCentreWithABanner() throws Exception {
        // Signs in as user 3, the uid later expected on the uploaded attachments.
        signIn("13800000003", "sunshine1");
        HelpCenterActivity centre = helpCentreFromHome();
        tap(centre, "提供帮扶");
        SendHelpMsgActivity send = launch(SendHelpMsgActivity.class, started(centre, SendHelpMsgActivity.class)).get();
        assertEquals("发布帮扶信息", text(send, R.id.tv_release_title));

        // The agreement link opens WebActivity; the test checks its title and the address the
        // WebView actually loaded.
        send.findViewById(R.id.tv_user_protocol).performClick();
        Intent web = started(send, WebActivity.class);
        WebActivity page = launch(WebActivity.class, web).get();
        assertEquals("众途公益帮扶协议", text(page, R.id.tv_main_title));
        assertEquals("http://api.sample-host.example/protocol/help",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        ((EditText) send.findViewById(R.id.edit_release_text)).setText("周末免费为老人理发");
        // The counter subtracts typed length from the limit: the 9 characters typed leave 991,
        // consistent with a limit of 1000.
        assertEquals("还能输入991个字", text(send, R.id.text_count_tv));
        GridView grid = (GridView) send.findViewById(R.id.upload_images_gv);
        // The grid starts with one add cell; waiting for it to be laid out is needed before it can
        // be clicked.
        waitFor("add cell", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.upload_imgview).performClick();
        Intent picker = started(send, MultiImageSelectorActivity.class);
        // The picker is asked to allow up to 9 images, which is also the denominator of the count
        // shown after picking.
        assertEquals(9, picker.getIntExtra("max_select_count", 0));
        // Two picked photos give the count 2/9; uploads run asynchronously, so the test waits
        // until both grid cells are uploaded.
        Taps.pick(send, picker, Taps.photos(send, 2));
        assertEquals("2/9", text(send, R.id.imgage_count_tv));
        waitFor("uploads", () -> Taps.uploaded(grid, 2));

        // Publishing and then cancelling the confirmation must leave the form open and unsent.
        tap(send, "发布");
        tap(send, "取消");
        assertFalse(send.isFinishing());
        Taps.settle();
        tap(send, "发布");
        assertTrue(shows(send, send.getString(R.string.send_help)));
        tap(send, "确认");
        waitFor("sent", () -> "申请提交成功，等待公益组织审核。".equals(latestToast()));
        // The newly posted feed is the last entry in the server's feed list.
        StandInServer.Feed posted = server.feeds.get(server.feeds.size() - 1);
        // The typed text is sent with the help-centre topic tag in front of it.
        assertEquals("#帮扶中心#周末免费为老人理发", posted.content);
        assertEquals(2, posted.attachIds.size());
        // The attachment's owner is uid 3, the signed-in user.
        assertEquals("3", server.attaches.get(posted.attachIds.get(1)).uid);

        // Opening the centre again reloads the list, so the new post appears.
        HelpCenterActivity again = helpCentreFromHome();
        waitFor("new help", () -> shows(again, "正文：周末免费为老人理发"));
        tapRow(Taps.decor(again), "正文：周末免费为老人理发");
        ActivityController<HelpCenterDetailsActivity> c = launch(HelpCenterDetailsActivity.class, started(again, HelpCenterDetailsActivity.class));
        HelpCenterDetailsActivity d = c.get();
        // With two pictures the details show the banner pager and hide the single-picture view;
        // the pager is the banner view's first child.
        waitFor("banner", () -> d.findViewById(R.id.vp_offer_help_details_pic).getVisibility() == View.VISIBLE);
        ViewPager pages = (ViewPager) ((ViewGroup) d.findViewById(R.id.vp_offer_help_details_pic)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(View.GONE, d.findViewById(R.id.iv_help_details_new_pic).getVisibility());
        // Tapping a page opens ImageActivity with both image addresses in the imgs extra.
        pages.getChildAt(0).performClick();
        Intent viewer = started(d, ImageActivity.class);
        assertEquals(2, viewer.getStringArrayExtra("imgs").length);
        c.pause().stop().destroy();
    }

    @Test
    public void ownHelpCannotBeAppliedForAndReportsNeedAReason() throws Exception {
        signIn("13800000003", "sunshine1");
        // Opens the details directly with FEED_ID 5 instead of going through the list.
        Intent i = new Intent(app, HelpCenterDetailsActivity.class).putExtra("FEED_ID", "5");
        HelpCenterDetailsActivity d = launch(HelpCenterDetailsActivity.class, i).get();
        waitFor("detail", () -> "阳光公益协会".equals(text(d, R.id.tv_help_details_new_name)));
        // With no applicants, tapping the count only shows a toast and starts no
        // ApplyListActivity.
        d.findViewById(R.id.offer_help_apply_num).performClick();
        assertEquals("暂时还没有人申请", latestToast());
        assertNull(started(d, ApplyListActivity.class));

        // The server refuses this apply with its duplicate-submission message, and feed 5 gets no
        // applicant.
        d.findViewById(R.id.tv_offer_help_details_apply).performClick();
        tap(d, "确认");
        waitFor("refused", () -> "您已经提交过了，请勿重复提交".equals(latestToast()));
        assertTrue(server.feed("5").applies.isEmpty());

        // Sending a report with no reason chosen shows a prompt, and no report reaches the server.
        d.findViewById(R.id.tv_help_details_new_disclose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_report).performClick();
        waitFor("report refused", () -> shows(d, "请选择举报原因或填写举报内容"));
        assertTrue(server.reports.isEmpty());
    }

    @Test
    public void offerHelpFormNeedsLoginTextAndTheAgreement() throws Exception {
        // Not signed in, so offering help must go to login first.
        HelpCenterActivity centre = helpCentreFromHome();
        tap(centre, "提供帮扶");
        // The login intent carries SendHelpMsgActivity's class name as returnActivity, so login
        // can return to the form.
        assertEquals(SendHelpMsgActivity.class.getName(), started(centre, LoginActivity.class).getStringExtra("returnActivity"));

        signIn("13800000003", "sunshine1");
        SendHelpMsgActivity send = launch(SendHelpMsgActivity.class, null).get();
        // Publishing with empty content only shows the hint.
        tap(send, "发布");
        View sendButton = send.findViewById(R.id.tv_release_send);
        waitFor("hint", () -> shows(send, "请输入内容再发送"));
        // Each tap on the agreement row toggles the agreement: the first makes send unclickable
        // and the second restores it.
        send.findViewById(R.id.ll_agree).performClick();
        assertFalse(sendButton.isClickable());
        Taps.settle();
        send.findViewById(R.id.ll_agree).performClick();
        assertTrue(sendButton.isClickable());
        // The server's feed list still has 6 entries after these taps.
        assertEquals(6, server.feeds.size());
    }

    @Test
    public void failedLoadsDropTheirSpinnersAndRetryTheSamePage() throws Exception {
        server.user("2").phone = null;
        signIn("志愿者小李", "abc12345");
        // Empty answers make both the detail request and the first comment-page request fail.
        server.answers.put("api/feed/detail", "");
        server.answers.put("api/comment/index", "");
        ActivityController<HelpCenterDetailsActivity> c = launch(HelpCenterDetailsActivity.class,
                new Intent(app, HelpCenterDetailsActivity.class).putExtra("FEED_ID", "5"));
        HelpCenterDetailsActivity d = c.get();
        // After a failed detail load the loading dialog must be gone and the failure toast shown.
        waitFor("detail spinner gone", () -> !shown(d).contains("正在加载...") && "加载失败".equals(latestToast()));
        waitFor("comment retry", () -> shown(d).contains("加载失败，点击重试"));
        // Clearing answers restores normal replies; the failed request object is kept so a new
        // request can be told apart by identity.
        server.answers.clear();
        Object failed = server.last("api/comment/index");
        click(d, "加载失败，点击重试");
        waitFor("comments again", () -> server.last("api/comment/index") != failed);
        // Since the first page failed, retrying asks for page 1 again rather than moving on.
        assertEquals("1", server.last("api/comment/index").params.get("page"));

        d.findViewById(R.id.tv_offer_help_details_apply).performClick();
        ((EditText) d.findViewById(R.id.et_phone)).setText("13900000002");
        // An empty answer makes the SMS timestamp request fail; the wait checks that the
        // requesting spinner is still removed.
        server.answers.put("api/sms/time", "");
        d.findViewById(R.id.btn_findpwd_getmsg).performClick();
        waitFor("code spinner gone", () -> server.last("api/sms/time") != null && !shown(d).contains("正在请求..."));
        c.pause().stop().destroy();
    }

    @Test
    public void applicantPagesAreAskedForByNumberAndAFailedOneRetried() throws Exception {
        // The first applicant page fails, leaving the retry footer.
        server.answers.put("api/feed/applylist", "");
        ApplyListActivity list = launch(ApplyListActivity.class, new Intent(app, ApplyListActivity.class).putExtra("feed_id", "5")).get();
        waitFor("retry footer", () -> shown(list).contains("加载失败，点击重试"));
        // From now on every request gets this answer, which reports 2 pages with one row each.
        server.answers.put("api/feed/applylist", "{success:true,allpage:2,data:[{uid:'2',uname:'志愿者小李',cTime:'1500000000'}]}");
        click(list, "加载失败，点击重试");
        // After the retry the list goes on to ask for page 2, and once page 2 of 2 is in it shows
        // the no-more footer.
        waitFor("second page", () -> "2".equals(server.last("api/feed/applylist").params.get("page")) && shown(list).contains("没有更多了"));
    }

    @Test
    public void aFailedRefreshOffersARetryOfTheFirstPage() throws Exception {
        // Launched directly without signing in; the list still loads.
        HelpCenterActivity centre = launch(HelpCenterActivity.class, null).get();
        waitFor("help list", () -> shows(centre, "发起人：阳光公益协会"));
        // The refresh below is made to fail by an empty answer for the list path.
        server.answers.put("api/feed/index", "");
        // onRefresh is called on every HelpCenterListFragment the activity holds, the same entry a
        // pull-to-refresh would use.
        for (android.support.v4.app.Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.landetec.epwp.module.offer_help.fragment.HelpCenterListFragment) ((com.landetec.epwp.module.offer_help.fragment.HelpCenterListFragment) f).onRefresh();
        }
        waitFor("retry footer", () -> shown(centre).contains("加载失败，点击重试"));
        server.answers.clear();
        Object failed = server.last("api/feed/index");
        click(centre, "加载失败，点击重试");
        // The retry loads page 1 again and brings the rows back.
        waitFor("first page again", () -> server.last("api/feed/index") != failed && shows(centre, "发起人：阳光公益协会"));
        assertEquals("1", server.last("api/feed/index").params.get("page"));
    }
}
