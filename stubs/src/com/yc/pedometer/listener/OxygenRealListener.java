// Stand-in for the UTE band SDK's OxygenRealListener (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.listener;

import com.yc.pedometer.info.OxygenInfo;

public interface OxygenRealListener {
    /** type 1: a measured result. */
    void onTestResult(int type, OxygenInfo info);
}
