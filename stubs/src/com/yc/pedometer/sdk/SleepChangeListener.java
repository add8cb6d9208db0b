// Stand-in for the UTE band SDK's SleepChangeListener (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.sdk;

public interface SleepChangeListener {
    void onSleepChange();
}
