package com.veldavio.aiwear.bracelet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.veldavio.aiwear.bracelet.utils.DisplayUtil;

/**
 * A track with a round thumb. Dragging the thumb reports the distance slid; letting go at the
 * right end unlocks, anywhere else the thumb goes back to the start.
 */
public class SlideToUnlockView extends View {

    public interface CallBack {
        void onSlide(int distance);

        void onUnlocked();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private CallBack callBack;
    private float thumbX;
    private float downX;
    private boolean dragging;

    public SlideToUnlockView(Context context) {
        this(context, null);
    }

    public SlideToUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x66000000);
        thumbPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(DisplayUtil.dp2px(context, 14));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private float maxX() {
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = event.getX() <= thumbX + getHeight();
                downX = event.getX() - thumbX;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    thumbX = Math.max(0, Math.min(maxX(), event.getX() - downX));
                    invalidate();
                    if (callBack != null) {
                        callBack.onSlide((int) thumbX);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean unlocked = dragging && event.getActionMasked() == MotionEvent.ACTION_UP && thumbX >= maxX();
                dragging = false;
                thumbX = 0;
                invalidate();
                if (unlocked && callBack != null) {
                    callBack.onUnlocked();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2f;
        rect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        canvas.drawText("Slide to unlock >>", getWidth() / 2f + r, r - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.drawCircle(thumbX + r, r, r * 0.85f, thumbPaint);
    }
}
