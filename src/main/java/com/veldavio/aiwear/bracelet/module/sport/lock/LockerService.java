/*
 * A started, unbound service whose only job is to own a screen-off receiver. The receiver is
 * registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
 * service, and each screen-off broadcast opens LockScreenActivity.
 */
package com.veldavio.aiwear.bracelet.module.sport.lock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps running in the background and shows LockScreenActivity over the keyguard each time the
 * screen goes off.
 */
public class LockerService extends Service {

    /**
     * Checks the action again even though the filter admits only screen-off, so another action
     * reaching it does nothing.
     */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                LockScreenActivity.newInstance(context);
            }
        }
    };

    public static void startService(Context context) {
        context.startService(new Intent(context, LockerService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in code because screen-off is only delivered to receivers registered at
        // runtime; onDestroy must unregister this same instance.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, which is harmless because it is not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
