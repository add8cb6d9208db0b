/*
 * Paints three translucent circles behind the image and then lets ImageView draw the image over
 * them, so the image always stays on top.
 */
package com.veldavio.aiwear.bracelet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image on three fading concentric circles; a scale animation on the view makes them ripple.
 */
public class RippleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleImageView(Context context) {
        super(context);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        for (int i = 0; i < 3; i++) {
            // The colour's RGB part is fixed and alpha rises per ring: i = 0 gives 0x30, 1 gives
            // 0x50, 2 gives 0x70.
            paint.setColor(0x1E88E5 | ((0x30 + i * 0x20) << 24));
            // Radii shrink to r, 0.8r and 0.6r; the smaller, more opaque rings are drawn later, so
            // the centre is darkest.
            canvas.drawCircle(cx, cy, r * (1 - i * 0.2f), paint);
        }
        super.onDraw(canvas);
    }
}
