// Stand-in for the UTE band SDK's SleepTimeInfo (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.info;

/** A day's sleep as segments; minutes since midnight; states 0 deep, 1 light, 2 awake. */
public class SleepTimeInfo {
    private final int[] states, durations, ends;
    private final int[] minutes = new int[3];
    private int awakeCount;

    /** ends: the minute each segment ends. */
    public SleepTimeInfo(int[] states, int[] durations, int[] ends) {
        this.states = states;
        this.durations = durations;
        this.ends = ends;
        for (int i = 0; i < states.length; i++) {
            minutes[states[i]] += durations[i];
            awakeCount += states[i] == 2 ? 1 : 0;
        }
    }

    public int getBeginTime() {
        return ends[0] - durations[0];
    }

    public int getEndTime() {
        return ends[ends.length - 1];
    }

    public int getDeepTime() {
        return minutes[0];
    }

    public int getLightTime() {
        return minutes[1];
    }

    public int getAwakeTime() {
        return minutes[2];
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public int getSleepTotalTime() {
        return minutes[0] + minutes[1];
    }

    public int[] getSleepStatueArray() {
        return states;
    }

    public int[] getDurationTimeArray() {
        return durations;
    }

    public int[] getTimePointArray() {
        return ends;
    }
}
