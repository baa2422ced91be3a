/*
 * Fills one activity card with the title, a start-to-end time range built from timestamps in
 * seconds, the sponsor, the address, the person limit and an image. Each text comes from a string
 * resource template filled in with String.format.
 */
package com.landetec.epwp.module.public_welfare_activity.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.PublicWelfareActivityListResponse;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.TimeUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PublicWelfareActivityHolder extends BaseViewHolder<PublicWelfareActivityListResponse.DataEntity> {

    public TextView tv_activity_title = $(R.id.tv_activity_title);
    public ImageView iv_personage_help_pic = $(R.id.iv_personage_help_pic);
    /**
     * Bound to the event address id. setData writes it twice, and the formatted text written last
     * is what stays.
     */
    public TextView tv_personage_help_address = $(R.id.tv_personage_help_event_address);


    public TextView tv_personage_help_event_time = $(R.id.tv_personage_help_event_time);
    public TextView tv_personage_help_event_sponsor = $(R.id.tv_personage_help_event_sponsor);
    public TextView tv_personage_help_event_amount = $(R.id.tv_personage_help_event_amount);

    ImageLoader imageLoader;

    public PublicWelfareActivityHolder(ViewGroup parent) {
        super(parent, R.layout.item_public_welfare_activity);
        // The singleton loader is kept once per holder and reused on every bind.
        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public void setData(PublicWelfareActivityListResponse.DataEntity data) {

        if (data != null) {
            tv_activity_title.setText(data.getWeiba_name());
            tv_personage_help_address.setText(data.getAddress());

            // 活动时间
            String activityTime = getContext().getResources().getString(R.string.activity_time);
            // A null start time becomes "0", which is epoch zero. A value that is not numeric
            // makes Long.parseLong throw NumberFormatException.
            String starttime = data.getStarttime() != null ? data.getStarttime().toString() : "0";
            long start = Long.parseLong(starttime);
            // Seconds are turned into milliseconds; for example, 1500000000 becomes 1500000000000.
            String activityStartTime = TimeUtils.getTime(start * 1000);
            String endtime = data.getEndtime() != null ? data.getEndtime().toString() : "0";
            long end = Long.parseLong(endtime);
            String activityEndTime = TimeUtils.getTime(end * 1000);
            // The template takes two arguments, the start time first and then the end time.
            activityTime = String.format(activityTime, activityStartTime, activityEndTime);
            tv_personage_help_event_time.setText(activityTime);
            // 活动发起人
            String activitySponsor = getContext().getResources().getString(R.string.activity_sponsor);
            activitySponsor = String.format(activitySponsor, data.getSponsor());
            tv_personage_help_event_sponsor.setText(activitySponsor);
            //活动地址
            String activityAmount = getContext().getResources().getString(R.string.activity_address);
            activityAmount = String.format(activityAmount, data.getAddress());
            // Overwrites the plain address set earlier with the templated text.
            tv_personage_help_address.setText(activityAmount);
            //活动限制人数
            activityAmount = getContext().getResources().getString(R.string.activity_amount);
            // A null person count is replaced by the literal fallback text instead of being
            // formatted as null.
            activityAmount = String.format(activityAmount, data.getPerson_count() != null ? data.getPerson_count() : "不限");
            tv_personage_help_event_amount.setText(activityAmount);
            //活动图片
            imageLoader.displayImage(data.getAvatar_url(), iv_personage_help_pic, ImageLoaderUtils.getGrayDisplayImageOptions());
        }
    }
}
