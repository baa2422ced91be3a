/*
 * Shows one initiator's details, passed in through Intent extras. After the layout is set and the
 * fields are bound, it sets up the title bar with a back button and loads the head image or a
 * default logo. It shows the originator label only for certain sort values and renders the summary
 * as HTML.
 */
package com.landetec.epwp.module.about_us.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class InitiatorDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_initiator_data_pic)
    ImageView iv_initiator_data_pic;

    @Bind(R.id.tv_initiator_data_name)
    TextView tv_initiator_data_name;

    @Bind(R.id.tv_initiator_data_summary)
    TextView tv_initiator_data_summary;

    @Bind(R.id.tv_initiator_data_originator)
    TextView tv_initiator_data_originator;

    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initiator_details);
        // Binding must follow setContentView, since the finder searches the activity's current
        // content for the ids.
        ButterKnife.bind(this);
        imageLoader = ImageLoader.getInstance();
        initTitleViews();
        tv_title_title.setText("发起人资料");
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        Intent intent = getIntent();
        // These keys are the ones InitiatorFragment puts in its bundle.
        String headPic = intent.getStringExtra("headPic");
        String name = intent.getStringExtra("name");
        String summary = intent.getStringExtra("summary");
        String sort = intent.getStringExtra("sort");

        if (headPic != null) {
            imageLoader.displayImage(headPic, iv_initiator_data_pic, ImageLoaderUtils.getLogoDisplayImageOptions());
        } else {
            // With no image link, the fixed default user logo is set directly instead of going
            // through the loader.
            iv_initiator_data_pic.setImageResource(R.mipmap.normal_user_logo);
        }

        // A sort of "1" or "2" shows the originator label; any other value, for example "3", hides
        // it.
        if (sort.equals("1") || sort.equals("2")) {
            tv_initiator_data_originator.setVisibility(View.VISIBLE);
        } else {
            tv_initiator_data_originator.setVisibility(View.GONE);
        }

        tv_initiator_data_name.setText(name);
        tv_initiator_data_summary.setText(Html.fromHtml(summary));
    }
}
