// Stand-in for the UTE band SDK's SkipDayInfo (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.info;

/** One workout: calendar yyyyMMdd, start in minutes since midnight, use time in seconds, calories in kcal. */
public class SkipDayInfo {
    private final String calendar;
    private final int startTime, useTime;
    private final float calories;

    public SkipDayInfo(String calendar, int startTime, int useTime, float calories) {
        this.calendar = calendar;
        this.startTime = startTime;
        this.useTime = useTime;
        this.calories = calories;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getUseTime() {
        return useTime;
    }

    public float getCalories() {
        return calories;
    }
}
