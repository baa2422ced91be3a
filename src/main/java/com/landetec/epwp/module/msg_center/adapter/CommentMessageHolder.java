/*
 * Binds one comment message row: its title, a time text built from ctime, and the sender's avatar,
 * which opens the sender's profile when tapped. The avatar URL is fetched asynchronously by
 * from_uid and stored in a per-holder map keyed by adapter position. The image view's tag records
 * the position whose avatar was last shown. When the holder is bound again to that same position,
 * the cached URL is displayed; in every other case a new request is sent.
 */
package com.landetec.epwp.module.msg_center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.MsgCommentsResponse;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.landetec.epwp.widgets.CircleImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class CommentMessageHolder extends BaseViewHolder<MsgCommentsResponse.DataEntity>{
    /**
     * Belongs to this holder instance, so one holder never sees URLs cached by another holder;
     * keys are adapter positions.
     */
    Map<Integer,String> cacheImgs = new HashMap<Integer,String>();
    TextView tv_msg_center_item_time,tv_msg_center_item_name;
    CircleImageView iv_msg_center_logo;

    public CommentMessageHolder(ViewGroup parent) {
        super(parent,R.layout.item_msg_center_comment);
        tv_msg_center_item_time = $(R.id.tv_msg_center_item_time);
        tv_msg_center_item_name = $(R.id.tv_msg_center_item_name);
        iv_msg_center_logo = $(R.id.iv_msg_center_logo);
    }

    @Override
    public void setData(final MsgCommentsResponse.DataEntity data) {
        if(data!=null){
            tv_msg_center_item_name.setText(data.getTitle());
            tv_msg_center_item_time.setText(TimeFormatUtil.getInterval(data.getCtime()));
            // The tag is set only in onSuccess, so the first bind of a holder always sends a
            // request. Example: the avatar for position 3 arrives and the tag becomes 3. Rebinding
            // to 3 displays cacheImgs.get(3), while rebinding to 7 sends a request for 7.
            if(iv_msg_center_logo.getTag()!=null&&Integer.parseInt(iv_msg_center_logo.getTag().toString())==getAdapterPosition()){
                LogUtils.eLog(iv_msg_center_logo.getTag().toString() + "-读取缓存-...." + cacheImgs.get(getAdapterPosition()));
                ImageLoader.getInstance().displayImage(cacheImgs.get(getAdapterPosition()),iv_msg_center_logo,ImageLoaderUtils.getLogoDisplayImageOptions());
            }else{
                // The position is captured now because, by the time the callback runs, the holder
                // may already show another row.
                final int position = getAdapterPosition();
                RequestUtils.requestAvatar(getContext(), data.getFrom_uid(), new RequestUtils.OnGetAvatarCallbackListener() {
                    @Override
                    public void onSuccess(Object object) {
                        String img_url = object.toString();
                        // The URL is kept under the position the request was sent for, and shown
                        // only if the holder still shows that row. The tag is stored as an Integer
                        // and parsed back from its string form.
                        cacheImgs.put(position, img_url);
                        LogUtils.eLog(position + "--requestAvatar:" + img_url);
                        if (position == getAdapterPosition()) {
                            iv_msg_center_logo.setTag(position);
                            ImageLoader.getInstance().displayImage(img_url, iv_msg_center_logo, ImageLoaderUtils.getLogoDisplayImageOptions());
                        }
                    }

                    // On failure or with no network, nothing is cached and the tag stays
                    // unchanged, so the view keeps its previous image and a later bind can request
                    // again.
                    @Override
                    public void onFailed(Object object) {

                    }

                    @Override
                    public void onNotNetwork() {

                    }
                });
            }
            // The listener is set again on every bind, so a tap uses this row's from_uid, passed
            // to UserProfileActivity under the key "uid".
            iv_msg_center_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid",data.getFrom_uid());
                    Intent intent = new Intent(getContext(),UserProfileActivity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
