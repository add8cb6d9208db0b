/*
 * Draws the SeekBar as usual, then writes the current progress as a centered number at the point
 * on the track that the progress has reached, using one text paint that is set up in the
 * constructor and reused on each draw.
 */
package com.veldavio.aiwear.bracelet.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.veldavio.aiwear.bracelet.utils.DisplayUtil;

/**
 * A SeekBar that writes its progress above the thumb.
 */
public class HorizontalProgressBarWithNumber extends SeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(DisplayUtil.dp2px(context, 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        // The number's x scales progress onto the padded track. With a 200 px track, max 100 and
        // progress 25, it is centered 50 px past the left padding. A max of 0 or less puts it at
        // the left padding.
        float x = getPaddingLeft() + (getMax() > 0 ? track * getProgress() / (float) getMax() : 0);
        // Placing the baseline at minus the ascent puts the top of the text at the view's top
        // edge.
        canvas.drawText(String.valueOf(getProgress()), x, -textPaint.ascent(), textPaint);
    }
}
