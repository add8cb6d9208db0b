// Stand-in for the UTE band SDK's SportsModesInfo (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.info;

/** One workout in a sport mode; times yyyyMMddHHmmss, distance in km, pace in seconds per km. */
public class SportsModesInfo {
    private final String start, end;
    private final int steps, rate, calories, pace, mode;
    private final float distance;

    public SportsModesInfo(String start, String end, int mode, int steps, float distance, int rate, int calories, int pace) {
        this.start = start;
        this.end = end;
        this.mode = mode;
        this.steps = steps;
        this.distance = distance;
        this.rate = rate;
        this.calories = calories;
        this.pace = pace;
    }

    public String getStartDateTime() {
        return start;
    }

    public String getEndDateTime() {
        return end;
    }

    public int getCurrentSportsModes() {
        return mode;
    }

    public int getBleStepCount() {
        return steps;
    }

    public float getBleSportsDistance() {
        return distance;
    }

    public int getBleAverageRate() {
        return rate;
    }

    public int getBleSportsCalories() {
        return calories;
    }

    public int getBleAveragePace() {
        return pace;
    }
}
