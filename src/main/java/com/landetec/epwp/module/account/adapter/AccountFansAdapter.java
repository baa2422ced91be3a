package com.landetec.epwp.module.account.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.FansResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Array adapter for the fans/attention list. Every row is an AccountFansHolder built with the list
 * type: 1 fans, 2 attention.
 */
public class AccountFansAdapter extends RecyclerArrayAdapter<FansResponse.DataEntity> {
    int mType = 0;

    public AccountFansAdapter(Context context, int type) {
        super(context);
        mType = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountFansHolder(parent, mType);
    }
}
