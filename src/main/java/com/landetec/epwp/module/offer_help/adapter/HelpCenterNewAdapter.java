/*
 * Feeds HelpCenterNewListResponse.FeedEntity rows into an EasyRecyclerView list, creating a
 * HelpCenterNewHolder for each row whatever the view type.
 */
package com.landetec.epwp.module.offer_help.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.HelpCenterNewListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 帮扶中心列表消息适配器
 */
public class HelpCenterNewAdapter extends RecyclerArrayAdapter<HelpCenterNewListResponse.FeedEntity> {

    public HelpCenterNewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpCenterNewHolder(parent);
    }
}
