/*
 * Reads string resources through the application object, treats null, empty or the text "null" as
 * empty, and formats seconds as hh:mm:ss.
 */
package com.veldavio.aiwear.bracelet.utils;

import com.veldavio.aiwear.bracelet.base.BaseApplication;

/**
 * @Description String工具类
 */

public class StringUtil {

    public static String getResString(int id) {
        return BaseApplication.getApplication().getResources().getString(id);
    }

    public static boolean isEmpty(String string) {
        // equalsIgnoreCase returns false for a null argument, so null passes the literal checks
        // and reaches the null test without an exception. "NULL" also counts as empty.
        return "null".equalsIgnoreCase(string) || string == null || "".equalsIgnoreCase(string);
    }

    /**
     * 秒转时分秒
     *
     * @param second 秒
     */
    public static String getTimeStr(long second) {
        long s = second % 60;
        long m = (second / 60) % 60;
        // Hours are not wrapped at 24, so 90061 seconds gives h = 25, m = 1 and s = 1, producing
        // "25:01:01".
        long h = (second / 60) / 60;
        String str_s = String.valueOf(s);
        String str_m = String.valueOf(m);
        String str_h = String.valueOf(h);
        if (m < 10) {
            str_m = "0" + str_m;
        }
        if (h < 10) {
            str_h = "0" + str_h;
        }
        if (s < 10) {
            str_s = "0" + str_s;
        }
        String timeStr = str_h + ":" + str_m + ":" + str_s;
        return timeStr;
    }
}
