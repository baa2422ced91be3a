/*
 * Binds one system message row: a fixed title, the message body as its summary, and a time text
 * from ctime. When data is null, the row's text views are left as they were.
 */
package com.landetec.epwp.module.msg_center.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.SystemMessageResponse;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SystemMessageHolder extends BaseViewHolder<SystemMessageResponse.DataEntity> {

    TextView tv_msg_center_item_system_name,tv_msg_center_item_system_time,tv_msg_center_item_system_summary;

    public SystemMessageHolder(ViewGroup parent) {
        // Inflates its own layout, unlike the comment and digg holders, which share one layout.
        super(parent,R.layout.item_msg_center_system);
        tv_msg_center_item_system_name = $(R.id.tv_msg_center_item_system_name);
        tv_msg_center_item_system_time = $(R.id.tv_msg_center_item_system_time);
        tv_msg_center_item_system_summary = $(R.id.tv_msg_center_item_system_summary);
    }

    @Override
    public void setData(SystemMessageResponse.DataEntity data) {
        if(data!=null){
            tv_msg_center_item_system_name.setText("系统通知");
            tv_msg_center_item_system_summary.setText(data.getBody());
            tv_msg_center_item_system_time.setText(TimeFormatUtil.getInterval(data.getCtime()));
        }
    }
}
