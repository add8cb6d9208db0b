// Stand-in for the UTE band SDK's PushMessageUtil (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.utils;

import android.content.Context;

import bandsim.SimulatedBand;

/** Which push-message types the band shows: bit type (first list) or bit 16 + type (second list) of its push mask. */
public class PushMessageUtil {
    public static boolean isPushMessageDisplay1(Context context, int type) {
        return (SimulatedBand.data().push >> type & 1) != 0;
    }

    public static boolean isPushMessageDisplay2(Context context, int type) {
        return (SimulatedBand.data().push >> (16 + type) & 1) != 0;
    }
}
