package com.veldavio.aiwear.bracelet.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A steps ring: the part of the ring filled is current / target, with the current steps in the
 * middle and the bottom string under them.
 */
public class CircleProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** Where the ring starts and how far it goes, in degrees clockwise from 3 o'clock. */
    protected float startAngle = -90;
    protected float sweepAngle = 360;
    private int currentSteps;
    private int targetSteps;
    private String bottomString = "";

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public void setCurrentSteps(int currentSteps) {
        this.currentSteps = currentSteps;
        invalidate();
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
        invalidate();
    }

    public void setBottomString(String bottomString) {
        this.bottomString = bottomString;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - size / 2 + stroke, cy - size / 2 + stroke, cx + size / 2 - stroke, cy + size / 2 - stroke);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFE0E0E0);
        canvas.drawArc(rect, startAngle, sweepAngle, false, ringPaint);
        float ratio = targetSteps > 0 ? Math.min(1f, currentSteps / (float) targetSteps) : 0;
        ringPaint.setColor(0xFF1E88E5);
        canvas.drawArc(rect, startAngle, sweepAngle * ratio, false, ringPaint);
        textPaint.setTextSize(size / 6);
        canvas.drawText(String.valueOf(currentSteps), cx, cy, textPaint);
        textPaint.setTextSize(size / 14);
        canvas.drawText(bottomString, cx, cy + size / 6, textPaint);
    }
}
