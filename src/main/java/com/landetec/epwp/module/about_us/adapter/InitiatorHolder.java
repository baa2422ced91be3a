/*
 * Binds one initiator entry to a list row: the constructor inflates item_initiator_layout and
 * looks up the head image and two text views once, and setData fills them each time the row is
 * given an item.
 */
package com.landetec.epwp.module.about_us.adapter;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.InitiatorListResponse;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class InitiatorHolder extends BaseViewHolder<InitiatorListResponse.DataEntity> {
    ImageView iv_initiator_head;
    TextView tv_initiator_name;
    TextView tv_initiator_summary;
    /**
     * The shared ImageLoader singleton; each holder keeps a reference to it rather than creating
     * its own loader.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    public InitiatorHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_initiator_layout);
        iv_initiator_head = $(R.id.iv_initiator_head);
        tv_initiator_name = $(R.id.tv_initiator_name);
        tv_initiator_summary = $(R.id.tv_initiator_summary);

    }

    @Override
    public void setData(InitiatorListResponse.DataEntity data) {
        // A null entry skips every step, so the row keeps whatever it showed before.
        if (data != null) {
            // Without a head image the loader shows the default logo instead of the row's previous
            // picture.
            imageLoader.displayImage(data.getHeadeimg() != null ? data.getHeadeimg().toString() : null, iv_initiator_head, ImageLoaderUtils.getLogoDisplayImageOptions());
            tv_initiator_name.setText(data.getName());
            // The introduction is parsed as HTML, so its markup renders as styled text instead of
            // raw tags.
            tv_initiator_summary.setText(Html.fromHtml(data.getIntroduction()));
        }
    }
}
