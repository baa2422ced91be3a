/*
 * Feeds FeedsResponse.FeedEntity rows into an EasyRecyclerView list, creating a HelpCenterHolder
 * for each row whatever the view type.
 */
package com.landetec.epwp.module.offer_help.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.FeedsResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 公益和帮扶列表适配器
 */
public class HelpCenterAdapter extends RecyclerArrayAdapter<FeedsResponse.FeedEntity> {

    public HelpCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpCenterHolder(parent);
    }
}
