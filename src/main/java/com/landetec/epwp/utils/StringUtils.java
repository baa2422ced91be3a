package com.landetec.epwp.utils;

public class StringUtils {
    /**
     * true for null, "" and text made only of whitespace.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
