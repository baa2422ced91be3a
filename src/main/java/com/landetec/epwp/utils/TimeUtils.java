package com.landetec.epwp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * Milliseconds (e.g. MediaPlayer.getDuration()) to whole seconds: 30500 gives 30.
     */
    public static long formatSecDuring(long mss) {
        return mss / 1000;
    }

    /**
     * Milliseconds since the epoch to "yyyy-MM-dd HH:mm" in the device's time zone.
     */
    public static String getTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date(time));
    }
}
