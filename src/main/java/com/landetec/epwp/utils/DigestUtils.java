package com.landetec.epwp.utils;

import java.security.MessageDigest;

public class DigestUtils {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes, e.g. "123456" gives
     * "e10adc3949ba59abbe56e057f20f883e". Passwords are sent this way.
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
