// Stand-in for the UTE band SDK's BLEServiceOperate (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses, talking to bandsim.SimulatedBand.
package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.yc.pedometer.utils.CalendarUtils;
import com.yc.pedometer.utils.GlobalVariable;

import bandsim.SimulatedBand;

/**
 * Brings up the BLE service (ServiceStatusCallback 39), scans and connects. A scan finds the simulated band;
 * connecting to it gives ICallback 20 (connected) and, after the SDK's own time sync, 6. While linked, the band's
 * step count (SimulatedBand.walk) is pushed to DataProcessing's step listener as the day's totals.
 */
public class BLEServiceOperate {
    private static BLEServiceOperate instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scan = this::advertise;
    private BluetoothLeService service;
    private ServiceStatusCallback statusCallback;
    private DeviceScanInterfacer scanListener;
    private String linked;

    private BLEServiceOperate(Context context) {
        this.context = context;
        SimulatedBand.post(() -> {
            service = new BluetoothLeService();
            if (statusCallback != null) {
                statusCallback.OnServiceStatuslt(39);
            }
        });
    }

    public static synchronized BLEServiceOperate getInstance(Context context) {
        if (instance == null) {
            instance = new BLEServiceOperate(context.getApplicationContext());
        }
        return instance;
    }

    static BluetoothLeService service() {
        return instance == null ? null : instance.service;
    }

    static boolean linked() {
        return instance != null && instance.linked != null;
    }

    public void setServiceStatusCallback(ServiceStatusCallback callback) {
        statusCallback = callback;
    }

    public BluetoothLeService getBleService() {
        return service;
    }

    public void setDeviceScanListener(DeviceScanInterfacer listener) {
        scanListener = listener;
    }

    public boolean isSupportBle4_0() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public void startLeScan() {
        handler.post(scan);
    }

    public void stopLeScan() {
        handler.removeCallbacks(scan);
    }

    private void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String name = SimulatedBand.name(), mac = SimulatedBand.mac();
        if (scanListener == null || name == null || mac == null || adapter == null || !adapter.isEnabled()) {
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        try {
            // Under Robolectric the device's name is held by its shadow.
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, name);
        } catch (ReflectiveOperationException e) {
            // not under Robolectric: the system knows the name
        }
        scanListener.LeScanCallback(device, SimulatedBand.data().rssi, new byte[0]);
    }

    public void connect(String mac) {
        if (linked != null || !SimulatedBand.answers(mac, false)) {
            return;
        }
        linked = mac;
        SimulatedBand.stepPush = () -> {
            StepChangeListener listener = DataProcessing.getInstance(context).stepListener;
            if (listener != null) {
                listener.onStepChange(UTESQLOperate.getInstance(context).queryRunWalkInfo(CalendarUtils.getCalendar(0)));
            }
        };
        SimulatedBand.post(() -> {
            WriteCommandToBLE.result(20);
            String version = SimulatedBand.data().firmware;
            if (version != null) {
                context.sendBroadcast(new Intent(GlobalVariable.READ_BLE_VERSION_ACTION).putExtra("get_ble_version", version));
            }
            WriteCommandToBLE.result(6);
        });
    }

    public void disConnect() {
        if (linked != null) {
            linked = null;
            SimulatedBand.stepPush = null;
            SimulatedBand.post(() -> WriteCommandToBLE.result(19));
        }
    }
}
