// Stand-in for the UTE band SDK's ICallback (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.CustomTestStatusInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;

/** The band's answers; statuses: HomeFragment's OnResult lists the ones it acts on. */
public interface ICallback {
    void OnResult(boolean result, int status);

    void OnDataResult(boolean result, int status, byte[] data);

    void OnResultSportsModes(boolean result, int status, int switchStatus, int sportsModes, SportsModesInfo info);

    void OnResultHeartRateHeadset(boolean result, int status, int sportStatus, int values, HeartRateHeadsetSportModeInfo info);

    void OnResultCustomTestStatus(boolean result, int status, CustomTestStatusInfo info);

    void onIbeaconWriteCallback(boolean result, int status, int code, String message);

    void onCharacteristicWriteCallback(int status);

    void onQueryDialModeCallback(boolean result, int status, int mode, int count);

    void onControlDialCallback(boolean result, int status, int mode);

    void onSportsTimeCallback(boolean result, String time, int length, int number);
}
