// Stand-in for the UTE band SDK's GetFunctionList (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.utils;

import android.content.Context;

import bandsim.SimulatedBand;

public class GetFunctionList {
    /** Whether the band's function list has the flag's bits (e.g. 1: sports modes). */
    public static boolean isSupportFunction_Third(Context context, int flag) {
        return (SimulatedBand.data().functions & flag) != 0;
    }
}
