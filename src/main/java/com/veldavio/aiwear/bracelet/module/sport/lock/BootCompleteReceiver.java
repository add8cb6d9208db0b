/*
 * Starts LockerService on whatever broadcast this receiver gets; onReceive ignores the intent and
 * passes on only the context.
 */
package com.veldavio.aiwear.bracelet.module.sport.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 开机启动
 *
 */

public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        LockerService.startService(context);
    }
}
