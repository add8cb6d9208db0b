/*
 * A loading dialog whose view is built in code rather than from a layout: a vertical panel holding
 * a ProgressBar and a message line. The message stays hidden until setContent is given non-empty
 * text.
 */
package com.veldavio.aiwear.bracelet.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.utils.DisplayUtil;

/**
 * A spinner with an optional message on a dark rounded panel.
 */
public class LoadingDialog extends Dialog {

    private final TextView tvContent;

    public LoadingDialog(Context context) {
        super(context, R.style.my_dialog);
        // The base unit is 16dp, converted once; padding and corner radius derive from it.
        int pad = DisplayUtil.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Sides get twice the padding of top and bottom, 32dp against 16dp.
        root.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha 0xCC, about 80 percent opaque, so the spinner stands out from the
        // screen behind.
        bg.setColor(0xCC000000);
        // pad / 2f gives an 8dp corner radius.
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setPadding(0, pad / 2, 0, 0);
        // Starts hidden so a dialog without a message shows only the spinner.
        tvContent.setVisibility(View.GONE);
        root.addView(tvContent);
        setContentView(root);
    }

    /**
     * An empty message hides the text line.
     */
    public void setContent(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    /**
     * Delegates to Dialog.setCanceledOnTouchOutside.
     */
    public void setCancledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
