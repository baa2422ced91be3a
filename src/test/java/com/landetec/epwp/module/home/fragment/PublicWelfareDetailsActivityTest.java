/*
 * Robolectric tests of the post detail screen. The first test, signed in, checks the post and its
 * topic span, the image grid and the comments. It then takes back a digg, posts a comment and
 * files a report, and afterwards signs in as the post's author to reply to a commenter. The second
 * test checks that, without a session, digg, report and comment each lead to login and that a
 * blank comment is refused. The third test checks that a failed detail request still removes the
 * loading sign. Assertions compare the screen against the server fixture's records of feeds,
 * comments and reports.
 */
package com.landetec.epwp.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.image.ImageActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.standin.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PublicWelfareDetailsActivityTest extends AppTest {

    @Test
    public void detailShowsPostCommentsAndTakesCommentDiggAndReport() throws Exception {
        signIn("13800000001", "123456");
        Intent intent = new Intent(app, PublicWelfareDetailsActivity.class);
        // FEED_ID picks the post to load, here feed "2".
        intent.putExtra("FEED_ID", "2");
        intent.putExtra("pos", 1);
        PublicWelfareDetailsActivity d = launch(PublicWelfareDetailsActivity.class, intent).get();
        waitFor("post", () -> text(d, R.id.tv_nickname).equals("志愿者小李"));
        // the topic in the text is a tappable part
        Spanned content = (Spanned) ((TextView) d.findViewById(R.id.htv_content)).getText();
        // The first clickable span in the content must cover exactly the topic text, with its #
        // marks.
        ClickableSpan topic = content.getSpans(0, content.length(), ClickableSpan.class)[0];
        assertEquals("#关爱老人#", content.subSequence(content.getSpanStart(topic), content.getSpanEnd(topic)).toString());
        assertTrue(content.toString().endsWith("周末去敬老院陪老人下棋，很开心。"));
        waitFor("comments", () -> d.commentsAdapter.getCount() == 1);
        assertEquals("下次带上我。", d.commentsAdapter.getItem(0).getContent());

        // two images in the grid; a tap opens the viewer at that image
        GridView grid = (GridView) d.findViewById(R.id.gv_content_image_more);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the second image opens ImageActivity with both image URLs, so the viewer can
        // page between them.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent image = nextStarted(d);
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(2, image.getStringArrayExtra("imgs").length);

        // the digg list shows the user's digg; a tap takes it back
        ImageView heart = (ImageView) d.findViewById(R.id.iv_compassion_status);
        waitFor("digg list", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.love_down_icon);
        d.findViewById(R.id.lv_comment_like).performClick();
        // The like count drops at once, while the server's digg map for feed 2 empties only when
        // the request arrives.
        assertEquals("0", text(d, R.id.tv_day_like_count));
        waitFor("digg taken back", () -> server.feed("2").diggs.isEmpty());

        // a comment through the comment box, then it heads the list
        d.findViewById(R.id.lv_comment_count).performClick();
        // The comment count opens the comment popup instead of another screen.
        assertTrue(d.commentPopupWindow.isShowing());
        ((EditText) d.commentPopupWindow.getContentView().findViewById(R.id.edit_comment_input)).setText("一起去！");
        d.commentPopupWindow.getContentView().findViewById(R.id.btn_comment_send).performClick();
        waitFor("comment listed", () -> d.commentsAdapter.getCount() == 2);
        // The new comment is placed at index 0, ahead of the one already listed.
        assertEquals("一起去！", d.commentsAdapter.getItem(0).getContent());
        assertEquals("评论成功", latestToast());

        // report: a reason and a word
        d.findViewById(R.id.tv_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        GridView reasons = (GridView) report.findViewById(R.id.category_gv);
        // Picks the third reason, index 2. The server records it as the index, a colon and the
        // typed text, so 2 with 图片不实 becomes "2:图片不实".
        reasons.performItemClick(reasons.getAdapter().getView(2, null, reasons), 2, 2);
        ((EditText) report.findViewById(R.id.edit_disclose_input)).setText("图片不实");
        report.findViewById(R.id.btn_report).performClick();
        waitFor("report answer", () -> Ui.visibleTexts(d.getWindow().getDecorView()).contains("举报提交成功"));
        StandInServer.Report r = server.reports.get(0);
        assertEquals("2", r.feedId);
        assertEquals("2:图片不实", r.reason);

        // the author, sent here by the message centre, replies to that commenter
        signIn("13800000002", "abc12345");
        intent = new Intent(app, PublicWelfareDetailsActivity.class);
        intent.putExtra("FEED_ID", "2");
        intent.putExtra("reply_uid", "1");
        PublicWelfareDetailsActivity author = launch(PublicWelfareDetailsActivity.class, intent).get();
        RecyclerView list = author.recycle_view.getRecyclerView();
        // Waits until the list has bound at least two rows and the post has loaded, before the
        // reply button on the first row is tapped.
        waitFor("the commenter's comments", () -> list.findViewHolderForAdapterPosition(1) != null);
        waitFor("post", () -> author.publicWelfareDetailsResponse != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply).performClick();
        EditText input = (EditText) author.commentPopupWindow.getContentView().findViewById(R.id.edit_comment_input);
        assertEquals("回复爱心小王:", input.getHint().toString());
        input.setText("谢谢支持");
        author.commentPopupWindow.getContentView().findViewById(R.id.btn_comment_send).performClick();
        waitFor("reply listed", () -> author.commentsAdapter.getCount() == 3);
        // The last comment the server stored is the reply. Its content keeps the hint as a prefix,
        // it is addressed to uid "1", and it points at the comment that now sits at index 1,
        // behind the new reply.
        StandInServer.Comment reply = server.comments.get(server.comments.size() - 1);
        assertEquals("回复爱心小王:谢谢支持", reply.content);
        assertEquals("1", reply.toUid);
        assertEquals(author.commentsAdapter.getItem(1).getComment_id(), reply.toCommentId);
    }

    @Test
    public void withoutASessionActionsAskForLoginAndAnEmptyCommentIsRefused() throws Exception {
        Intent intent = new Intent(app, PublicWelfareDetailsActivity.class).putExtra("FEED_ID", "1");
        PublicWelfareDetailsActivity d = launch(PublicWelfareDetailsActivity.class, intent).get();
        waitFor("post", () -> text(d, R.id.tv_nickname).equals("爱心小王"));
        // Digg and report are each tried without a session. Each must start LoginActivity and name
        // this screen as the one to return to.
        int[] actions = {R.id.lv_comment_like, R.id.tv_report};
        for (int action : actions) {
            d.findViewById(action).performClick();
            Intent login = nextStarted(d);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(PublicWelfareDetailsActivity.class.getName(), login.getStringExtra("returnActivity"));
        }
        // The unsigned tap took no digg, so the count stays at 1.
        assertEquals("1", text(d, R.id.tv_day_like_count));
        d.findViewById(R.id.lv_comment_count).performClick();
        EditText input = (EditText) d.commentPopupWindow.getContentView().findViewById(R.id.edit_comment_input);
        View send = d.commentPopupWindow.getContentView().findViewById(R.id.btn_comment_send);
        input.setText("加油");
        send.performClick();
        // Sending a comment without a session also goes to login.
        assertEquals(LoginActivity.class.getName(), nextStarted(d).getComponent().getClassName());

        signIn("13800000001", "123456");
        // Input made only of spaces counts as empty and is refused with a toast.
        input.setText("   ");
        send.performClick();
        assertEquals("评论内容不能为空", latestToast());
        // None of the attempts reached the server: the digg is still there, no report exists, and
        // the comment list still holds two entries.
        assertTrue(server.feed("1").diggs.size() == 1 && server.reports.isEmpty());
        assertEquals(2, server.comments.size());
    }

    @Test
    public void aFailedDetailRequestTakesItsLoadingSignAway() throws Exception {
        // An empty answer to the detail request makes the load fail.
        server.answers.put("api/feed/detail", "");
        Intent intent = new Intent(app, PublicWelfareDetailsActivity.class);
        intent.putExtra("FEED_ID", "2");
        PublicWelfareDetailsActivity d = launch(PublicWelfareDetailsActivity.class, intent).get();
        waitFor("asked", () -> server.last("api/feed/detail") != null);
        // After the failure the screen must no longer show 正在加载....
        waitFor("loading sign gone", () -> !shown(d).contains("正在加载..."));
    }
}
