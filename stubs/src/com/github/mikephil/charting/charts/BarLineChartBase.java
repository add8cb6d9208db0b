// Stand-in for MPAndroidChart's BarLineChartBase (com.github.PhilJay:MPAndroidChart, not served): only the members that the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart on x and y axes. It shows at most setVisibleXRangeMaximum x-units at a time; a drag
 * moves that window when dragging is enabled.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Paint mLinePaint;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mPinchZoom;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mHighlightPerDrag = true;
    private float mVisibleXMax = Float.MAX_VALUE;
    private float mPanX, mTouchX, mMinX, mRangeX, mFullX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * The scale flags and the pinch-zoom flag are only stored; this stub has no pinch or
     * double-tap zoom, unlike MPAndroidChart, and changes the visible x window only through
     * setVisibleXRangeMaximum and dragging.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /**
     * Stored and returned only: this stub draws no highlight while dragging, where MPAndroidChart
     * highlights the value under the finger when this is enabled.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDrag;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXMax = maxXRange;
        invalidate();
    }

    /** Shows the start of the x range again. */
    public void resetZoom() {
        mPanX = 0f;
        invalidate();
    }

    public float toPixelX(float x) {
        RectF r = mViewPortHandler.getContentRect();
        return r.left + (x - mMinX) / mRangeX * r.width();
    }

    public float toPixelY(float y) {
        return toPixelY(mAxisLeft, y);
    }

    private float toPixelY(YAxis axis, float y) {
        RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * r.height();
    }

    /** Extra x range on each side of the data. */
    protected float getXPadding() {
        return 0f;
    }

    protected abstract void drawData(Canvas c);

    protected abstract void drawValues(Canvas c);

    @Override
    protected void drawChart(Canvas c) {
        float pad = getXPadding();
        mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mFullX = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        mRangeX = Math.min(mFullX, mVisibleXMax);
        mPanX = Math.max(0f, Math.min(mPanX, mFullX - mRangeX));
        mMinX = mXAxis.getAxisMinimum() + mPanX;

        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() + mXAxis.getYOffset() : 0f;
        float min = Utils.convertDpToPixel(15f);
        RectF r = mViewPortHandler.getContentRect();
        r.set(Math.max(min, mExtraLeft + labelWidth(mAxisLeft)),
                Math.max(min, mExtraTop + (xBottom ? 0f : xLabels) + legendSpace(Legend.LegendVerticalAlignment.TOP)),
                getWidth() - Math.max(min, mExtraRight + labelWidth(mAxisRight)),
                getHeight() - Math.max(min, mExtraBottom + (xBottom ? xLabels : 0f) + legendSpace(Legend.LegendVerticalAlignment.BOTTOM)));

        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(r, mPaint);
        }
        drawXAxis(c, r, xBottom);
        drawYAxis(c, r, mAxisLeft, true);
        drawYAxis(c, r, mAxisRight, false);
        mLinePaint.setColor(Color.GRAY);
        float zero = toPixelY(0f);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawZeroLineEnabled() && zero >= r.top && zero <= r.bottom) {
            c.drawLine(r.left, zero, r.right, zero, mLinePaint);
        }
        if (mDrawBorders) c.drawRect(r, mLinePaint);
        c.save();
        c.clipRect(r);
        drawData(c);
        c.restore();
        drawValues(c);
    }

    private String label(AxisBase axis, float value) {
        String s = axis.getValueFormatter().getAxisLabel(value, axis);
        return s == null ? "" : s;
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        mPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float v : axis.computeLabels(axis.getAxisMinimum(), axis.getAxisMaximum())) {
            width = Math.max(width, mPaint.measureText(label(axis, v)));
        }
        return width + Utils.convertDpToPixel(5f);
    }

    private void drawXAxis(Canvas c, RectF r, boolean bottom) {
        if (!mXAxis.isEnabled()) return;
        float edge = bottom ? r.bottom : r.top;
        mLinePaint.setColor(Color.GRAY);
        if (mXAxis.isDrawAxisLineEnabled()) c.drawLine(r.left, edge, r.right, edge, mLinePaint);
        mPaint.setTextSize(mXAxis.getTextSize());
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextAlign(Paint.Align.CENTER);
        float y = bottom ? edge + mXAxis.getYOffset() + mXAxis.getTextSize() : edge - mXAxis.getYOffset();
        for (float v : mXAxis.computeLabels(mMinX, mMinX + mRangeX)) {
            float x = toPixelX(v);
            if (mXAxis.isDrawGridLinesEnabled()) c.drawLine(x, r.top, x, r.bottom, mLinePaint);
            if (mXAxis.isDrawLabelsEnabled()) c.drawText(label(mXAxis, v), x, y, mPaint);
        }
    }

    private void drawYAxis(Canvas c, RectF r, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        float edge = left ? r.left : r.right;
        float gap = Utils.convertDpToPixel(5f);
        mLinePaint.setColor(Color.GRAY);
        if (axis.isDrawAxisLineEnabled()) c.drawLine(edge, r.top, edge, r.bottom, mLinePaint);
        mPaint.setTextSize(axis.getTextSize());
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : axis.computeLabels(axis.getAxisMinimum(), axis.getAxisMaximum())) {
            float y = toPixelY(axis, v);
            if (axis.isDrawGridLinesEnabled()) c.drawLine(r.left, y, r.right, y, mLinePaint);
            if (axis.isDrawLabelsEnabled()) c.drawText(label(axis, v), left ? edge - gap : edge + gap, y + axis.getTextSize() / 3f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drag pans only the x window, and only while the visible range is shorter than the
        // whole axis; the pan stops the moment the finger lifts, without the fling deceleration
        // MPAndroidChart applies.
        if (!mDragEnabled || mRangeX >= mFullX) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mPanX -= (event.getX() - mTouchX) / mViewPortHandler.getContentRect().width() * mRangeX;
            invalidate();
        }
        mTouchX = event.getX();
        return true;
    }
}
