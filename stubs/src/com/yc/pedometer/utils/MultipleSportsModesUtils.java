// Stand-in for the UTE band SDK's MultipleSportsModesUtils (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.utils;

import android.util.Log;

public class MultipleSportsModesUtils {
    public static void LLogI(String msg) {
        Log.i("MultipleSportsModes", msg);
    }
}
