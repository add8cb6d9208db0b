package com.veldavio.aiwear.bracelet.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Adapts the resources to a design width: one "pt" becomes 1/designWidth of the screen width.
 */
public class AdaptScreenUtils {

    public static Resources adaptWidth(Resources resources, int designWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.xdpi = metrics.widthPixels * 72f / designWidth;
        return resources;
    }
}
