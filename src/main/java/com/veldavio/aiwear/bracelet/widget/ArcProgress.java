package com.veldavio.aiwear.bracelet.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.veldavio.aiwear.bracelet.widget.progress.CircleProgress;

/**
 * The steps ring drawn as a 270-degree arc open at the bottom.
 */
public class ArcProgress extends CircleProgress {

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        startAngle = 135;
        sweepAngle = 270;
    }
}
