package com.landetec.epwp.utils;

import android.graphics.Bitmap;

import com.landetec.epwp.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoaderUtils {
    /**
     * Plain pictures with no placeholder (e.g. the splash advert, which keeps its own background).
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * User avatars and logos: the default user logo while loading, for an empty URL and on failure.
     */
    public static DisplayImageOptions getLogoDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.normal_user_logo)
                .showImageForEmptyUri(R.mipmap.normal_user_logo)
                .showImageOnFail(R.mipmap.normal_user_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Content pictures: the gray loading picture while loading, for an empty URL and on failure.
     */
    public static DisplayImageOptions getGrayDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.loading_pic)
                .showImageForEmptyUri(R.mipmap.loading_pic)
                .showImageOnFail(R.mipmap.loading_pic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Other users' avatars at medium size: the default user logo as placeholder, full colour depth.
     */
    public static DisplayImageOptions getOtherMediumDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.normal_user_logo)
                .showImageForEmptyUri(R.mipmap.normal_user_logo)
                .showImageOnFail(R.mipmap.normal_user_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
}
