/*
 * Shares a feed item inside the app with an added comment. onCreate reads the item from the intent
 * extra "data", binds the views and fills the title bar. It also fills the preview title, content
 * and image, then creates one progress indicator that every send reuses. Pressing publish posts
 * the comment, a forward marker and the item title, keyed by the item id. The callback reports the
 * result and closes the screen on success.
 */
package com.landetec.epwp.module.account.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.RepeatContentEntity;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RepeatContentActivity extends BaseActivity {


    @Bind(R.id.iv_share_logo)
    ImageView iv_share_logo;
    @Bind(R.id.tv_share_title)
    TextView  tv_share_title;
    @Bind(R.id.tv_share_content)
    TextView  tv_share_content;

    @Bind(R.id.et_repeat_text)
    EditText  et_repeat_text;

    RepeatContentEntity entity = null;

    SVProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_repeat);
        // The extra may be absent; entity then stays null, the preview keeps its layout defaults,
        // and publish does nothing.
        entity = (RepeatContentEntity) getIntent().getSerializableExtra("data");
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
        // The indicator is created after the views are set up and before any click can reach
        // sumbitClick, which depends on it.
        progressHUD = new SVProgressHUD(mContext);
    }

    private void initViews() {
        tv_title_title.setText("站内分享");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("发送");
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);

        if (entity != null) {
            tv_share_title.setText(entity.repeat_title);
            tv_share_content.setText(entity.repeat_content);
            ImageLoader.getInstance()
                    .displayImage(entity.img_url, iv_share_logo,
                            ImageLoaderUtils.getGrayDisplayImageOptions());
        }

    }

    @OnClick(R.id.tv_main_publish)
    void sumbitClick() {
        if (entity != null) {


            // The text sent is the typed comment followed by this suffix: comment "nice" and title
            // "News" give "nice【转发】//News", and an empty comment sends only the suffix.
            String endStr = "【转发】//" + entity.repeat_title;
            progressHUD.showWithStatus("正在发送...");
            RequestUtils.requestFeedRepeat(mContext, entity.id, et_repeat_text.getText().toString()
                    + endStr, user, new RequestUtils.OnFeedForwardCallbackListener() {
                @Override
                public void onSuccess(Object o) {
                    progressHUD.dismiss();
                    // Any exception while parsing or checking the response is caught and ignored,
                    // so the log line below still runs.
                    try {
                        OptionResponse optionResponse = JsonUtils.parseBean(o.toString(),
                                OptionResponse.class);
                        if (optionResponse.isSuccess()) {
                            progressHUD.showSuccessWithStatus("转发成功");
                            // The success message is shown on the same indicator that was just
                            // dismissed, and then the activity finishes.
                            finish();
                        } else {
                            progressHUD.showErrorWithStatus("转发失败");
                        }
                    } catch (Exception e) {

                    }
                    LogUtils.eLog("requestFeedRepeat:" + o.toString());
                }

                @Override
                public void onFailed(Object o) {
                    progressHUD.dismiss();
                }

                @Override
                public void onNotNetwork() {
                    progressHUD.dismiss();
                    showNetworkErrorAlertDialog();
                }
            });

        }
    }

    @OnClick(R.id.iv_main_sliding)
    void close() {
        closeActivity();
    }
}
