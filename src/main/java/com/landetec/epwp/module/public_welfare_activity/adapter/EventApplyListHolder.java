/*
 * Fills one sign-up row in a reused attention-item layout: it hides the cancel button, loads the
 * head image and shows the name, intro and a relative time built from addtime.
 */
package com.landetec.epwp.module.public_welfare_activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.EventApplyListResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.landetec.epwp.widgets.CircleImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EventApplyListHolder extends BaseViewHolder<EventApplyListResponse.DataEntity> {
    /**
     * Field initialisers run after the super constructor, so getContext() and the $ lookups below
     * already have the inflated item view.
     */
    UserBean user = (UserBean) SharedPreferencesUtil.getObjectFromShare(getContext(), "user", "user");
    CircleImageView cube_attention_icon = $(R.id.cube_attention_icon);
    TextView tv_attention_name = $(R.id.tv_attention_name);
    TextView tv_attention_time = $(R.id.tv_attention_time);
    TextView tv_attention_summary = $(R.id.tv_attention_summary);
    TextView tv_attention = $(R.id.tv_attention);
    TextView tv_cancle_attention = $(R.id.tv_cancle_attention);

    public EventApplyListHolder(ViewGroup parent) {
        super(parent, R.layout.item_attention_layout);
    }

    @Override
    public void setData(final EventApplyListResponse.DataEntity data) {

        if (data != null) {
            // Hidden on every bind because recycled rows come from a layout that shows this
            // button.
            tv_cancle_attention.setVisibility(View.GONE);
            //头像
            ImageLoader.getInstance().displayImage(data.getHead(), cube_attention_icon, ImageLoaderUtils.getLogoDisplayImageOptions());
            //用户名
            tv_attention_name.setText(data.getUname());
            //个性描述
            tv_attention_summary.setText(data.getIntro());
            //关注时间
            if (data.getAddtime() == null) {
                // A null addtime blanks the text, so a recycled holder does not keep the previous
                // row's time.
                tv_attention_time.setText("");
            } else {
                tv_attention_time.setText(TimeFormatUtil.getInterval(data.getAddtime()));
            }

        }
    }
}
