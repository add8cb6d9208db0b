package com.veldavio.aiwear.bracelet.utils;

/**
 * Helpers for AMap location results.
 */
public class AMapUtil {

    /**
     * Formats a location time (epoch milliseconds) with the given pattern, in the local time zone.
     */
    public static String formatUTC(long time, String pattern) {
        return DateUtils.formatTime(time, pattern);
    }
}
