/*
 * A RecyclerArrayAdapter over feed entries. It stores the callbacks, the host activity and a
 * delete flag, and passes all of them to each PublicWelfareHolder it creates. Every feed row
 * therefore shares the same topic-click, image-preview and feed-removal handlers and the same
 * delete setting.
 */
package com.landetec.epwp.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.module.image.ImageActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PublicWelfareAdapter extends RecyclerArrayAdapter<FeedsResponse.FeedEntity> {

    Activity mActivity;
    PublicWelfareHolder.TopicClickCallback topicClickCallback;
    ImageActivity.ImagePreviewClickCallback previewClickCallback;
    boolean showDel = false;
    PublicWelfareHolder.FeedRemoveCallback feedRemoveCallback;

    public PublicWelfareAdapter(Context context, PublicWelfareHolder.TopicClickCallback topicClickCallback, Activity activity, ImageActivity.ImagePreviewClickCallback previewClickCallback, boolean showDel, PublicWelfareHolder.FeedRemoveCallback feedRemoveCallback) {
        super(context);
        this.topicClickCallback = topicClickCallback;
        this.previewClickCallback = previewClickCallback;
        this.feedRemoveCallback = feedRemoveCallback;
        this.mActivity = activity;
        this.showDel = showDel;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so all rows get the same holder type. The arguments are forwarded
        // in the order the holder constructor takes them, which differs from this adapter's own
        // constructor order.
        return new PublicWelfareHolder(parent, topicClickCallback, mActivity,previewClickCallback,showDel,feedRemoveCallback);
    }
}
