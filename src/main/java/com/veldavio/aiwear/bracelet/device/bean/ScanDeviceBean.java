/*
 * Pairs a BluetoothDevice with an int signal value in a mutable holder that is filled through its
 * setters.
 */
package com.veldavio.aiwear.bracelet.device.bean;

import android.bluetooth.BluetoothDevice;

public class ScanDeviceBean {
    private BluetoothDevice device;
    private int signal;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Boxes the primitive field, so the result is never null and is 0 until setSignal runs.
     */
    public Integer getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }
}
