// Stand-in for the UTE band SDK's CalendarUtils (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarUtils {
    /** The day that is days from today, as yyyyMMdd (0 today, -1 yesterday). */
    public static String getCalendar(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(c.getTime());
    }
}
