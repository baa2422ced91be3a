/*
 * Array-backed adapter for the organisation list of one category tab, with every row built as a
 * WelfareUnionHolder; WelfareUnionListFragment fills it page by page through the base class's
 * addAll and clear.
 */
package com.landetec.epwp.module.welfare_union.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.GroupListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class WelfareUnionAdapter extends RecyclerArrayAdapter<GroupListResponse.DataEntity> {
    public WelfareUnionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WelfareUnionHolder(parent);
    }


}
