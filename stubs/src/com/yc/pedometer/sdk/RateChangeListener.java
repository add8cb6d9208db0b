// Stand-in for the UTE band SDK's RateChangeListener (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.sdk;

public interface RateChangeListener {
    /** status 1: the measurement is done and stored. */
    void onRateChange(int rate, int status);
}
