// Stand-in for BluetoothOptions of the maker's BLE library (com.veldavio.bluetoothlib, not served): only the members that the app uses.
package com.veldavio.bluetoothlib.bean;

/** Connection options of one device; the simulated link uses the MAC only. */
public class BluetoothOptions {
    private String deviceMac;
    private boolean autoConnect;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public static class Builder {
        private final BluetoothOptions options = new BluetoothOptions();

        public Builder setDeviceMac(String mac) {
            options.deviceMac = mac;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            options.autoConnect = autoConnect;
            return this;
        }

        public Builder setServiceUUID(String uuid) {
            return this;
        }

        public Builder setWriteCharacteristicUUID(String uuid) {
            return this;
        }

        public Builder setNotifyCharacteristicUUID(String uuid) {
            return this;
        }

        public Builder setRetryConnectCount(int count) {
            return this;
        }

        public Builder setConnectTimeout(long millis) {
            return this;
        }

        public Builder setRetryInterval(long millis) {
            return this;
        }

        public Builder setRetryWhileScanning(boolean retry) {
            return this;
        }

        public BluetoothOptions build() {
            return options;
        }
    }
}
