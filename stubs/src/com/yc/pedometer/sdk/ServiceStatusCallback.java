// Stand-in for the UTE band SDK's ServiceStatusCallback (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.sdk;

public interface ServiceStatusCallback {
    /** 39: the BLE service is up. */
    void OnServiceStatuslt(int status);
}
