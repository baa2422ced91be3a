/*
 * Help detail screen that looks up its own title-bar views, sets the back icon, the title and a
 * visible orange sign-up action, and routes both clickable views to onClick. The back icon closes
 * the screen, and the sign-up action shows a short toast.
 */
package com.landetec.epwp.module.offer_help.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.utils.LogUtils;

public class OfferHelpDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Logged once in onCreate to mark that this screen was opened.
     */
    public static final String TAG = "OfferHelpDetailsActivity";
    private ImageView iv_help_details_new_back;//返回
    private TextView tv_help_details_new_title;//标题
    private TextView tv_help_details_new_title_publish;//报名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.eLog(TAG);
        // The layout is set before initViews because the findViewById calls there depend on it.
        setContentView(R.layout.activity_offer_help_details);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        tv_help_details_new_title_publish = (TextView) findViewById(R.id.tv_help_details_new_title_publish);
        tv_help_details_new_title = (TextView) findViewById(R.id.tv_help_details_new_title);
        iv_help_details_new_back = (ImageView) findViewById(R.id.iv_help_details_new_back);
        //图片
        iv_help_details_new_back.setImageResource(R.mipmap.nav_back_icon);
        //标题
        tv_help_details_new_title.setText("帮扶正文");
        //右上角按钮
        tv_help_details_new_title_publish.setVisibility(View.VISIBLE);
        tv_help_details_new_title_publish.setText("我要报名");
        // The color string is parsed at run time, and Color.parseColor throws
        // IllegalArgumentException for a malformed value.
        tv_help_details_new_title_publish.setTextColor(Color.parseColor("#ff8201"));
        //添加点击监听
        iv_help_details_new_back.setOnClickListener(this);
        tv_help_details_new_title_publish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two ids match the two views given this listener in initViews; any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.iv_help_details_new_back:
                closeActivity();
                break;
            case R.id.tv_help_details_new_title_publish:
                //我要报名
                Toast.makeText(this, "我要报名。。。", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
