/*
 * Serves EventApplyListResponse.DataEntity rows to the recycler list, creating an
 * EventApplyListHolder for every view type. The activity adds and clears rows through the
 * inherited list methods.
 */
package com.landetec.epwp.module.public_welfare_activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.EventApplyListResponse;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EventApplyListAdapter extends RecyclerArrayAdapter<EventApplyListResponse.DataEntity> {


    public EventApplyListAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent,
                                                                               int viewType) {
        return new EventApplyListHolder(parent);
    }

}
