package com.landetec.epwp.utils;

import android.graphics.Bitmap;

import com.landetec.epwp.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoaderUtils {
    /**
     * Plain pictures with no placeholder (e.g. the splash advert, which keeps its own background).
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        return cached(0, Bitmap.Config.RGB_565);
    }

    /**
     * User avatars and logos: the default user logo while loading, for an empty URL and on failure.
     */
    public static DisplayImageOptions getLogoDisplayImageOptions() {
        return cached(R.mipmap.normal_user_logo, Bitmap.Config.RGB_565);
    }

    /**
     * Content pictures: the gray loading picture while loading, for an empty URL and on failure.
     */
    public static DisplayImageOptions getGrayDisplayImageOptions() {
        return cached(R.mipmap.loading_pic, Bitmap.Config.RGB_565);
    }

    /**
     * Other users' avatars at medium size: the default user logo as placeholder, full colour depth.
     */
    public static DisplayImageOptions getOtherMediumDisplayImageOptions() {
        return cached(R.mipmap.normal_user_logo, Bitmap.Config.ARGB_8888);
    }

    /** Memory and disk cached; placeholder 0 shows none. */
    private static DisplayImageOptions cached(int placeholder, Bitmap.Config config) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(config)
                .build();
    }
}
