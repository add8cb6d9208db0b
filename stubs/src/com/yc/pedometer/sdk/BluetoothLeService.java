// Stand-in for the UTE band SDK's BluetoothLeService (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses, talking to bandsim.SimulatedBand.
package com.yc.pedometer.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.yc.pedometer.listener.OxygenRealListener;

/** The SDK's BLE service; BLEServiceOperate brings it up and the band's answers go to its listeners. */
public class BluetoothLeService extends Service {
    ICallback callback;
    OxygenRealListener oxygenListener;

    public void setICallback(ICallback callback) {
        this.callback = callback;
    }

    public void setOxygenListener(OxygenRealListener listener) {
        oxygenListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
