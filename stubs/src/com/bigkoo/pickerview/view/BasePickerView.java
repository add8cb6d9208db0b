// Stand-in for Android-PickerView's BasePickerView (com.contrarywind:Android-PickerView, not served): a top bar (cancel, title, submit) over a row of wheels, shown in a dialog or in the given decor view.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.PickerBuilder;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    private final PickerBuilder<?> options;
    private final LinearLayout root, wheels;
    private final TextView title;
    private Dialog dialog;

    BasePickerView(PickerBuilder<?> o, View.OnClickListener cancelListener) {
        options = o;
        Context c = o.context;
        root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(o.bgColor);
        RelativeLayout bar = new RelativeLayout(c);
        bar.setId(id(c, "rv_topbar"));
        bar.setBackgroundColor(o.titleBgColor);
        TextView cancel = text(bar, "btnCancel", o.cancelText, o.subCalSize, o.cancelColor, RelativeLayout.ALIGN_PARENT_START);
        title = text(bar, "tvTitle", o.title, o.titleSize, o.titleColor, RelativeLayout.CENTER_IN_PARENT);
        TextView submit = text(bar, "btnSubmit", o.submitText, o.subCalSize, o.submitColor, RelativeLayout.ALIGN_PARENT_END);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(v);
            dismiss();
        });
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        root.addView(bar, -1, -2);
        wheels = new LinearLayout(c);
        root.addView(wheels, -1, -2);
    }

    /**
     * Looks the id up by name in the app's resources, giving 0 when none is defined; the library's
     * views use ids it defines.
     */
    private static int id(Context c, String name) {
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    private static TextView text(RelativeLayout bar, String id, String text, int size, int color, int rule) {
        TextView v = new TextView(bar.getContext());
        v.setId(id(bar.getContext(), id));
        v.setText(text);
        v.setTextSize(size);
        v.setTextColor(color);
        int pad = (int) (12 * bar.getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(rule);
        bar.addView(v, lp);
        return v;
    }

    WheelView addWheel(String label) {
        WheelView w = new WheelView(options.context);
        w.setCyclic(false);
        w.setLabel(label);
        w.setTextSize(options.contentSize);
        w.setDividerColor(options.dividerColor);
        wheels.addView(w, new LinearLayout.LayoutParams(0, -2, 1));
        return w;
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public <T extends View> T findViewById(int id) {
        return root.findViewById(id);
    }

    /**
     * Shows and hides with no slide animation here, unlike the library.
     */
    public void show() {
        // With dialog mode off and no decor view, this stub falls back to a dialog; the library
        // attaches to the activity's window decor view instead.
        if (!options.dialog && options.decorView != null) {
            if (root.getParent() == null) options.decorView.addView(root, new ViewGroup.LayoutParams(-1, -2));
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(-1, -2);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        else if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }

    public abstract void returnData();
}
