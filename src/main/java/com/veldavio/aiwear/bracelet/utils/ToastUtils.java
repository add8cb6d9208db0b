/*
 * Shows short toasts through one shared Toast built with ToastCompat from the context stored by
 * init(). init() must run before the first showToast.
 */
package com.veldavio.aiwear.bracelet.utils;

import android.content.Context;
import android.widget.Toast;

import me.drakeet.support.toast.ToastCompat;

/**
 * @Description Toast工具类
 */

public class ToastUtils {

    private static Context context;
    private static Toast mToast;

    //初始化
    public static void init(Context context) {
        // Keeping only the application context means the static field never holds on to an
        // Activity.
        ToastUtils.context = context.getApplicationContext();
    }

    /**
     * 获取Context
     *
     * @return context
     */
    public static Context getContext() {
        if (context != null) {
            return context;
        } else {
            // Thrown on the first showToast if init() was never called.
            throw new NullPointerException("请先调用init()方法");
        }
    }

    public static void showToast(String msg) {
        // The toast is created once and later calls only replace its text, so successive messages
        // reuse the same instance.
        if (mToast == null) {
            mToast = ToastCompat.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

}
