/*
 * MainTask that, when run, builds an SDialog on the stored Context and shows it with the sleep
 * dialog title and content strings.
 */
package com.veldavio.aiwear.bracelet.module.task;

import android.content.Context;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.launchstarter.task.MainTask;
import com.veldavio.aiwear.bracelet.widget.dialog.SDialog;

public class SleepAccuracyTask extends MainTask {
    /**
     * Kept from the constructor because run needs it both to build the dialog and to resolve the
     * strings.
     */
    private Context context;

    public SleepAccuracyTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SDialog sDialog = new SDialog(context);
        sDialog.setTitleContent(context.getString(R.string.sleepDialogTitle),context.getString(R.string.sleepDialogContent));
        sDialog.show();
    }
}
