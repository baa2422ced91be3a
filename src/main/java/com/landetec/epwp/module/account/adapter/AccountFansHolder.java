/*
 * Binds one row of a fans or follow list: the name, add time, intro, avatar and an identity badge,
 * plus follow and unfollow buttons. The list type given at construction sets the buttons' initial
 * visibility in setData. The signed-in user read from shared preferences is sent with every follow
 * and unfollow request. Each request's result is shown as an SVProgressHUD success or error
 * message, and a parsed success swaps which of the two buttons is visible.
 */
package com.landetec.epwp.module.account.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.FansResponse;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.landetec.epwp.widgets.CircleImageView;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AccountFansHolder extends BaseViewHolder<FansResponse.DataEntity> {
    CircleImageView cube_attention_icon;
    TextView tv_attention_name;
    TextView tv_attention_time;
    TextView tv_attention_summary;
    ImageView iv_indetity_logo;
    TextView tv_attention;
    TextView tv_cancle_attention;
    UserBean user;
    /**
     * List type chosen by the creator; only the values 1 and 2 change button visibility in
     * setData.
     */
    int mType = 0;

    public AccountFansHolder(ViewGroup parent, int atrentionlist_type) {
        super(parent, R.layout.item_attention_layout);
        mType = atrentionlist_type;
        // Read once when the holder is created and reused for every row this holder binds
        // afterwards.
        user = (UserBean) SharedPreferencesUtil.getObjectFromShare(getContext(), "user", "user");
        cube_attention_icon = $(R.id.cube_attention_icon);
        tv_attention_name = $(R.id.tv_attention_name);
        tv_attention_time = $(R.id.tv_attention_time);
        tv_attention_summary = $(R.id.tv_attention_summary);
        iv_indetity_logo = $(R.id.iv_indetity_logo);
        tv_attention = $(R.id.tv_attention);
        tv_cancle_attention = $(R.id.tv_cancle_attention);
    }

    @Override
    public void setData(FansResponse.DataEntity data) {

        if (data != null) {
            // Rows whose group id is the string "6" show the badge and the company name, or an
            // empty name if company is null. Every other row hides the badge and shows the user
            // name.
            if (data.getUsergroup_id() != null && data.getUsergroup_id().equals("6")) {
                iv_indetity_logo.setVisibility(View.VISIBLE);
                tv_attention_name.setText(data.getCompany() != null ? data.getCompany() : "");
                // Category id "5" selects one badge image; any other value, or null, selects the
                // other image.
                if (data.getUser_verified_category_id() != null  && data.getUser_verified_category_id().equals("5")) {
                    iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
                } else {
                    iv_indetity_logo.setImageResource(R.mipmap.renzhen2);
                }
            } else {
                iv_indetity_logo.setVisibility(View.GONE);
                tv_attention_name.setText(data.getUname());
            }
            tv_attention_time.setText(TimeFormatUtil.getInterval(data.getAddtime()));
            // A null or empty intro is replaced by a fixed placeholder text.
            tv_attention_summary.setText(data.getIntro() != null && !"".equals(data.getIntro()) ? data.getIntro() : "这家伙很懒,什么都没写");


            ImageLoader.getInstance().displayImage(data.getUser_avatar(), cube_attention_icon, ImageLoaderUtils.getLogoDisplayImageOptions());

            // Type 1 hides both buttons, and type 2 shows only unfollow. INVISIBLE keeps the
            // buttons' space in the row. Any other type leaves visibility as a previous bind or
            // click set it.
            if (mType == 1) {
                tv_attention.setVisibility(View.INVISIBLE);
                tv_cancle_attention.setVisibility(View.INVISIBLE);
            } else if (mType == 2) {
                tv_attention.setVisibility(View.INVISIBLE);
                tv_cancle_attention.setVisibility(View.VISIBLE);
            }

            // Listeners are replaced on every bind, so a click always uses the data of the row
            // most recently bound to this holder.
            tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends a follow request for this row's uid with the cached user. onNotNetwork
                    // is empty, so a click without a connection shows no message at all.
                    RequestUtils.requestUserFollow(getContext(), data.getUid(), user, new RequestUtils.OnUserFollowCallbackListener() {
                        @Override
                        public void onSuccess(Object response) {
                            LogUtils.eLog("requestUserFollow:" + response.toString());
                            try {
                                // A parse exception falls into the catch and shows the same
                                // failure message as an unsuccessful response.
                                OptionResponse optionResponse = JsonUtils.parseBean(response.toString(), OptionResponse.class);
                                if (optionResponse.isSuccess()) {
                                    new SVProgressHUD(getContext()).showSuccessWithStatus("关注成功");
                                    // Only the buttons change on success; the row's other fields
                                    // are not rebound.
                                    tv_attention.setVisibility(View.GONE);
                                    tv_cancle_attention.setVisibility(View.VISIBLE);
                                } else {
                                    new SVProgressHUD(getContext()).showErrorWithStatus("关注失败");
                                }
                            } catch (Exception e) {
                                new SVProgressHUD(getContext()).showErrorWithStatus("关注失败");
                            }

                        }

                        @Override
                        public void onFailed(Object error) {
                            new SVProgressHUD(getContext()).showErrorWithStatus("关注失败");
                        }

                        @Override
                        public void onNotNetwork() {

                        }
                    });
                }
            });

            tv_cancle_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the follow flow: a parsed success hides unfollow and shows follow,
                    // while an unsuccessful response, a parse error and a failed request all show
                    // the same cancel-failed message.
                    RequestUtils.requestUserUnFollow(getContext(), data.getUid(), user, new RequestUtils.OnUserFollowCallbackListener() {
                        @Override
                        public void onSuccess(Object response) {
                            LogUtils.eLog("requestUserUnFollow:" + response.toString());
                            try {
                                OptionResponse optionResponse = JsonUtils.parseBean(response.toString(), OptionResponse.class);
                                if (optionResponse.isSuccess()) {
                                    new SVProgressHUD(getContext()).showSuccessWithStatus("已取消关注");
                                    tv_attention.setVisibility(View.VISIBLE);
                                    tv_cancle_attention.setVisibility(View.GONE);
                                } else {
                                    new SVProgressHUD(getContext()).showErrorWithStatus("取消关注失败");
                                }
                            } catch (Exception e) {
                                new SVProgressHUD(getContext()).showErrorWithStatus("取消关注失败");
                            }

                        }

                        @Override
                        public void onFailed(Object error) {
                            new SVProgressHUD(getContext()).showErrorWithStatus("取消关注失败");
                        }

                        @Override
                        public void onNotNetwork() {

                        }
                    });
                }
            });
        }
    }
}
