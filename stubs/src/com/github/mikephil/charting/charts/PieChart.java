// Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart, not served): only the members that the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

/** Draws the first data set as slices clockwise from getRotationAngle() (0 is 3 o'clock), with its hole. */
public class PieChart extends Chart<PieData> {

    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    /** Shows each value as its percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /**
     * This has no effect in this stub, since drawChart draws no centre text; in the library it
     * turns the centre text on or off.
     */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    @Override
    protected void drawChart(Canvas c) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float left = mExtraLeft;
        float top = mExtraTop + legendSpace(Legend.LegendVerticalAlignment.TOP);
        float w = getWidth() - left - mExtraRight;
        float h = getHeight() - top - mExtraBottom - legendSpace(Legend.LegendVerticalAlignment.BOTTOM);
        float radius = Math.max(0f, Math.min(w, h) / 2f - set.getSelectionShift());
        float cx = left + w / 2f;
        float cy = top + h / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getY();
        if (total <= 0f) return;

        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f;
            mPaint.setColor(set.getColor(i));
            c.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            // Here the transparent circle is always drawn under the hole, even when its radius is
            // not larger than the hole's; the library skips it in that case.
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            c.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            c.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }

        float textRadius = mDrawHole ? radius * (1f + mHoleRadius / 100f) / 2f : radius * 0.7f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + textRadius * (float) Math.cos(mid);
            float y = cy + textRadius * (float) Math.sin(mid);
            angle += sweep;
            if (set.isDrawValuesEnabled()) {
                mPaint.setTextSize(set.getValueTextSize());
                mPaint.setColor(set.getValueTextColor());
                c.drawText(set.getValueFormatter().getFormattedValue(mUsePercentValues ? e.getY() / total * 100f : e.getY()), x, y, mPaint);
                y += set.getValueTextSize();
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                mPaint.setTextSize(Utils.convertDpToPixel(13f));
                mPaint.setColor(Color.WHITE);
                c.drawText(e.getLabel(), x, y, mPaint);
            }
        }
    }
}
