/*
 * Clips all drawing of the view to the largest circle centred in its bounds.
 */
package com.veldavio.aiwear.bracelet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a circle, background included.
 */
public class RobotCircleImageView extends ImageView {

    private final Path clip = new Path();

    public RobotCircleImageView(Context context) {
        super(context);
    }

    public RobotCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overriding draw rather than onDraw puts the background inside the clip as well as the image.
     */
    @Override
    public void draw(Canvas canvas) {
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and restoring to the count keeps the clip from leaking into whatever the parent
        // draws next.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
