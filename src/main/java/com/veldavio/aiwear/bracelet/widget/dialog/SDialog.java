package com.veldavio.aiwear.bracelet.widget.dialog;

import android.content.Context;

/**
 * Same dialog as MDialog, under the name the sleep tip uses.
 */
public class SDialog extends MDialog {

    public SDialog(Context context) {
        super(context);
    }
}
