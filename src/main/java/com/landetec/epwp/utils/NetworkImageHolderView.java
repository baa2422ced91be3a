/*
 * The banner library calls createView to build the page view, then UpdateUI with each page's URL;
 * the imageView field carries the view between the two calls, so UpdateUI relies on createView
 * having run first.
 */
package com.landetec.epwp.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One banner page: an ImageView showing the picture at the page's URL.
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The gray placeholder shows while loading, for an empty URL and on failure.
        ImageLoader.getInstance().displayImage(data, imageView, ImageLoaderUtils.getGrayDisplayImageOptions());
    }
}
