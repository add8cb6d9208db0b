package com.veldavio.aiwear.bracelet.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow from a layout, built by PopupWindowBuilder and shown over the activity's window.
 */
public class CustomPopWindow {

    private final Activity activity;
    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        activity = (Activity) builder.context;
        popupWindow = new PopupWindow(LayoutInflater.from(activity).inflate(builder.layoutId, null), builder.width, builder.height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
    }

    public void showAtLocation(int gravity, int x, int y) {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, x, y);
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private int layoutId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable;

        /**
         * context must be an Activity.
         */
        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
