/*
 * Shows a centred report dialog with a text box and a grid of reasons read from a string-array
 * resource. Tapping a grid cell marks only that cell as selected and records its position in a
 * public static field. Tapping submit closes the dialog and notifies the listener. createDialog
 * must run first to show the shared instance and set its layout; registerComponent then wires the
 * views. Touching outside closes the dialog.
 */
package com.landetec.epwp.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.FeedCategoryResponse;
import com.landetec.epwp.module.account.adapter.CategoryGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends Dialog implements View.OnClickListener {
    /**
     * Replaced on every createDialog call; registerComponent finds the buttons through it.
     */
    private static ReportDialog dialog = null;
    static Activity mContext;
    Button iv_disclose_back;
    Button submitButton;
    MyGridView gv_category_report;
    EditText edit_report_content;
    static ReportDialogListener reportDialogListener;
    /**
     * -1 means no reason chosen. Being static, it outlives the dialog, so the listener can read it
     * after dismissal. createDialog does not reset it, so a choice from an earlier dialog remains
     * until the next tap.
     */
    public static int selectPos = -1;

    public ReportDialog(Context context)
    {
        super(context);
    }

    public ReportDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public void registerComponent()
    {
        // The buttons are found through the static instance and the grid and text box through
        // this; both refer to the same dialog only when registerComponent is called on the
        // instance createDialog returned.
        iv_disclose_back = (Button)dialog.findViewById(R.id.iv_disclose_back);
        submitButton = (Button)dialog.findViewById(R.id.btn_report);
        submitButton.setOnClickListener(this);

        gv_category_report = (MyGridView)findViewById(R.id.category_gv);
        edit_report_content = (EditText)findViewById(R.id.edit_disclose_input);
        final CategoryGridViewAdapter categoryGridViewAdapter = new CategoryGridViewAdapter(mContext);
        List<FeedCategoryResponse.DataEntity> list= new ArrayList<>();
        // Each reason string becomes one entity with only its topic name set, keeping the array
        // order as grid positions.
        String[] reasons = mContext.getResources().getStringArray(R.array.category_disclose);
        for (String reason:reasons) {
            FeedCategoryResponse.DataEntity entity = new FeedCategoryResponse.DataEntity();
            entity.setTopic_name(reason);
            list.add(entity);
        }
        categoryGridViewAdapter.setCategories(list);
        categoryGridViewAdapter.initMaps();
        gv_category_report.setAdapter(categoryGridViewAdapter);
        gv_category_report.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's maps are initialised again, and only the tapped position is put as
                // true before the grid redraws; the tapped position is also kept in selectPos.
                categoryGridViewAdapter.initMaps();
                selectPos = position;
                // 改变状态
                categoryGridViewAdapter.getSelectMaps().put(position, true);
                // 刷新列表
                categoryGridViewAdapter.notifyDataSetChanged();
            }
        });
    }

    public interface ReportDialogListener {
        void OnSubmitClick();
    }

    /**
     * The context and listener are stored statically; show() precedes setContentView so the window
     * exists before layout and gravity are set.
     */
    public static ReportDialog createDialog(Activity context, ReportDialogListener listener)
    {
        mContext = context;
        dialog = new ReportDialog(context, R.style.CustomDialogStyle);
        reportDialogListener = listener;
        dialog.show();

        dialog.setContentView(R.layout.dialog_disclose);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;	// 设置居中
        dialog.setCanceledOnTouchOutside(true);//不设置时，触摸外部关闭对话框
        return dialog;
    }

    public void initViews()
    {
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the listener runs after the dialog has closed; it can still read
        // selectPos.
        if(v == submitButton){
            dismiss();
            reportDialogListener.OnSubmitClick();
        }
    }
}
