/*
 * Covers the help-request screens: the list reached from home, a request's detail with digg,
 * comment, report and apply, posting a request with photos, and the refusals for missing login,
 * text, phone or a repeat apply. requestsFromHome and openRow chain intents by hand. Each launches
 * the activity from the intent the previous screen started, then waits for loaded text. The server
 * records diggs, comments, reports, applies and posted feeds, and the tests read these records
 * back. server.answers replaces a path's reply, to test failures and an empty list.
 */
package com.landetec.epwp.module.i_want_to_help;

import static com.landetec.epwp.Taps.shows;
import static com.landetec.epwp.Taps.started;
import static com.landetec.epwp.Taps.tap;
import static com.landetec.epwp.Taps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.Taps;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.image.ImageActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.module.offer_help.ui.ApplyListActivity;
import com.landetec.epwp.module.web.WebActivity;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.standin.Ui;
import com.jude.easyrecyclerview.EasyRecyclerView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class IWantToHelpJobsTest extends AppTest {

    /**
     * Taps the home entry, then launches IWantToHelpActivity from the intent it started. Checking
     * the title confirms the list screen is the one shown.
     */
    private IWantToHelpActivity requestsFromHome() throws Exception {
        MainActivity main = launch(MainActivity.class, null).get();
        main.findViewById(R.id.tv_main_want_help).performClick();
        Intent i = started(main, IWantToHelpActivity.class);
        assertNotNull(i);
        IWantToHelpActivity list = launch(IWantToHelpActivity.class, i).get();
        assertEquals("求助中心", text(list, R.id.tv_main_title));
        return list;
    }

    /**
     * Waits until the row's text shows, taps it, then launches the details activity from the
     * started intent. The wait for a non-empty name means the detail request has been answered.
     */
    private ActivityController<IWantToHelpDetailsActivity> openRow(IWantToHelpActivity list, String row) throws Exception {
        waitFor("request row", () -> shows(list, row));
        tapRow(Taps.decor(list), row);
        ActivityController<IWantToHelpDetailsActivity> c =
                launch(IWantToHelpDetailsActivity.class, started(list, IWantToHelpDetailsActivity.class));
        waitFor("detail", () -> !text(c.get(), R.id.tv_for_help_details_name).isEmpty());
        return c;
    }

    @Test
    public void requestFromListDiggCommentReportApplyAndApplicants() throws Exception {
        signIn("13800000002", "abc12345");
        StandInServer.Feed feed = server.feed("6");
        ActivityController<IWantToHelpDetailsActivity> c = openRow(requestsFromHome(), "求助人：爱心小王");
        IWantToHelpDetailsActivity d = c.get();
        assertEquals("求助正文", text(d, R.id.tv_for_help_details_title));
        assertEquals("爱心小王", text(d, R.id.tv_for_help_details_name));
        // The expected content keeps its leading space as the view shows it.
        assertEquals(" 社区独居老人需要志愿者每周探望。", text(d, R.id.tv_for_help_details_content));

        d.findViewById(R.id.for_help_details_like).performClick();
        // The signed-in user is uid "2", so the server must record the digg under that key.
        waitFor("digg", () -> feed.diggs.containsKey("2"));
        assertEquals("1", text(d, R.id.tv_for_help_details_like_count));

        d.findViewById(R.id.for_help_details_comment).performClick();
        d.edit_comment_input.setText("我每周六可以去");
        d.btn_comment_send.performClick();
        waitFor("comment", () -> shows(d, "我每周六可以去") && "1".equals(text(d, R.id.tv_for_help_details_comment_count)));
        assertEquals("评论成功", latestToast());

        d.findViewById(R.id.tv_for_help_details_disclose).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.edit_disclose_input)).setText("重复发布");
        report.findViewById(R.id.btn_report).performClick();
        waitFor("report", () -> shows(d, "举报提交成功"));
        // The stored reason starts with "-1:" before the typed text.
        assertEquals("-1:重复发布", server.reports.get(0).reason);

        d.findViewById(R.id.tv_i_want_to_help_details_apply).performClick();
        // Apply first shows the help_msg confirmation, and nothing is sent until "确定" is tapped.
        assertTrue(shows(d, d.getString(R.string.help_msg)));
        tap(d, "确定");
        waitFor("applied", () -> "提交成功".equals(latestToast()));
        assertTrue(feed.applies.containsKey("2"));
        assertEquals("1", text(d, R.id.tv_want_help_details_apply_num));

        d.findViewById(R.id.for_help_apply_num).performClick();
        ApplyListActivity applicants = launch(ApplyListActivity.class, started(d, ApplyListActivity.class)).get();
        waitFor("applicant", () -> shows(applicants, "志愿者小李"));
        // The details activity is taken through pause, stop and destroy to end its lifecycle
        // within the test.
        c.pause().stop().destroy();
    }

    @Test
    public void askForHelpWithPhotosShowsABannerOfThem() throws Exception {
        signIn("13800000002", "abc12345");
        IWantToHelpActivity list = requestsFromHome();
        tap(list, "我要求助");
        SendForHelpActivity send = launch(SendForHelpActivity.class, started(list, SendForHelpActivity.class)).get();
        assertEquals("发布求助信息", text(send, R.id.tv_release_title));

        send.findViewById(R.id.tv_user_protocol).performClick();
        WebActivity page = launch(WebActivity.class, started(send, WebActivity.class)).get();
        assertEquals("示例公益求助协议", text(page, R.id.tv_main_title));
        assertEquals("http://api.service.example/protocol/help",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        ((EditText) send.findViewById(R.id.edit_release_text)).setText("家里老人腿脚不便，需要有人帮忙买菜");
        // The entered text is 17 characters: 8 before the comma, the comma, and 8 after. With a
        // limit of 1000, that leaves 983.
        assertEquals("还能输入983个字", text(send, R.id.text_count_tv));
        GridView grid = (GridView) send.findViewById(R.id.upload_images_gv);
        // The grid starts with one cell, the add button, so child 0 opens the image selector.
        waitFor("add cell", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.upload_imgview).performClick();
        Taps.pick(send, started(send, MultiImageSelectorActivity.class), Taps.photos(send, 2));
        // Two picked photos show as "2/9", with nine as the limit.
        assertEquals("2/9", text(send, R.id.imgage_count_tv));
        waitFor("uploads", () -> Taps.uploaded(grid, 2));
        tap(send, "发布");
        tap(send, "确认");
        waitFor("sent", () -> "您的申请递交成功，等待公益组织审核。".equals(latestToast()));
        StandInServer.Feed posted = server.feeds.get(server.feeds.size() - 1);
        // The posted content has "#求助中心#" in front of the typed text.
        assertEquals("#求助中心#家里老人腿脚不便，需要有人帮忙买菜", posted.content);
        assertEquals(2, posted.attachIds.size());

        ActivityController<IWantToHelpDetailsActivity> c = openRow(requestsFromHome(), "正文：家里老人腿脚不便，需要有人帮忙买菜");
        IWantToHelpDetailsActivity d = c.get();
        // With several photos, the single-picture view is hidden. The ViewPager is the first child
        // of the banner container.
        assertEquals(View.GONE, d.findViewById(R.id.iv_for_help_details_pic).getVisibility());
        ViewPager pages = (ViewPager) ((ViewGroup) d.findViewById(R.id.vp_for_help_details_pic)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        ImageView first = (ImageView) pages.getChildAt(0);
        waitFor("banner photo", () -> Taps.showsPicture(first));
        first.performClick();
        // Tapping a banner page hands ImageActivity every photo of the request, not only the
        // tapped one.
        assertEquals(2, started(d, ImageActivity.class).getStringArrayExtra("imgs").length);
        c.pause().stop().destroy();
    }

    /**
     * Opens a request directly by FEED_ID, skipping the list.
     */
    private IWantToHelpDetailsActivity details(String feedId) throws Exception {
        Intent i = new Intent(app, IWantToHelpDetailsActivity.class).putExtra("FEED_ID", feedId);
        IWantToHelpDetailsActivity d = launch(IWantToHelpDetailsActivity.class, i).get();
        waitFor("detail", () -> !text(d, R.id.tv_for_help_details_name).isEmpty());
        return d;
    }

    @Test
    public void applyNeedsAPhoneAndGoesOnceEmptyCommentIsRefused() throws Exception {
        // Clearing user 2's phone makes apply stop at the phone check.
        server.user("2").phone = null;
        signIn("志愿者小李", "abc12345");
        IWantToHelpDetailsActivity d = details("6");
        d.findViewById(R.id.tv_i_want_to_help_details_apply).performClick();
        assertTrue(shows(d, "您的账户还未绑定手机号,无法报名"));
        // Sending with an empty input is refused locally with a toast.
        d.btn_comment_send.performClick();
        assertEquals("评论内容不能为空", latestToast());

        signIn("13800000004", "green2024");
        IWantToHelpDetailsActivity org = details("6");
        org.findViewById(R.id.for_help_apply_num).performClick();
        assertEquals("暂时还没有人申请", latestToast());
        org.findViewById(R.id.tv_i_want_to_help_details_apply).performClick();
        tap(org, "确定");
        waitFor("applied", () -> "提交成功".equals(latestToast()));
        // Lets pending work finish so the stored apply is seen before the second tap, which must
        // be refused as a repeat.
        Taps.settle();
        org.findViewById(R.id.tv_i_want_to_help_details_apply).performClick();
        assertEquals("您已经提交过了，请勿重复提交", latestToast());
        // Only uid 4 has applied, and the comment count is expected to stay at 2 after the refused
        // empty send.
        assertEquals("[4]", server.feed("6").applies.keySet().toString());
        assertEquals(2, server.comments.size());
    }

    @Test
    public void askForHelpNeedsLoginAndText() throws Exception {
        IWantToHelpActivity list = requestsFromHome();
        tap(list, "我要求助");
        // Without a session, "我要求助" goes to login and names SendForHelpActivity as the screen to
        // return to.
        assertEquals(SendForHelpActivity.class.getName(), started(list, LoginActivity.class).getStringExtra("returnActivity"));

        signIn("13800000002", "abc12345");
        SendForHelpActivity send = launch(SendForHelpActivity.class, null).get();
        tap(send, "发布");
        assertTrue(shows(send, "请输入内容再发送"));
        // The feed count is expected to stay at 6, meaning the empty post was never sent.
        assertEquals(6, server.feeds.size());
    }

    @Test
    public void aRecycledRowShowsItsOwnBlankText() throws Exception {
        com.landetec.epwp.module.i_want_to_help.adapter.WantToHelpHolder row =
                new com.landetec.epwp.module.i_want_to_help.adapter.WantToHelpHolder(new android.widget.FrameLayout(app));
        // Binds a request with text, then one with empty text, to the same holder. The label must
        // end as "正文：" alone, with nothing left from the first request.
        for (String content : new String[]{"需要有人帮忙买菜", ""}) {
            row.setData(com.landetec.epwp.utils.JsonUtils.parseBean("{uname:'爱心小王',publish_time:'1500000000',feed_content:'" + content + "'}",
                    com.landetec.epwp.entities.FeedsResponse.FeedEntity.class));
        }
        assertEquals("正文：", text(row.itemView, R.id.tv_help_content));
    }

    @Test
    public void anEmptyListIsNoFailureAndARefusedPageIsRetried() throws Exception {
        // An empty data array on the only page must not be shown as a load failure.
        server.answers.put("api/feed/index", "{success:true,allpage:1,data:[]}");
        IWantToHelpActivity empty = launch(IWantToHelpActivity.class, null).get();
        waitFor("list answered", () -> server.last("api/feed/index") != null);
        // The condition never holds, so this only idles up to its limit. That gives a late failure
        // footer time to appear before the check.
        Ui.idleUntil(() -> false, 300);
        assertFalse(shown(empty).contains("加载失败，点击重试"));

        server.answers.clear();
        for (int i = 1; i <= 10; i++) {
            addFeed(String.valueOf(100 + i), "2", "#求助中心#第" + i + "位老人需要探望", System.currentTimeMillis() / 1000 - 86400 - i);
        }
        IWantToHelpActivity list = launch(IWantToHelpActivity.class, null).get();
        RecyclerView rows = ((EasyRecyclerView) list.findViewById(R.id.recycle_view_help_center)).getRecyclerView();
        // The item count includes the adapter's footer view. It is expected to be 11 after the
        // first page and 12 after the second.
        waitFor("first page", () -> rows.getAdapter().getItemCount() == 11);
        // The next page request is refused with success false, which should put the retry footer
        // in place.
        server.answers.put("api/feed/index", "{success:false,message:'busy'}");
        rows.scrollToPosition(10);
        waitFor("retry footer", () -> shown(list).contains("加载失败，点击重试"));
        server.answers.clear();
        // The canned refusal is cleared before the retry, so the retried page-2 request succeeds.
        click(list, "加载失败，点击重试");
        waitFor("second page", () -> rows.getAdapter().getItemCount() == 12);
        assertEquals("2", server.last("api/feed/index").params.get("page"));
    }

    @Test
    public void failedDetailAndCodeRequestsDropTheirSpinners() throws Exception {
        server.user("2").phone = null;
        signIn("志愿者小李", "abc12345");
        // An empty detail reply must still dismiss the loading spinner and show "加载失败".
        server.answers.put("api/feed/detail", "");
        ActivityController<IWantToHelpDetailsActivity> c = launch(IWantToHelpDetailsActivity.class,
                new Intent(app, IWantToHelpDetailsActivity.class).putExtra("FEED_ID", "6"));
        IWantToHelpDetailsActivity d = c.get();
        waitFor("detail spinner gone", () -> !shown(d).contains("正在加载...") && "加载失败".equals(latestToast()));
        // With no phone bound, apply leads to the phone entry field and the code button.
        d.findViewById(R.id.tv_i_want_to_help_details_apply).performClick();
        ((EditText) d.findViewById(R.id.et_phone)).setText("13900000002");
        server.answers.put("api/sms/time", "");
        d.findViewById(R.id.btn_findpwd_getmsg).performClick();
        // The wait requires the code request to have been answered and its "正在请求..." spinner
        // removed.
        waitFor("code spinner gone", () -> server.last("api/sms/time") != null && !shown(d).contains("正在请求..."));
        c.pause().stop().destroy();
    }
}
