/*
 * Screen for composing a good-works post, with a text input, a map area, a send button, a back
 * button and a title. ButterKnife fills the annotated view fields once the layout is set in
 * onCreate. The back button closes the screen. Tapping the title sets its text.
 */
package com.landetec.epwp.module.dogoodworks.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;

/**
 * 行善
 */

public class DoGoodWorksActivity extends BaseActivity {

    @Bind(R.id.iv_release_back)
    ImageView iv_release_back;
    @Bind(R.id.tv_release_title)
    TextView tv_release_title;
    @Bind(R.id.tv_release_send)
    TextView tv_release_send;
    @Bind(R.id.dogoodworks_map_layout)
    RelativeLayout dogoodworks_map_layout;
    @Bind(R.id.et_dogoodworks_input)
    EditText et_dogoodworks_input;
    ImageView iv_dogoodworks_add;

    @OnClick(R.id.iv_release_back)
    void onClose() {
        closeActivity();
    }

    @OnClick(R.id.tv_release_title)
    void setTitle() {
        tv_release_title.setText("行善");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dogoodworks);
        // Binding has to follow setContentView, because each @Bind view is looked up in the
        // inflated layout, and a required view that is not found makes bind fail.
        ButterKnife.bind(this);
    }
}
