/*
 * Binds a list of feed entries to rows in an easy recycler list; every row, whatever its view
 * type, is built as a WantToHelpHolder, which fills itself from its entry.
 */
package com.landetec.epwp.module.i_want_to_help.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.FeedsResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * @Description: 求助中心满足疑惑adapter
 */
public class WantToHelpAdapter extends RecyclerArrayAdapter<FeedsResponse.FeedEntity> {
  
    public WantToHelpAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WantToHelpHolder(parent);
    }

}
