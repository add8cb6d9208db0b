// Stand-in for BluetoothDeviceData of the maker's BLE library (com.veldavio.bluetoothlib, not served): only the members that the app uses.
package com.veldavio.bluetoothlib.bean;

/** Bytes from (or to) a device. */
public class BluetoothDeviceData {
    private final String deviceMac;
    private final byte[] data;

    public BluetoothDeviceData(String deviceMac, byte[] data) {
        this.deviceMac = deviceMac;
        this.data = data;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public byte[] getData() {
        return data;
    }
}
