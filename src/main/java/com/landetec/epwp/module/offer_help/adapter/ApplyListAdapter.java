/*
 * Feeds ApplyListResponse.DataEntity rows into an EasyRecyclerView list, creating an
 * ApplyListHolder for each row whatever the view type.
 */
package com.landetec.epwp.module.offer_help.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.ApplyListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Describe:帮扶列表Adapter
 */
public class ApplyListAdapter extends RecyclerArrayAdapter<ApplyListResponse.DataEntity> {

    public ApplyListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplyListHolder(parent);
    }
}
