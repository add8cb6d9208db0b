/*
 * Clips the whole button, background included, to a pill shape whose corner radius tracks the
 * current height.
 */
package com.veldavio.aiwear.bracelet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button whose ends are rounded to half its height.
 */
public class RoundCornerButton extends Button {

    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public RoundCornerButton(Context context) {
        super(context);
    }

    public RoundCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of half the height makes the ends semicircles; on a 48px-high button, r is 24.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, r, r, Path.Direction.CW);
        // Save and restore limit the clip to this button's own drawing.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
