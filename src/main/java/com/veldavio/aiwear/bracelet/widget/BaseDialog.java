/*
 * Builds a dialog from a layout through Builder: the builder collects the layout id, window size,
 * gravity, animation, cancel flags and click listeners keyed by view id. create passes the builder
 * to the private constructor, which inflates the layout first and then applies window settings and
 * binds each listener to its view, so every listener id has to exist in that layout.
 */
package com.veldavio.aiwear.bracelet.widget;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.veldavio.aiwear.bracelet.R;

/**
 * A dialog built from a layout by Builder; click listeners are bound to views of that layout by id.
 */
public class BaseDialog extends Dialog {

    /**
     * CENTER is the only type; it applies the platform dialog animation, and leaving the type null
     * applies none.
     */
    public enum AnimInType {
        CENTER
    }

    /**
     * Receives the dialog too, so a handler can dismiss it.
     */
    public interface BaseOnClickListener {
        void onDialogClickListener(BaseDialog dialog, View view);
    }

    private BaseDialog(Activity activity, Builder builder) {
        super(activity, R.style.my_dialog);
        // The content view must be set before the listener loop, which looks views up in it.
        setContentView(builder.layoutId);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = getWindow();
        window.setGravity(builder.gravity);
        // With no layoutParams the window keeps the size given by the theme and layout.
        if (builder.layoutParams != null) {
            window.setLayout(builder.layoutParams.width, builder.layoutParams.height);
        }
        if (builder.animType == AnimInType.CENTER) {
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
        // A SparseArray is walked by position, calling keyAt for the view id and valueAt for its
        // listener.
        for (int i = 0; i < builder.listeners.size(); i++) {
            BaseOnClickListener listener = builder.listeners.valueAt(i);
            // findViewById returns null for an id outside the layout, so each registered id has to
            // belong to it.
            findViewById(builder.listeners.keyAt(i)).setOnClickListener(v -> listener.onDialogClickListener(this, v));
        }
    }

    public static class Builder {
        /**
         * Left at 0 unless setLayout is called, and the constructor inflates whatever id is here.
         */
        private int layoutId;
        private ViewGroup.LayoutParams layoutParams;
        private AnimInType animType;
        /**
         * The dialog can be cancelled by back and by touching outside unless the builder turns
         * these off; gravity defaults to centre.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int gravity = Gravity.CENTER;
        private final SparseArray<BaseOnClickListener> listeners = new SparseArray<>();

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * Only width and height are used, as the window's size.
         */
        public Builder layoutParams(ViewGroup.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder animType(AnimInType animType) {
            this.animType = animType;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Sets the window gravity applied in the constructor, a Gravity constant such as BOTTOM.
         */
        public Builder Gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * A later listener for the same id replaces the earlier one.
         */
        public Builder addOnClickListener(int viewId, BaseOnClickListener listener) {
            listeners.put(viewId, listener);
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current settings, so one builder can
         * create several.
         */
        public BaseDialog create(Activity activity) {
            return new BaseDialog(activity, this);
        }
    }
}
