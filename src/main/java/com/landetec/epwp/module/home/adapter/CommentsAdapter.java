/*
 * A RecyclerArrayAdapter over comment entries. It builds a CommentsHolder for every row and passes
 * each one the reply callback and the reply-button flag it was given. EasyRecyclerView then calls
 * setData on the holder for each item.
 */
package com.landetec.epwp.module.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.CommentsResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CommentsAdapter extends RecyclerArrayAdapter<CommentsResponse.DataEntity> {

        CommentsHolder.ReplyCallback replyCallback;
        boolean isReply = false;
        public CommentsAdapter(Context context,CommentsHolder.ReplyCallback replyCallback,boolean isReply) {
        super(context);
        this.replyCallback = replyCallback;
        this.isReply = isReply;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored, so every row uses the same comment layout and the same callback
        // and flag.
        return new CommentsHolder(parent,replyCallback,isReply);
    }
}
