/*
 * Serves PublicWelfareActivityListResponse.DataEntity rows to the recycler list. Every view type
 * gets a new PublicWelfareActivityHolder, which inflates and fills an activity card.
 */
package com.landetec.epwp.module.public_welfare_activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.PublicWelfareActivityListResponse;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PublicWelfareActivityAdapter extends RecyclerArrayAdapter<PublicWelfareActivityListResponse
        .DataEntity> {


    public PublicWelfareActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent,
                                                                                int viewType) {
        return new PublicWelfareActivityHolder(parent);
    }

}
