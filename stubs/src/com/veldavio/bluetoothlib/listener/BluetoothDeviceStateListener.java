// Stand-in for BluetoothDeviceStateListener of the maker's BLE library (com.veldavio.bluetoothlib, not served): only the members that the app uses.
package com.veldavio.bluetoothlib.listener;

public interface BluetoothDeviceStateListener {
    /** states as BluetoothGatt.STATE_*. */
    void onStateChange(String deviceMac, int preState, int state);

    /** Connected and its services are set up: it can be written to. */
    void onReady(String deviceMac);

    void onConnectTimeout(String deviceMac);

    void onDiscoverServicesError(String deviceMac, String message);
}
