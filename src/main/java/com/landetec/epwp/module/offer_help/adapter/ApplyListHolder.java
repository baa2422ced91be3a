/*
 * Binds one help-application entry into the item_attention_layout row: avatar, name, intro and the
 * time elapsed since its creation. The constructor looks up the row's views once and reads the
 * stored user. setData then fills them for each bound item.
 */
package com.landetec.epwp.module.offer_help.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.ApplyListResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.landetec.epwp.widgets.CircleImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 帮扶申请列表视图
 */
public class ApplyListHolder extends BaseViewHolder<ApplyListResponse.DataEntity>{

    UserBean user;
    CircleImageView cube_attention_icon;
    TextView tv_attention_name,tv_attention_time,tv_attention_summary,tv_attention,tv_cancle_attention;

    public ApplyListHolder(ViewGroup parent) {
        super(parent, R.layout.item_attention_layout);
        // Reads the object stored under the "user" key from shared preferences once, when the
        // holder is built, not on each bind.
        user = (UserBean) SharedPreferencesUtil.getObjectFromShare(getContext(), "user", "user");
        cube_attention_icon = $(R.id.cube_attention_icon);
        tv_attention_name = $(R.id.tv_attention_name);
        tv_attention_time = $(R.id.tv_attention_time);
        tv_attention_summary = $(R.id.tv_attention_summary);
        tv_attention = $(R.id.tv_attention);
        tv_cancle_attention = $(R.id.tv_cancle_attention);
    }

    @Override
    public void setData(ApplyListResponse.DataEntity data) {
        // A null item leaves the row showing whatever it was last bound to.
        if (data!= null){
            // The cancel button from the shared attention layout is hidden on every bound row of
            // this list.
            tv_cancle_attention.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(data.getHead(), cube_attention_icon, ImageLoaderUtils.getLogoDisplayImageOptions());
            tv_attention_name.setText(data.getUname());
            tv_attention_summary.setText(data.getIntro());
            // The creation time is shown as an interval from now, as formatted by TimeFormatUtil.
            tv_attention_time.setText(TimeFormatUtil.getInterval(data.getCTime()));
        }
    }
}
