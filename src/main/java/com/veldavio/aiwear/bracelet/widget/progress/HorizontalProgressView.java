/*
 * Paints a light rounded track across the whole view, then a blue rounded fill over it whose width
 * follows the percentage stored by setEndProgress, which also asks for a redraw.
 */
package com.veldavio.aiwear.bracelet.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded horizontal bar filled to a percentage.
 */
public class HorizontalProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float endProgress;

    public HorizontalProgressView(Context context) {
        super(context);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * progress in percent, 0 to 100; NaN counts as 0.
     */
    public void setEndProgress(float progress) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        endProgress = Float.isNaN(progress) ? 0 : Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives both ends a full round cap.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFEEEEEE);
        canvas.drawRoundRect(rect, r, r, paint);
        // The same rect is reused with only its right edge moved. On a 300 px wide view at 40
        // percent, the fill ends at 120 px.
        rect.right = getWidth() * endProgress / 100f;
        paint.setColor(0xFF1E88E5);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
