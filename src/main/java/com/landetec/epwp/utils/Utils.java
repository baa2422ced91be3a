/*
 * Two static helpers: an 11-digit mobile number check and the app's version name read as a number.
 */
package com.landetec.epwp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * 手机号验证
     *
     * @param  mobiles
     * @return 验证通过返回true
     */
    public static boolean isMobileNO(String mobiles) {
        // Needs exactly 11 digits, the first 1 and the second 3 to 9: 13812345678 passes,
        // 12812345678 fails.
        Pattern p = Pattern.compile("^[1][3456789][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    public static double getVersion(Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        double versionCode=1.0;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // A versionName such as 2.1 gives 2.1, and a missing package leaves 1.0. A name like
            // 2.1.3 is not a double, so NumberFormatException propagates.
            versionCode=Double.parseDouble(packInfo.versionName);
            LogUtils.eLog("versionCode:"+versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
