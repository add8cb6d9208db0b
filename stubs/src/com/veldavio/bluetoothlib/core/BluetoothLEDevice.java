// Stand-in for BluetoothLEDevice of the maker's BLE library (com.veldavio.bluetoothlib, not served): only the members that the app uses.
package com.veldavio.bluetoothlib.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.veldavio.bluetoothlib.bean.BluetoothDeviceData;
import com.veldavio.bluetoothlib.bean.BluetoothOptions;
import com.veldavio.bluetoothlib.listener.BluetoothDeviceDataCallback;
import com.veldavio.bluetoothlib.listener.BluetoothDeviceStateListener;

import java.util.ArrayList;
import java.util.List;

import bandsim.SimulatedBand;

/**
 * One BLE device. Here the link reaches the simulated band: connecting to its MAC gives onStateChange(connected),
 * setCharacteristicIndication() and onReady; written bytes go to the band and its answers come back as
 * onDataChanged, all on the main thread.
 */
public class BluetoothLEDevice {
    private final BluetoothOptions options;
    private final List<BluetoothDeviceDataCallback> dataCallbacks = new ArrayList<>();
    private final List<BluetoothDeviceStateListener> stateListeners = new ArrayList<>();
    private boolean connected;

    public BluetoothLEDevice(Context context, BluetoothOptions options) {
        this.options = options;
    }

    public BluetoothOptions getBluetoothOptions() {
        return options;
    }

    public String getDeviceMac() {
        return options.getDeviceMac();
    }

    public String getName() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(getDeviceMac()).getName();
    }

    public boolean isConnected() {
        return connected;
    }

    public void addDeviceDataCallback(BluetoothDeviceDataCallback callback) {
        if (!dataCallbacks.contains(callback)) {
            dataCallbacks.add(callback);
        }
    }

    public void addDeviceStateListener(BluetoothDeviceStateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeDeviceStateListener(BluetoothDeviceStateListener listener) {
        stateListeners.remove(listener);
    }

    /** Called when the services are found, before onReady, to turn on notifications. */
    public void setCharacteristicIndication() {
    }

    public void writeCharacteristic(byte[] data) {
        if (!connected) {
            return;
        }
        for (byte[] answer : SimulatedBand.write(data)) {
            SimulatedBand.post(() -> {
                for (BluetoothDeviceDataCallback callback : new ArrayList<>(dataCallbacks)) {
                    callback.onDataChanged(new BluetoothDeviceData(getDeviceMac(), answer));
                }
            });
        }
    }

    void open() {
        SimulatedBand.post(() -> {
            String mac = getDeviceMac();
            if (connected) {
                return;
            }
            if (!SimulatedBand.answers(mac, true)) {
                for (BluetoothDeviceStateListener listener : new ArrayList<>(stateListeners)) {
                    listener.onConnectTimeout(mac);
                }
                return;
            }
            connected = true;
            for (BluetoothDeviceStateListener listener : new ArrayList<>(stateListeners)) {
                listener.onStateChange(mac, BluetoothGatt.STATE_CONNECTING, BluetoothGatt.STATE_CONNECTED);
            }
            setCharacteristicIndication();
            for (BluetoothDeviceStateListener listener : new ArrayList<>(stateListeners)) {
                listener.onReady(mac);
            }
        });
    }

    void close() {
        if (connected) {
            connected = false;
            SimulatedBand.post(() -> {
                for (BluetoothDeviceStateListener listener : new ArrayList<>(stateListeners)) {
                    listener.onStateChange(getDeviceMac(), BluetoothGatt.STATE_CONNECTED, BluetoothGatt.STATE_DISCONNECTED);
                }
            });
        }
    }
}
