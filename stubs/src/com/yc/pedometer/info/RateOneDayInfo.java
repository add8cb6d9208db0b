// Stand-in for the UTE band SDK's RateOneDayInfo (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.info;

/** A heart-rate reading, or a day's summary of them; time is minutes since midnight. */
public class RateOneDayInfo {
    private final int time, rate, lowest, average, highest;

    public RateOneDayInfo(int time, int rate, int lowest, int average, int highest) {
        this.time = time;
        this.rate = rate;
        this.lowest = lowest;
        this.average = average;
        this.highest = highest;
    }

    public int getTime() {
        return time;
    }

    public int getRate() {
        return rate;
    }

    public int getCurrentRate() {
        return rate;
    }

    public int getLowestRate() {
        return lowest;
    }

    public int getVerageRate() {
        return average;
    }

    public int getHighestRate() {
        return highest;
    }
}
