// Stand-in for BluetoothDeviceDataCallback of the maker's BLE library (com.veldavio.bluetoothlib, not served): only the members that the app uses.
package com.veldavio.bluetoothlib.listener;

import com.veldavio.bluetoothlib.bean.BluetoothDeviceData;

public interface BluetoothDeviceDataCallback {
    /** A notification from the device. */
    void onDataChanged(BluetoothDeviceData data);

    void onDataRead(BluetoothDeviceData data, int status);

    void onDataWrite(BluetoothDeviceData data, int status);

    void onWriteError(String deviceMac, String serviceUUID, String characteristicUUID, String message);

    void onReadError(String deviceMac, String serviceUUID, String characteristicUUID, String message);
}
