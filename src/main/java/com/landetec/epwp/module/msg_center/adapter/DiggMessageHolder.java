/*
 * Binds one digg message row, using the same item layout and steps as the comment row: title, a
 * time text from ctime, and an avatar fetched by from_uid that opens the sender's profile when
 * tapped. Unlike the comment row, the decision to reuse a URL rests on the cache alone. It is
 * keyed by layout position, and no view tag is used.
 */
package com.landetec.epwp.module.msg_center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.MsgDiggResponse;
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

public class DiggMessageHolder extends BaseViewHolder<MsgDiggResponse.DataEntity>{
    Map<Integer,String> cacheImgs = new HashMap<Integer,String>();
    TextView tv_msg_center_item_time,tv_msg_center_item_name;
    CircleImageView iv_msg_center_logo;

    public DiggMessageHolder(ViewGroup parent) {
        // Uses the comment row's layout, which is why the view ids match CommentMessageHolder's.
        super(parent,R.layout.item_msg_center_comment);
        tv_msg_center_item_time = $(R.id.tv_msg_center_item_time);
        tv_msg_center_item_name = $(R.id.tv_msg_center_item_name);
        iv_msg_center_logo = $(R.id.iv_msg_center_logo);
    }

    @Override
    public void setData(final MsgDiggResponse.DataEntity data) {
        if(data!=null){
            tv_msg_center_item_name.setText(data.getTitle());
            tv_msg_center_item_time.setText(TimeFormatUtil.getInterval(data.getCtime()));
            // An empty string counts as not cached. Example: with cacheImgs holding a URL under 2,
            // a bind at layout position 2 shows that URL, while a bind at 5 sends a request.
            if(cacheImgs.get(getLayoutPosition())==null
                    ||"".equals(cacheImgs.get(getLayoutPosition()))){
                // Captured so that the callback can store the URL under the row it was requested
                // for, even if the holder has moved on since.
                final int position = getLayoutPosition();
                RequestUtils.requestAvatar(getContext(), data.getFrom_uid(), new RequestUtils.OnGetAvatarCallbackListener() {
                    @Override
                    public void onSuccess(Object object) {
                        String img_url = object.toString();
                        // Stored under the layout position the request was sent for, and shown only
                        // if the holder still shows that row. If the request fails or there is no
                        // network, nothing is cached and the next bind requests again.
                        cacheImgs.put(position,img_url);
                        LogUtils.eLog(position+"--requestAvatar:"+img_url);
                        // If the holder now shows another row, the URL stays cached under the old
                        // position but is not displayed.
                        if (position == getLayoutPosition()) {
                            ImageLoader.getInstance().displayImage(img_url,iv_msg_center_logo,ImageLoaderUtils.getLogoDisplayImageOptions());
                        }
                    }

                    @Override
                    public void onFailed(Object object) {

                    }

                    @Override
                    public void onNotNetwork() {

                    }
                });
            }else{
                LogUtils.eLog(getLayoutPosition()+"-读取缓存-...."+cacheImgs.get(getLayoutPosition()));
                ImageLoader.getInstance().displayImage(cacheImgs.get(getLayoutPosition()),iv_msg_center_logo,ImageLoaderUtils.getLogoDisplayImageOptions());
            }
            // The uid is read from the data bound this time and passed to UserProfileActivity
            // under the key "uid".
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
