/*
 * Supplies initiator list rows to an EasyRecyclerView: the array adapter holds the DataEntity
 * items and, for every view type, builds an InitiatorHolder that renders one item.
 */
package com.landetec.epwp.module.about_us.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.InitiatorListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class InitiatorAdapter extends RecyclerArrayAdapter<InitiatorListResponse.DataEntity> {

    public InitiatorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, final int viewType) {
        return new InitiatorHolder(parent);
    }
}
