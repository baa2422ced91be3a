/*
 * Array-backed list adapter for group-list entries that makes every row a
 * WealfareUnionParentHolder; adding, clearing and counting items come from the
 * RecyclerArrayAdapter base class.
 */
package com.landetec.epwp.module.welfare_union.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.GroupListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class WeafareUnionParentAdapter extends RecyclerArrayAdapter<GroupListResponse.DataEntity> {
    public WeafareUnionParentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WealfareUnionParentHolder(parent);
    }
}
