/*
 * Nordic DFU service subclass that adjusts the firmware-update notifications. isDebug reports
 * false, and the foreground notification override adds nothing. Taps on the notifications target
 * NotificationActivity. Progress notifications get a localized title and text for each library
 * stage before the library's own progress handling runs.
 */
package com.veldavio.aiwear.bracelet.net.service;

import android.app.Activity;

import androidx.core.app.NotificationCompat;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.notification.NotificationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {

    /**
     * Returning false keeps the library's debug mode off.
     */
    @Override
    protected boolean isDebug() {
        return false;
    }

    /**
     * Empty override, so the foreground notification keeps whatever the library already put on the
     * builder.
     */
    @Override
    protected void updateForegroundNotification(final NotificationCompat.Builder builder) {
        // do nothing
    }
    /**
     * Activity that the library's notifications point to.
     */
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }

    /**
     * Maps each library progress constant to a title and text pair; any value not listed here
     * falls to the default pair.
     */
    @Override
    protected void updateProgressNotification(NotificationCompat.Builder builder, int progress) {
        // Customize notification content
        String title;
        String text;
        switch (progress) {
            case DfuBaseService.PROGRESS_CONNECTING:
                title = getString(R.string.dfu_progress_connecting_title);
                text = getString(R.string.dfu_progress_connecting_text);
                break;
            case DfuBaseService.PROGRESS_STARTING:
                title = getString(R.string.dfu_progress_starting_title);
                text = getString(R.string.dfu_progress_starting_text);
                break;
            case DfuBaseService.PROGRESS_ENABLING_DFU_MODE:
                title = getString(R.string.dfu_progress_enabling_mode_title);
                text = getString(R.string.dfu_progress_enabling_mode_text);
                break;
            case DfuBaseService.PROGRESS_VALIDATING:
                title = getString(R.string.dfu_progress_validating_title);
                text = getString(R.string.dfu_progress_validating_text);
                break;
            case DfuBaseService.PROGRESS_DISCONNECTING:
                title = getString(R.string.dfu_progress_disconnecting_title);
                text = getString(R.string.dfu_progress_disconnecting_text);
                break;
            case DfuBaseService.PROGRESS_COMPLETED:
                title = getString(R.string.dfu_progress_completed_title);
                text = getString(R.string.dfu_progress_completed_text);
                break;
            case DfuBaseService.PROGRESS_ABORTED:
                title = getString(R.string.dfu_progress_aborted_title);
                text = getString(R.string.dfu_progress_aborted_text);
                break;
            default:
                title = getString(R.string.dfu_progress_default_title);
                text = getString(R.string.dfu_progress_default_text);
        }
        // Set before calling super, so the library's handling receives a builder with these texts
        // already applied.
        builder.setContentTitle(title).setContentText(text);
        super.updateProgressNotification(builder, progress);
    }
}
