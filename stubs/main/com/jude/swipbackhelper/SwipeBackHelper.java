// Replacement for the com.jude.swipbackhelper library: keeps one swipe-back settings page per activity from onCreate to onDestroy (no gesture layer).
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.WeakHashMap;
import java.util.Map;

public class SwipeBackHelper {
    private static final Map<Activity, SwipeBackPage> pages = new WeakHashMap<>();

    public static void onCreate(Activity activity) {
        pages.put(activity, new SwipeBackPage());
    }

    public static void onPostCreate(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        pages.remove(activity);
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = pages.get(activity);
        if (page == null) throw new IllegalStateException("SwipeBackHelper.onCreate was not called for " + activity);
        return page;
    }
}
