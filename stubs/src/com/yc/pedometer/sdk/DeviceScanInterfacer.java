// Stand-in for the UTE band SDK's DeviceScanInterfacer (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothDevice;

public interface DeviceScanInterfacer {
    void LeScanCallback(BluetoothDevice device, int rssi, byte[] scanRecord);
}
