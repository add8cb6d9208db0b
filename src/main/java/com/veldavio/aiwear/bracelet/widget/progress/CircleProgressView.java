package com.veldavio.aiwear.bracelet.widget.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring filled from 0 to 100. startProgressAnimation fills it in two seconds from where it is,
 * reporting each step; the last step is exactly 100.
 */
public class CircleProgressView extends View {

    public interface CircleProgressUpdateListener {
        void onCircleProgressStart(View view);

        void onCircleProgressUpdate(View view, float progress);

        void onCircleProgressFinished(View view);
    }

    private static final long FULL_DURATION = 2000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private ValueAnimator animator;
    private CircleProgressUpdateListener listener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressViewUpdateListener(CircleProgressUpdateListener listener) {
        this.listener = listener;
    }

    public void startProgressAnimation() {
        stopProgressAnimation();
        animator = ValueAnimator.ofFloat(progress, 100f);
        animator.setDuration((long) (FULL_DURATION * (100f - progress) / 100f));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = a.getAnimatedFraction() >= 1f ? 100f : (float) a.getAnimatedValue();
            invalidate();
            if (listener != null) {
                listener.onCircleProgressUpdate(this, progress);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onCircleProgressStart(CircleProgressView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onCircleProgressFinished(CircleProgressView.this);
                }
            }
        });
        animator.start();
    }

    /**
     * Stops filling; the ring keeps its current progress.
     */
    public void stopProgressAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopProgressAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 16;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - size / 2 + stroke, cy - size / 2 + stroke, cx + size / 2 - stroke, cy + size / 2 - stroke);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x33FFFFFF);
        canvas.drawOval(rect, paint);
        paint.setColor(0xFFEF5350);
        canvas.drawArc(rect, -90, 360 * progress / 100f, false, paint);
    }
}
