// Stand-in for BluetoothManager of the maker's BLE library (com.veldavio.bluetoothlib, not served): only the members that the app uses.
package com.veldavio.bluetoothlib.core;

import java.util.HashMap;
import java.util.Map;

/** Keeps the devices by MAC and connects them. */
public class BluetoothManager {
    private static BluetoothManager instance;
    private final Map<String, BluetoothLEDevice> devices = new HashMap<>();

    public static synchronized BluetoothManager getInstance() {
        if (instance == null) {
            instance = new BluetoothManager();
        }
        return instance;
    }

    public void connect(BluetoothLEDevice device) {
        devices.put(device.getDeviceMac(), device);
        device.open();
    }

    public BluetoothLEDevice getDevice(String deviceMac) {
        return devices.get(deviceMac);
    }

    /** Disconnects and forgets the device. */
    public void remove(String deviceMac) {
        BluetoothLEDevice device = devices.remove(deviceMac);
        if (device != null) {
            device.close();
        }
    }
}
