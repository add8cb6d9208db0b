/*
 * Keeps the ruler position as a pixel offset and the chosen tick as an index from startTick. Drags
 * move offset directly, and the nearest tick becomes selected; setSelectedIndex snaps offset back
 * to selected * spacing. onDraw places ticks by that offset relative to the centre mark.
 * setRulerRange must be called before use, since count starts at 0 and every selection is clamped
 * to 0..count.
 */
package com.veldavio.aiwear.bracelet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.veldavio.aiwear.bracelet.utils.DisplayUtil;

/**
 * A horizontal ruler dragged under a fixed centre mark. Ticks are 1/textFactor of a unit apart,
 * every unit is labelled and every bigStrip-th tick is longer. Dragging reports each new tick;
 * releasing snaps to the nearest tick and reports completion.
 */
public class RulerSelectView extends View {

    /**
     * onRulerChange fires only when the selected tick actually changes, and setSelectedValue also
     * fires it; onRulerChangeComplete fires on each release or cancel.
     */
    public interface RulerSelectChangeListener {
        void onRulerChange(RulerSelectView rulerSelectView, int position, float value);

        void onRulerChangeComplete(RulerSelectView rulerSelectView);
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel distance between neighbouring ticks, fixed at 10dp.
     */
    private final int spacing;
    /** The first tick, counted in ticks from 0. */
    private int startTick;
    /**
     * Number of tick steps in the range; indexes run 0..count, so there are count + 1 ticks.
     */
    private int count;
    private int factor = 1;
    private int textFactor = 10;
    private int bigStrip = 5;
    private int selected;
    /** Scroll in pixels: selected * spacing when at rest. */
    private float offset;
    /**
     * The x of the last touch event, used to turn a move into a pixel delta.
     */
    private float lastX;
    private RulerSelectChangeListener listener;

    public RulerSelectView(Context context) {
        this(context, null);
    }

    public RulerSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DisplayUtil.dp2px(context, 10);
        tickPaint.setColor(0xFF999999);
        tickPaint.setStrokeWidth(DisplayUtil.dp2px(context, 1));
        markPaint.setColor(0xFF1E88E5);
        markPaint.setStrokeWidth(DisplayUtil.dp2px(context, 3));
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(DisplayUtil.dp2px(context, 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Values run from start * factor to end * factor, with textFactor ticks per factor.
     */
    public void setRulerRange(float start, int end, int factor, int bigStrip, int textFactor) {
        this.factor = factor;
        this.bigStrip = bigStrip;
        this.textFactor = textFactor;
        // start is rounded into whole ticks: start 30.5 with textFactor 10 gives tick 305.
        startTick = Math.round(start * textFactor);
        // Continuing the example, end 200 gives 2000 - 305 = 1695 steps; an end below start gives
        // 0.
        count = Math.max(0, end * textFactor - startTick);
        // Re-clamps the current selection to the new range and redraws, without calling the
        // listener.
        setSelectedIndex(selected);
    }

    public void setRulerRange(int start, int end, int factor) {
        setRulerRange(start, end, factor, 5, 10);
    }

    /**
     * Moves to the tick nearest value and tells the listener, as a drag does.
     */
    public void setSelectedValue(float value) {
        // The value goes into ticks and then to an index: factor 1, textFactor 10, startTick 300
        // and value 65.3 give round(653) - 300 = 353, clamped afterwards.
        setSelectedIndex(Math.round(value * textFactor / factor) - startTick);
        if (listener != null) {
            listener.onRulerChange(this, selected, valueAt(selected));
        }
    }

    public void setSelectedValue(int value) {
        setSelectedValue((float) value);
    }

    public void setRulerSelectChangeListener(RulerSelectChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Clamping keeps selected inside 0..count, and resetting offset snaps the ruler exactly onto
     * that tick.
     */
    private void setSelectedIndex(int index) {
        selected = Math.max(0, Math.min(count, index));
        offset = selected * spacing;
        invalidate();
    }

    private float valueAt(int index) {
        // The sum is multiplied as int before the float division: (300 + 353) * 1 / 10f gives
        // 65.3.
        return (startTick + index) * factor / (float) textFactor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops a scrolling parent from taking over the drag while the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises offset and moves towards higher ticks; offset
                // stays between 0 and count * spacing.
                offset = Math.max(0, Math.min(count * spacing, offset + lastX - event.getX()));
                lastX = event.getX();
                // Rounding to the nearest tick means selection changes halfway between ticks,
                // while the ruler itself still moves smoothly.
                int index = Math.round(offset / spacing);
                if (index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onRulerChange(this, selected, valueAt(selected));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel the ruler snaps to the last selected tick before completion
                // is reported.
                setSelectedIndex(selected);
                if (listener != null) {
                    listener.onRulerChangeComplete(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        int h = getHeight();
        // Only ticks within half a width of the centre on either side are drawn, clamped to
        // 0..count.
        int first = Math.max(0, (int) ((offset - centre) / spacing));
        int last = Math.min(count, (int) ((offset + centre) / spacing) + 1);
        for (int i = first; i <= last; i++) {
            // Tick i sits at the centre when offset equals i * spacing, so the selected tick lines
            // up under the mark.
            float x = centre + i * spacing - offset;
            int tick = startTick + i;
            float len = h / 6f;
            // Whole units get the longest tick and a label: tick 650 with textFactor 10 and factor
            // 1 prints 65.
            if (tick % textFactor == 0) {
                len = h / 3f;
                canvas.drawText(String.valueOf(tick / textFactor * factor), x, len + textPaint.getTextSize() * 1.5f, textPaint);
            } else if (tick % bigStrip == 0) {
                len = h / 4.5f;
            }
            canvas.drawLine(x, 0, x, len, tickPaint);
        }
        // The centre mark is drawn last so it stays on top of the ticks under it.
        canvas.drawLine(centre, 0, centre, h / 2.5f, markPaint);
    }
}
