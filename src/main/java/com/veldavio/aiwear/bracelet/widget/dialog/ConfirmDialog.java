/*
 * Shows a single-button notice with an icon and a message set through setContent; its confirm
 * button only dismisses the dialog unless a listener is supplied.
 */
package com.veldavio.aiwear.bracelet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavio.aiwear.bracelet.R;

/**
 * 提示框
 */


public class ConfirmDialog extends Dialog {

    private ImageView titleIcon;
    private TextView tvContent;
    private TextView tvConfirm;

    public ConfirmDialog(Context context) {
        super(context,R.style.my_dialog);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialog_view=inflater.inflate(R.layout.dialog_find_bracelet,null);
        titleIcon = dialog_view.findViewById(R.id.ivIcon);
        tvContent = dialog_view.findViewById(R.id.tv_content);
        tvConfirm = dialog_view.findViewById(R.id.tvConfirm);
        setContentView(dialog_view);
        // Default handler, which only closes the dialog and checks isShowing first.
        tvConfirm.setOnClickListener((v)->{
            if(isShowing()){
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Replaces the constructor's dismiss-only handler: the given listener runs first with the
     * clicked view, then the dialog is dismissed, this time without the isShowing check.
     */
    public void setOnclickLisenter(View.OnClickListener onclickLisenter) {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickLisenter.onClick(v);
                dismiss();
            }
        });
    }
}
