// Stand-in for MPAndroidChart's ViewPortHandler (com.github.PhilJay:MPAndroidChart, not served): only the members that the app calls. Holds the chart's content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }
}
