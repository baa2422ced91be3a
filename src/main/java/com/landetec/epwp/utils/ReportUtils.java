package com.landetec.epwp.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.landetec.epwp.app.R;
import com.landetec.epwp.widgets.ReportDialog;

public class ReportUtils {

    public interface ReportCallback {
        /**
         * The user submitted a report: id is the index of the chosen reason in
         * R.array.category_disclose ("-1" when none was chosen), content the text typed.
         */
        void reportById(String id, String content);

        /**
         * For the caller to close its own UI once a report went through. The report dialog closes
         * itself on submit, so showReportDialog does not call this.
         */
        void reportSuccess();
    }

    /**
     * Shows the report dialog (reason grid and text field) with no reason chosen. Submitting
     * closes it and hands the chosen reason and the text to callback.reportById, which sends the
     * report; the back button closes it without reporting.
     */
    public static void showReportDialog(Activity activity, final ReportCallback callback) {
        ReportDialog.selectPos = -1;
        final ReportDialog[] dialog = new ReportDialog[1];
        dialog[0] = ReportDialog.createDialog(activity, new ReportDialog.ReportDialogListener() {
            @Override
            public void OnSubmitClick() {
                EditText edit_report_content = (EditText) dialog[0].findViewById(R.id.edit_disclose_input);
                callback.reportById(String.valueOf(ReportDialog.selectPos), edit_report_content.getText().toString());
            }
        });
        dialog[0].registerComponent();
        dialog[0].findViewById(R.id.iv_disclose_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog[0].dismiss();
            }
        });
    }
}
