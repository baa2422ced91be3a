/*
 * Sets up process-wide services once, when the application starts: the image loader singleton,
 * push messaging, share platform keys and, outside debug builds, a global crash handler.
 * LogUtils.DEBUG drives several of these steps. It switches push debug logging, and it decides
 * between installing the crash handler and showing a test-environment toast, so exactly one of
 * those two happens per launch.
 */
package com.landetec.epwp.app.application;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.landetec.epwp.utils.CrashHandler;
import com.landetec.epwp.utils.LogUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.socialize.PlatformConfig;

import java.io.File;

public class EPWApplication extends Application {



    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the ImageLoader singleton is configured before any activity asks it for
        // images.
        initImageLoader(this);
        //激光推送
        JPushInterface.setDebugMode(LogUtils.DEBUG);
        JPushInterface.init(this);
        // Keeps at most the three most recent push notifications in the notification area.
        JPushInterface.setLatestNotificationNumber(this, 3);
        //友盟 微信 新浪 QQ
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //全局捕获异常
        if (!LogUtils.DEBUG) {
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(this);
        }

        if(LogUtils.DEBUG){
            Toast.makeText(this, "当前是测试环境，版本发布后不会显示！", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * 初始化配置图片加载
     *
     * @param mContext
     */
    void initImageLoader(Context mContext) {
        // The loader's disk cache writes into this subdirectory under the app's own cache
        // location.
        File cacheDir = StorageUtils.getOwnCacheDirectory(mContext, "ztgy/cache");//获取图片的缓存路径
        // Three low-priority worker threads take tasks last-in-first-out, so the most recently
        // requested images load first. Bitmaps held in memory are capped at 480x800, and only one
        // size per image is kept. Disk files are named by the MD5 of their URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheExtraOptions(480, 800)//缓存图片加载参数
                .diskCacheExtraOptions(480, 800, null)// 文件持久化加载参数
                .diskCache(new UnlimitedDiskCache(cacheDir))//自定义缓存路径
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())//使用MD5对UIL进行加密命名
                .memoryCache(new WeakMemoryCache())//内存加载方式
                .diskCacheSize(100 * 1024 * 1024)//缓存的文件大小限制
                .diskCacheFileCount(100)// 可以缓存的文件数量
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new BaseImageDownloader(mContext))
                .build();
        // ImageLoader must receive this config before any display or load call is made on it.
        ImageLoader.getInstance().init(config);
    }
}
