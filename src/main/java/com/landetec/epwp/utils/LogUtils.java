package com.landetec.epwp.utils;

import android.util.Log;

public class LogUtils {
    /**
     * false is the release setting: HttpUrls then names the release host and EPWApplication
     * installs the CrashHandler. true switches to the test server and the debug toast.
     */
    public static final boolean DEBUG = false;

    private static final String TAG = "epwp";

    public static void eLog(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void dLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
