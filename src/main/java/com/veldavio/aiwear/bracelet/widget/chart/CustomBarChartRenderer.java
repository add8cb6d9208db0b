/*
 * Draws each bar's value label lifted 20dp above its usual spot, over a filled light-orange
 * rectangle 30dp wide centred on the label's x.
 */
package com.veldavio.aiwear.bracelet.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomBarChartRenderer extends BarChartRenderer {



    /**
     * These are half-widths and half-heights of the label box, plus the lift shared by box and
     * text, converted to pixels once when the renderer is built.
     */
    private final float BG_RECT_WIDTH = Utils.convertDpToPixel(15f) ;
    private final float BG_RECT_HEIGHT = Utils.convertDpToPixel(12f) ;
    private final float MOVE_UP_DISTANCE = Utils.convertDpToPixel(20f) ;

    private Paint mValueBgPaint ;

    public CustomBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mValueBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueBgPaint.setStyle(Paint.Style.FILL);
        mValueBgPaint.setColor(Color.rgb(255, 201, 160));
        mValueBgPaint.setAntiAlias(true);
    }


    @Override
    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        // draw a filled background box, shifted up, behind the value label
        float left = x - BG_RECT_WIDTH  ;
        float right = x + BG_RECT_WIDTH  ;
        float top = y - BG_RECT_HEIGHT - MOVE_UP_DISTANCE;
        // Ascent is negative, so adding descent and ascent raises the bottom edge by about the
        // text height; both edges also move up by the same lift as the text.
        float bottom = y + BG_RECT_HEIGHT + mValuePaint.descent() + mValuePaint.ascent() - MOVE_UP_DISTANCE;

        // The int casts truncate each edge to a whole pixel.
        Rect rect = new Rect((int)left, (int)top, (int) right, (int)bottom) ;
        // The box is painted before the text so that the label stays on top of it.
        c.drawRect(rect, mValueBgPaint);

        // The same paint serves every label, so its colour is set again on each call.
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y - MOVE_UP_DISTANCE , mValuePaint);
    }
}
