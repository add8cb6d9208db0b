/*
 * Draws a solid centre circle and, while an animator runs, three rings that grow from the edge of
 * the centre circle out to half the view's shorter side while fading out. start() creates a
 * looping animator that runs from 0 to 1; each update writes phase and asks for a redraw. stop()
 * and detaching from the window cancel the animator and reset phase. When no animator exists,
 * onDraw draws only the centre circle.
 */
package com.veldavio.aiwear.bracelet.widget.wave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A filled core circle with rings that spread out and fade while started.
 */
public class DiffuseView extends View {

    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0xFFEF5350;
    private int coreColor = 0xFFC62828;
    /** 0 to 1, how far the rings have spread in the current cycle. */
    private float phase;
    private ValueAnimator animator;

    public DiffuseView(Context context) {
        super(context);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The rings' colour, as a colour resource id.
     */
    public void setColor(int colorRes) {
        color = getResources().getColor(colorRes, null);
        invalidate();
    }

    /**
     * The core's colour, as a colour resource id.
     */
    public void setCoreColor(int colorRes) {
        coreColor = getResources().getColor(colorRes, null);
        invalidate();
    }

    public void start() {
        // A second start() while one is running does nothing, so at most one animator writes
        // phase.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // One spread takes 3000 ms at constant speed and repeats until cancel() is called.
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here cancels the endlessly repeating animator, so it no longer redraws a view
        // that is off screen.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For example, a 300x200 view gives a centre of (150,100), max 100 and a core radius of
        // about 33.3.
        float max = Math.min(cx, cy);
        float core = max / 3;
        if (animator != null) {
            for (int i = 0; i < RINGS; i++) {
                // Each ring is offset by i/3 of a cycle. At phase 0.5, ring 2 gets (0.5+0.667)%1 =
                // 0.167, so its alpha is 212 and its radius is 33.3+66.7*0.167, about 44.4.
                float f = (phase + i / (float) RINGS) % 1f;
                paint.setColor(color);
                paint.setAlpha((int) (255 * (1 - f)));
                canvas.drawCircle(cx, cy, core + (max - core) * f, paint);
            }
        }
        // The paint fills by default, so each ring is a filled disc; drawing the core last keeps
        // it on top.
        paint.setColor(coreColor);
        canvas.drawCircle(cx, cy, core, paint);
    }
}
