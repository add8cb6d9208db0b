// Stand-in for the UTE band SDK's StepOneDayAllInfo (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.info;

import java.util.ArrayList;

/** A day's steps (calendar yyyyMMdd), distance in km, calories in kcal. The band counts all steps as walking. */
public class StepOneDayAllInfo {
    private final String calendar;
    private final ArrayList<StepOneHourInfo> hours;
    private final float distance, calories;
    private int step;

    public StepOneDayAllInfo(String calendar, ArrayList<StepOneHourInfo> hours, float distance, float calories) {
        this.calendar = calendar;
        this.hours = hours;
        this.distance = distance;
        this.calories = calories;
        for (StepOneHourInfo h : hours) {
            step += h.step;
        }
    }

    public String getCalendar() {
        return calendar;
    }

    public ArrayList<StepOneHourInfo> getStepOneHourArrayInfo() {
        return hours;
    }

    public int getStep() {
        return step;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }

    public int getWalkSteps() {
        return step;
    }

    public float getWalkDistance() {
        return distance;
    }

    public float getWalkCalories() {
        return calories;
    }

    public int getWalkDurationTime() {
        return 0;
    }

    public int getRunSteps() {
        return 0;
    }

    public float getRunDistance() {
        return 0;
    }

    public float getRunCalories() {
        return 0;
    }

    public int getRunDurationTime() {
        return 0;
    }
}
