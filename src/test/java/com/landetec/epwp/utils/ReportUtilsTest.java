/*
 * Reports a post from a row of the home list through the report dialog, and checks what the server
 * stores and what the screen shows. The test walks the fragment tree to reach the list. It then
 * closes the dialog once with back and sends one report with a chosen reason and text. Finally it
 * submits an empty report and then reports the same post again. Server answers appear as on-screen
 * text, and only the first report is stored.
 */
package com.landetec.epwp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.home.fragment.PublicWelfareFragment;
import com.landetec.epwp.standin.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ReportUtilsTest extends AppTest {

    @Test
    public void reportFromAFeedRowIsSentOnceAndAnsweredOnScreen() throws Exception {
        signIn("13800000001", "123456");
        MainActivity a = launch(MainActivity.class, null).get();
        // The home fragment sits in frame_content; tab 1 of its tab bar is selected before the
        // welfare fragment is looked up among its children.
        Fragment main = a.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        ((TabLayout) main.getView().findViewById(R.id.main_home_tablayout)).getTabAt(1).select();
        Fragment welfare = main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PublicWelfareFragment).findFirst().get();
        // The child fragment whose "type" argument is 0 holds the list the test uses.
        Fragment all = welfare.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("type") == 0).findFirst().get();
        RecyclerView list = ((EasyRecyclerView) all.getView().findViewById(R.id.recycle_view)).getRecyclerView();
        // Rows arrive asynchronously; position 1 is used, and its post is stored as feed id "2".
        waitFor("rows", () -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;

        // the back button closes the dialog without a report
        row.findViewById(R.id.tv_report).performClick();
        // Each tap opens a new dialog, so the latest dialog is fetched every time instead of
        // reusing the old reference.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_disclose_back).performClick();
        assertFalse(dialog.isShowing());

        row.findViewById(R.id.tv_report).performClick();
        dialog = ShadowDialog.getLatestDialog();
        GridView reasons = (GridView) dialog.findViewById(R.id.category_gv);
        assertEquals(6, reasons.getAdapter().getCount());
        // performItemClick needs a view, so one is made from the adapter for position 0.
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        ((EditText) dialog.findViewById(R.id.edit_disclose_input)).setText("像是广告");
        dialog.findViewById(R.id.btn_report).performClick();
        // The dialog closes on submit, before the server's answer arrives.
        assertFalse(dialog.isShowing());
        waitFor("success shown", () -> Ui.visibleTexts(a.getWindow().getDecorView()).contains("举报提交成功"));
        assertEquals(1, server.reports.size());
        assertEquals("2", server.reports.get(0).feedId);
        // The stored reason joins the chosen index and the text with a colon: 0 and 像是广告 give
        // "0:像是广告".
        assertEquals("0:像是广告", server.reports.get(0).reason);
        // Advancing the clock a second clears the shown message, so later text checks see only new
        // messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // refusals are shown as the server words them: no reason given, then a second report
        row.findViewById(R.id.tv_report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_report).performClick();
        waitFor("no reason", () -> Ui.visibleTexts(a.getWindow().getDecorView()).contains("请选择举报原因或填写举报内容"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.findViewById(R.id.tv_report).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_disclose_input)).setText("还是广告");
        dialog.findViewById(R.id.btn_report).performClick();
        waitFor("twice", () -> Ui.visibleTexts(a.getWindow().getDecorView()).contains("您已经举报过该内容"));
        // Still one report, so both the empty attempt and the repeat attempt were refused and not
        // stored.
        assertEquals(1, server.reports.size());
    }
}
