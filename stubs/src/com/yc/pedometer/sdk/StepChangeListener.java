// Stand-in for the UTE band SDK's StepChangeListener (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.StepOneDayAllInfo;

public interface StepChangeListener {
    void onStepChange(StepOneDayAllInfo info);
}
