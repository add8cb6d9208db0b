package com.veldavio.aiwear.bracelet.widget.dialog;

import android.content.Context;

/**
 * The confirm dialog with a title line above its text.
 */
public class MDialog extends ConfirmDialog {

    public MDialog(Context context) {
        super(context);
    }

    public void setTitleContent(String title, String content) {
        setContent(title + "\n\n" + content);
    }
}
