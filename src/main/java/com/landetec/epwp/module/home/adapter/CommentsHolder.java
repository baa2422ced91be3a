/*
 * Shows one comment row: avatar, user name, content, and a relative time built from the comment's
 * ctime. The constructor finds the row's views once and fixes the reply button's visibility from
 * isReply. setData, called for each item bound to this holder, fills those views and attaches
 * click listeners. Tapping the avatar opens UserProfileActivity for the commenter's uid. Tapping
 * reply passes the comment id, name and uid to the ReplyCallback. The callback is shared by every
 * holder from the same adapter.
 */
package com.landetec.epwp.module.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.CommentsResponse;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.landetec.epwp.widgets.CircleImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommentsHolder extends BaseViewHolder<CommentsResponse.DataEntity> {
    TextView tv_comment_name;
    TextView tv_comment_time;
    TextView tv_comment_content;
    CircleImageView iv_comment_headportrat;
    TextView tv_reply;

    ReplyCallback replyCallback;
    boolean isReply;

    public interface ReplyCallback{
        void replyClick(String commentId,String name,String uid);
    }
    public CommentsHolder(ViewGroup parent, ReplyCallback replyCallback, boolean isReply) {
        super(parent, R.layout.item_comment_layout);
        tv_comment_name = (TextView)$(R.id.tv_comment_name);
        tv_comment_time = (TextView)$(R.id.tv_comment_time);
        tv_comment_content = (TextView)$(R.id.tv_comment_content);
        iv_comment_headportrat = (CircleImageView)$(R.id.iv_comment_headportrat);
        tv_reply = (TextView)$(R.id.tv_reply);
        this.replyCallback = replyCallback;
        this.isReply = isReply;

        // Visibility is set once, at construction, and is never changed in setData, so every row
        // from one adapter shows or hides reply the same way. GONE also removes the button's space
        // from the layout.
        if(this.isReply){
            tv_reply.setVisibility(View.VISIBLE);
        }else{
            tv_reply.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(final CommentsResponse.DataEntity data) {
        // A null item skips all updates, so the views and listeners from whatever this holder
        // showed before stay in place.
        if(data != null){
            ImageLoader.getInstance().displayImage(data.getAvatar(), iv_comment_headportrat, ImageLoaderUtils.getLogoDisplayImageOptions());
            tv_comment_name.setText(data.getUname());
            tv_comment_content.setText(data.getContent());
            tv_comment_time.setText(TimeFormatUtil.getInterval(data.getCtime()));

            // The listener is replaced on each bind, so a recycled holder opens the profile of its
            // current item. The uid travels as a Bundle extra under the key "uid".
            iv_comment_headportrat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", data.getUid());
                    Intent intent = new Intent(getContext(), UserProfileActivity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            });

            // This listener is attached even when tv_reply is GONE. replyCallback is invoked
            // without a null check, so it must be non-null when replies can be clicked.
            tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyCallback.replyClick(data.getComment_id(),data.getUname(),data.getUid());
                }
            });

        }
    }
}
