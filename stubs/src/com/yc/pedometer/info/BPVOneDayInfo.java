// Stand-in for the UTE band SDK's BPVOneDayInfo (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.info;

/** A blood-pressure reading; time is minutes since midnight. */
public class BPVOneDayInfo {
    private final int high, low, time;

    public BPVOneDayInfo(int high, int low, int time) {
        this.high = high;
        this.low = low;
        this.time = time;
    }

    public int getHightBloodPressure() {
        return high;
    }

    public int getLowBloodPressure() {
        return low;
    }

    public int getBloodPressureTime() {
        return time;
    }
}
