/*
 * Binds one help-center message into the item_help_center_new row. The constructor finds the
 * avatar, name, content and start/finish time views once, and setData fills the avatar and
 * username from each entity.
 */
package com.landetec.epwp.module.offer_help.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.HelpCenterNewListResponse;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 帮扶中心列表消息
 */
public class HelpCenterNewHolder extends BaseViewHolder<HelpCenterNewListResponse.FeedEntity> {

    ImageView iv_help_center_new_head;
    TextView tv_help_center_new_username, tv_help_center_new_content, tv_help_center_new_start_time, tv_help_center_new_finish_time;
    ImageLoader imageLoader;

    public HelpCenterNewHolder(ViewGroup parent) {
        super(parent, R.layout.item_help_center_new);
        iv_help_center_new_head = $(R.id.iv_help_center_new_head);
        tv_help_center_new_username = $(R.id.tv_help_center_new_username);
        tv_help_center_new_content = $(R.id.tv_help_center_new_content);
        tv_help_center_new_start_time = $(R.id.tv_help_center_new_start_time);
        tv_help_center_new_finish_time = $(R.id.tv_help_center_new_finish_time);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void setData(HelpCenterNewListResponse.FeedEntity entity) {
        // A null entity leaves the row as last bound.
        if (entity != null) {
            // The avatar is loaded asynchronously through the shared ImageLoader, using the medium
            // display options.
            imageLoader.displayImage(entity.getUser_avatar(), iv_help_center_new_head, ImageLoaderUtils.getOtherMediumDisplayImageOptions());
            tv_help_center_new_username.setText(entity.getUname());
        }
    }
}
