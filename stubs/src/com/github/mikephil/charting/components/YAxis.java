// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart, not served): only the members that the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpaceTop = 10f;
    private boolean mDrawZeroLine;

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    /** Adds getSpaceTop() percent of the range above and 10 percent below, unless the minimum is set. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        float range = mAxisMaximum - mAxisMinimum;
        mAxisMaximum += range / 100f * mSpaceTop;
        if (!mCustomAxisMin) mAxisMinimum -= range / 10f;
    }
}
