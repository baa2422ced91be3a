/*
 * Supplies a ViewPager with one image page per entry of a URL array. The host stores the array
 * with setImageUrls; getCount reports its length, and instantiateItem inflates a page, starts an
 * asynchronous Universal Image Loader request for that position's URL and adds the page to the
 * container. The page view is also the key object, which is why isViewFromObject compares by
 * identity and destroyItem can cast the key back to a View to remove it.
 */
package com.landetec.epwp.base.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page per image URL. A tap on an image asks the host to close the preview.
 */
public class ImagePreviewPagerAdapter extends PagerAdapter {

    Context mContext;
    CloseCallback closeCallback;
    String[] imageUrls;

    public ImagePreviewPagerAdapter(Context context, CloseCallback closeCallback) {
        this.mContext = context;
        this.closeCallback = closeCallback;
    }

    /**
     * Only stores the reference; getCount reads it the next time the pager asks, and a null array
     * yields zero pages.
     */
    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.length : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_preview, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.pv_image_preview);
        ImageLoader.getInstance().displayImage(imageUrls[position], imageView, ImageLoaderUtils.getGrayDisplayImageOptions());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap on the ImageView reaches the callback; the rest of the inflated page
                // has no listener.
                closeCallback.exitImagePreview();
            }
        });
        // Returning the same view that was added lets destroyItem remove exactly this page.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface CloseCallback {
        void exitImagePreview();
    }
}
