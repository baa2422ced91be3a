// Stand-in for the Umeng share/sign-in SDK: no platform app is reachable, so every sign-in answers through the listener's onError on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class UMShareAPI {
    /** The action code reported for sign-in. */
    static final int ACTION_AUTHORIZE = 0;

    private static UMShareAPI instance;
    private final Map<SHARE_MEDIA, SSOHandler> handlers = new EnumMap<>(SHARE_MEDIA.class);

    /** Per-platform settings; only the callback address is used by the app. */
    public static class SSOHandler {
        private String caller;

        public void setCaller(String caller) {
            this.caller = caller;
        }

        public String getCaller() {
            return caller;
        }
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public synchronized SSOHandler getHandler(SHARE_MEDIA platform) {
        SSOHandler handler = handlers.get(platform);
        if (handler == null) {
            handler = new SSOHandler();
            handlers.put(platform, handler);
        }
        return handler;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_AUTHORIZE, notAvailable(platform));
            }
        });
    }

    /** No platform screen is ever started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static Throwable notAvailable(SHARE_MEDIA platform) {
        return new IllegalStateException(platform.name() + " app is not available on this device");
    }
}
