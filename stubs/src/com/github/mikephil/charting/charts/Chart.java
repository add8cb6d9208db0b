// Stand-in for MPAndroidChart's Chart (com.github.PhilJay:MPAndroidChart, not served): only the members that the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A view that keeps its data and settings and draws them; subclasses draw the data in drawChart. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Description mDescription;
    protected Legend mLegend;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mHighlightPerTap = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mLogEnabled;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Runs from the constructor: subclass fields are not initialised yet. */
    protected void init() {
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        mDescription = new Description();
        mLegend = new Legend();
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * The argument is ignored and the chart only redraws, while MPAndroidChart marks the given
     * values as highlighted; this stub draws no highlights at all.
     */
    public void highlightValues(Object[] highs) {
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Extra space in dp around the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = Utils.convertDpToPixel(left);
        mExtraTop = Utils.convertDpToPixel(top);
        mExtraRight = Utils.convertDpToPixel(right);
        mExtraBottom = Utils.convertDpToPixel(bottom);
    }

    /**
     * Stored and returned only: a tap highlights nothing in this stub, unlike MPAndroidChart,
     * which highlights the tapped value when this is enabled.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTap;
    }

    /**
     * The value is clamped to 0 to 0.999 as in MPAndroidChart, but this stub never reads it, since
     * a drag here stops on release with no deceleration.
     */
    public void setDragDecelerationFrictionCoef(float newValue) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(newValue, 0.999f));
    }

    /**
     * Stored only: this stub writes no log output, while MPAndroidChart logs chart events when
     * this is enabled.
     */
    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (mData == null || mData.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mPaint.setColor(mNoDataTextColor);
                mPaint.setTextSize(Utils.convertDpToPixel(12f));
                mPaint.setTextAlign(Paint.Align.CENTER);
                c.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        // The description is never drawn in this stub, while MPAndroidChart draws an enabled
        // description text in a corner of the chart.
        drawChart(c);
        drawLegend(c);
    }

    protected abstract void drawChart(Canvas c);

    /** The height the legend takes at the given edge. */
    protected float legendSpace(Legend.LegendVerticalAlignment edge) {
        return mLegend.isEnabled() && mLegend.getVerticalAlignment() == edge
                ? mLegend.getTextSize() + 2 * mLegend.getYOffset() : 0f;
    }

    /** One form in the data set's colour and its label for each labelled data set, in a row. */
    private void drawLegend(Canvas c) {
        if (!mLegend.isEnabled()) return;
        float form = Utils.convertDpToPixel(8f);
        float space = Utils.convertDpToPixel(6f);
        mPaint.setTextSize(mLegend.getTextSize());
        mPaint.setTextAlign(Paint.Align.LEFT);
        float width = -space;
        for (IDataSet<?> set : mData.getDataSets()) {
            if (!TextUtils.isEmpty(set.getLabel())) width += form + space / 2 + mPaint.measureText(set.getLabel()) + space;
        }
        if (width <= 0f) return;
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER: x = (getWidth() - width) / 2f; break;
            case RIGHT: x = getWidth() - width - mExtraRight - space; break;
            default: x = mExtraLeft + space;
        }
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? mLegend.getYOffset() + mLegend.getTextSize() : getHeight() - mLegend.getYOffset();
        float formY = y - mLegend.getTextSize() / 3f;
        for (IDataSet<?> set : mData.getDataSets()) {
            if (TextUtils.isEmpty(set.getLabel())) continue;
            mPaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                c.drawCircle(x + form / 2, formY, form / 2, mPaint);
            } else {
                c.drawRect(x, formY - form / 2, x + form, formY + form / 2, mPaint);
            }
            x += form + space / 2;
            mPaint.setColor(mLegend.getTextColor());
            c.drawText(set.getLabel(), x, y, mPaint);
            x += mPaint.measureText(set.getLabel()) + space;
        }
    }
}
