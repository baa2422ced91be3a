/*
 * Turns a Unix timestamp in seconds into a short Chinese relative-time label, falling back to a
 * formatted date or date-time for older times.
 */
package com.landetec.epwp.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtil {

    /**
     * Below an hour, the label comes from the seconds elapsed. Beyond that, the whole hours
     * elapsed minus the current hour of day choose today, yesterday, the day before, a day count,
     * or a date. Example at 10:00: 5 hours ago gives 5-10<0, so today plus the time; 15 hours
     * gives 5, so yesterday; 60 hours gives 50, so 1+50/24 = 3 days ago.
     */
    public static String getInterval(
            String timesamp) {
        String ret = null;
        // The input is in seconds; parseLong throws NumberFormatException on text that is not a
        // whole number.
        Date created_at = new Date(Long.parseLong(timesamp) * 1000);
        Date now = new Date();
        long now_min = now.getTime();
        long old_min = created_at.getTime();
        long l = now_min - old_min; // 相距毫秒
        long intDate = l / 1000; // 相距秒数
        long sinceDate = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        long intSin = l / 1000 / 60 / 60; // 相距小时
        // A future timestamp gives a negative gap, which is clamped to zero so it reads as just
        // now.
        if (intDate <= 0) {
            intDate = 0;
        }
        if (intDate == 0) {
            ret = "刚刚";
        } else if (intDate < 30) {
            ret = intDate + "秒以前";
        } else if (intDate >= 30 && intDate < 60) {
            ret = "半分钟前";
        } else if (intDate >= 60 && intDate < 3600) {
            intDate = intDate / 60;
            ret = intDate + "分钟前";
        } else if (intSin - sinceDate < 0) {
            // 同一天
            if (intSin < 3) {
                ret = intSin + "小时前";
            } else {
                ret = "今天" + getFormatTime(created_at, "HH:mm");
            }
        } else if (0 < intSin - sinceDate && intSin - sinceDate <= 24) {
            ret = "昨天" + getFormatTime(created_at, "HH:mm");
        } else if (24 < intSin - sinceDate && intSin - sinceDate <= 48) {
            ret = "前天" + getFormatTime(created_at, "HH:mm");
        } else if (48 < intSin - sinceDate && intSin - sinceDate <= 168) {
            ret = 1 + ((intSin - sinceDate) / 24) + "天前";
        } else if (168 < intSin - sinceDate && intSin - sinceDate <= 8760) {
            ret = getFormatTime(created_at, "MM-dd HH:mm");
        } else if (intSin - sinceDate >= 8760) {
            ret = getFormatTime(created_at, "yyyy-MM-dd HH:mm");
        } else {
            // Reached when the elapsed hours equal the current hour of day, for example 10 hours
            // ago at 10:00, where the difference is 0 and matches none of the ranges above.
            ret = "－";
        }

        return ret;
    }

    public static String getFormatTime(Date create_at, String Sdf) {
        // Formats with the default locale and time zone.
        SimpleDateFormat sd = new SimpleDateFormat(Sdf);
        return sd.format(create_at);
    }
}
