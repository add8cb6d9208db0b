// Stand-in for the UTE band SDK's StepOneHourInfo (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.info;

/** Steps in the hour that starts at time (minutes since midnight). */
public class StepOneHourInfo {
    public int step;
    private final int time;

    public StepOneHourInfo(int time, int step) {
        this.time = time;
        this.step = step;
    }

    public int getTime() {
        return time;
    }
}
