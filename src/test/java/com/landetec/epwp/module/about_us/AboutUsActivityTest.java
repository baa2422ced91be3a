/*
 * Drives AboutUsActivity against the server. The first test covers the about text, sharing, the
 * initiator list and its detail screen, the update offer and feedback. The second covers the login
 * redirect for a visitor, blank feedback and an up-to-date version check. The third covers a
 * refused refresh of the initiator list. Each check compares what the screen shows with the data
 * the server holds or recorded, such as stored feedbacks and the last request to a path.
 */
package com.landetec.epwp.module.about_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.about_us.fragment.InitiatorDetailsActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.standin.StandInServer;

import org.junit.Test;

public class AboutUsActivityTest extends AppTest {

    /**
     * Copies the list under the server's lock so it is not read while the server adds to it;
     * callers then read the copy without holding the lock.
     */
    private java.util.List<StandInServer.Feedback> feedbacks() {
        synchronized (server) {
            return new java.util.ArrayList<>(server.feedbacks);
        }
    }

    /** Taps the title bar's settings icon, then the menu entry of its popup. */
    private static void menu(AboutUsActivity about, int entry) {
        // The assertion stops the test here if the icon failed to open the popup, before any entry
        // is tapped.
        about.findViewById(R.id.iv_main_publish).performClick();
        assertTrue(about.popupWindow.isShowing());
        about.popupWindow.getContentView().findViewById(entry).performClick();
    }

    @Test
    public void drawerOpensAboutTextShareInitiatorsUpdateCheckAndFeedback() throws Exception {
        // The signed-in user is expected to send the feedback at the end under uid "1".
        signIn("13800000001", "123456");
        // Drawer position 3 is expected to start AboutUsActivity.
        Intent intent = fromDrawerMenu(3);
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
        AboutUsActivity about = launch(AboutUsActivity.class, intent).get();
        assertEquals("关于我们", text(about, R.id.tv_main_title));
        // Waits for the intro loaded from the server to equal the server's about text.
        waitFor("about text", () -> text(about, R.id.tv_about_us_intro).equals(server.about.text));
        assertEquals("众行公益", text(about, R.id.tv_about_us_name));
        click(about, "微信");
        waitFor("share answer", () -> shown(about).contains("分享失败"));

        click(about, "发起团队");
        assertEquals("发起团队", text(about, R.id.tv_main_title));
        // Trimmed because the summary is matched even when the row pads it with spaces.
        waitFor("initiators", () -> shown(about).contains("刘发起")
                && shown(about).stream().anyMatch(t -> t.trim().equals("资深公益人，发起多项助学计划。")));
        click(about, "孙志愿");
        // A row tap only records the started intent, so the detail screen is launched from it by
        // hand.
        Intent detail = nextStarted(about);
        assertEquals(InitiatorDetailsActivity.class.getName(), detail.getComponent().getClassName());
        InitiatorDetailsActivity person = launch(InitiatorDetailsActivity.class, detail).get();
        assertEquals("孙志愿", text(person, R.id.tv_initiator_data_name));
        assertEquals("社区志愿服务带头人。", text(person, R.id.tv_initiator_data_summary).trim());
        assertTrue(shown(person).contains("发起人"));

        menu(about, R.id.tv_check_update);
        // The server offers 1.1; the second test sets 1.0 and gets no offer, so 1.0 counts as the
        // app's current version.
        waitFor("update offer", () -> shown(about).contains("新版本:1.1"));
        assertTrue(shown(about).contains("1. 优化首页加载速度\n2. 修复已知问题"));
        // Closes the update dialog so the following popup and dialog taps reach the feedback
        // screen.
        click(about, "取消");

        menu(about, R.id.tv_feedback);
        EditText field = (EditText) about.findViewById(R.id.et_feedback);
        field.setText("希望增加活动提醒功能");
        click(about, "提交");
        // Waits on the server's side first, since the thank-you toast may follow later.
        waitFor("feedback stored", () -> feedbacks().size() == 1);
        assertEquals("希望增加活动提醒功能", feedbacks().get(0).content);
        assertEquals("1", feedbacks().get(0).uid);
        waitFor("thanks", () -> "提交反馈成功".equals(latestToast()));
    }

    @Test
    public void feedbackAsksForLoginEmptyFeedbackIsNotSentAndUpToDateSaysSo() throws Exception {
        // Launched without signIn, so the feedback entry must send the visitor to login.
        AboutUsActivity visitor = launch(AboutUsActivity.class, null).get();
        menu(visitor, R.id.tv_feedback);
        Intent login = nextStarted(visitor);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity form = launch(LoginActivity.class, login).get();
        ((EditText) form.findViewById(R.id.ed_username)).setText("13800000002");
        ((EditText) form.findViewById(R.id.ed_password)).setText("abc12345");
        form.findViewById(R.id.btn_login_login).performClick();
        Intent[] back = new Intent[1];
        // A one-element array lets the lambda store the intent it finds, which is then checked as
        // the return to AboutUsActivity.
        waitFor("back to about us", () -> (back[0] = nextStarted(form)) != null);
        assertEquals(AboutUsActivity.class.getName(), back[0].getComponent().getClassName());

        AboutUsActivity about = launch(AboutUsActivity.class, back[0]).get();
        menu(about, R.id.tv_feedback);
        ((EditText) about.findViewById(R.id.et_feedback)).setText("   ");
        click(about, "提交");
        // The dialog's submit button is gone, so blank text closes the dialog; the last check
        // confirms nothing was sent.
        assertFalse(shown(about).contains("提交"));

        synchronized (server) {
            // Changed under the lock the server holds while it reads its state.
            server.appVersion.version = "1.0";
        }
        menu(about, R.id.tv_check_update);
        waitFor("up to date", () -> shown(about).contains("当前版本为最新版本"));
        assertFalse(shown(about).contains("新版本:1.0"));
        // No request reached the feedback path, and no feedback was stored.
        assertTrue(server.last("v1/download/feedback") == null && feedbacks().isEmpty());
    }

    @Test
    public void initiatorRowStillOpensAfterARefusedRefresh() throws Exception {
        AboutUsActivity about = launch(AboutUsActivity.class, null).get();
        click(about, "发起团队");
        waitFor("initiators", () -> shown(about).contains("孙志愿"));
        // Overrides the server's answer for the list path with a refusal.
        server.answers.put("api/user/getorganiserlist", "{\"success\":false}");
        // Called directly rather than through a swipe gesture.
        about.initiatorFragment.onRefresh();
        waitFor("refused refresh", () -> shown(about).contains("没有更多了"));
        click(about, "孙志愿");
        // The rows loaded before the refusal still carry their data, and the tap passes the name
        // in the "name" extra.
        assertEquals("孙志愿", nextStarted(about).getStringExtra("name"));
    }
}
