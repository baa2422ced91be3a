/*
 * Feeds a mixed list of message entities to a recycler view, picking a row holder from each item's
 * runtime class. Comment entities get CommentMessageHolder, digg entities get DiggMessageHolder,
 * and anything else gets SystemMessageHolder. getViewType and OnCreateViewHolder must agree on the
 * three type constants.
 */
package com.landetec.epwp.module.msg_center.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.MsgCommentsResponse;
import com.landetec.epwp.entities.MsgDiggResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class MsgCenterSystemAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_DIGG = 1;
    public static final int TYPE_SYSTEM = 2;

    public MsgCenterSystemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Any item that is neither a comment nor a digg entity, null included, maps to
        // TYPE_SYSTEM; SystemMessageHolder ignores null data.
        return getItem(position) instanceof MsgCommentsResponse.DataEntity ? TYPE_COMMENT
                : getItem(position) instanceof MsgDiggResponse.DataEntity ? TYPE_DIGG
                : TYPE_SYSTEM;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType){
            case TYPE_COMMENT:
                holder = new CommentMessageHolder(parent);
                break;
            case TYPE_DIGG:
                holder = new DiggMessageHolder(parent);
                break;
            case TYPE_SYSTEM:
                holder = new SystemMessageHolder(parent);
                break;
            // getViewType only returns 0, 1 or 2, so this branch is reached only for a view type
            // that did not come from it.
            default:
                throw new InvalidParameterException();
        }
        return holder;
    }
}
