// Stand-in for MPAndroidChart's BarChartRenderer (com.github.PhilJay:MPAndroidChart, not served): only the members that the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {

    protected BarDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mShadowPaint = new Paint();
    protected Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Draws every bar, barWidth x-units wide and centred on its x, from zero to its value. */
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        RectF r = mViewPortHandler.getContentRect();
        float half = data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = mChart.toPixelX(e.getX() - half);
                float right = mChart.toPixelX(e.getX() + half);
                if (right < r.left || left > r.right) continue;
                if (mChart.isDrawBarShadowEnabled()) c.drawRect(left, r.top, right, r.bottom, mShadowPaint);
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(left, mChart.toPixelY(Math.max(e.getY(), 0f)), right,
                        mChart.toPixelY(Math.min(e.getY(), 0f)), mRenderPaint);
            }
        }
    }

    /** Draws the value of each visible bar above its top, or just inside it, through drawValue. */
    public void drawValues(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        float offset = Utils.convertDpToPixel(4.5f);
        for (IBarDataSet set : mChart.getBarData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            mValuePaint.setTextSize(set.getValueTextSize());
            float shift = mChart.isDrawValueAboveBarEnabled() ? -offset : offset + set.getValueTextSize();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x = mChart.toPixelX(e.getX());
                if (x < r.left || x > r.right) continue;
                drawValue(c, set.getValueFormatter().getFormattedValue(e.getY()), x,
                        mChart.toPixelY(e.getY()) + shift, set.getValueTextColor());
            }
        }
    }

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }
}
