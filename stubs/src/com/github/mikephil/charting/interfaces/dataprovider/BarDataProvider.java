// Stand-in for MPAndroidChart's BarDataProvider (com.github.PhilJay:MPAndroidChart, not served): only the members that the app calls. What a BarChartRenderer reads from its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider {

    BarData getBarData();

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBarEnabled();

    /** The pixel x of an x value in the visible part of the chart. */
    float toPixelX(float x);

    /** The pixel y of a y value on the left axis. */
    float toPixelY(float y);
}
