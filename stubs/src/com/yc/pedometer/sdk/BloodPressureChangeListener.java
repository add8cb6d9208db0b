// Stand-in for the UTE band SDK's BloodPressureChangeListener (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.sdk;

public interface BloodPressureChangeListener {
    /** status 4: the measurement is done and stored. */
    void onBloodPressureChange(int high, int low, int status);
}
