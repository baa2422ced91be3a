package com.landetec.epwp.utils;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Parses a JSON reply into the given class. Returns null when json is null or cannot be
     * parsed into clazz; callers check for null or let the null land in their catch.
     */
    public static <T> T parseBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.eLog("parseBean " + clazz.getSimpleName() + " error:" + e.toString());
            return null;
        }
    }
}
