// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, not served): only the members that the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

/** Draws each data set as a line, straight or smoothed, with its fill, circles and values. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        for (LineDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) continue;
            Path line = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY());
                if (i == 0) {
                    line.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    Entry p = set.getEntryForIndex(i - 1);
                    float mid = (toPixelX(p.getX()) + x) / 2f;
                    line.cubicTo(mid, toPixelY(p.getY()), mid, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // The fill runs down to the bottom of the content area in this stub, where the
                // library closes it on the line given by the data set's fill formatter.
                fill.lineTo(toPixelX(set.getEntryForIndex(n - 1).getX()), r.bottom);
                fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), r.bottom);
                fill.close();
                Drawable d = set.getFillDrawable();
                if (d != null) {
                    c.save();
                    c.clipPath(fill);
                    d.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                    d.draw(c);
                    c.restore();
                } else {
                    mPaint.setColor(set.getColor());
                    // The fill takes the line colour at alpha 85, where the library uses the set's
                    // own fill colour and fill alpha.
                    mPaint.setAlpha(85);
                    c.drawPath(fill, mPaint);
                }
            }
            mLinePaint.setColor(set.getColor());
            // Every line is drawn 1 dp wide here, where the library uses the data set's line
            // width.
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            c.drawPath(line, mLinePaint);
            mLinePaint.setStrokeWidth(0f);
            if (!set.isDrawCirclesEnabled()) continue;
            // Circles are fixed at 4 dp with a white 2 dp hole here, where the library takes the
            // circle radius, hole radius and hole colour from the data set.
            float radius = Utils.convertDpToPixel(4f);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                mPaint.setColor(set.getCircleColor());
                c.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), radius, mPaint);
                mPaint.setColor(Color.WHITE);
                c.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), radius / 2f, mPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            mPaint.setTextSize(set.getValueTextSize());
            mPaint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX());
                if (x < r.left || x > r.right) continue;
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x,
                        toPixelY(e.getY()) - Utils.convertDpToPixel(6f), mPaint);
            }
        }
    }
}
