// Stand-in for the UTE band SDK's DataProcessing (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses, talking to bandsim.SimulatedBand.
package com.yc.pedometer.sdk;

import android.content.Context;

/** Holds the listeners for the readings that the band pushes. */
public class DataProcessing {
    private static DataProcessing instance;
    StepChangeListener stepListener;
    SleepChangeListener sleepListener;
    RateChangeListener rateListener;
    BloodPressureChangeListener pressureListener;

    public static synchronized DataProcessing getInstance(Context context) {
        if (instance == null) {
            instance = new DataProcessing();
        }
        return instance;
    }

    public void setOnStepChangeListener(StepChangeListener listener) {
        stepListener = listener;
    }

    public void setOnSleepChangeListener(SleepChangeListener listener) {
        sleepListener = listener;
    }

    public void setOnRateListener(RateChangeListener listener) {
        rateListener = listener;
    }

    public void setOnBloodPressureListener(BloodPressureChangeListener listener) {
        pressureListener = listener;
    }
}
