/*
 * Slides a row's surface left over a menu placed at its right edge, and uses the surface's
 * translationX as the only record of whether the row is open. onInterceptTouchEvent records where
 * a gesture starts and claims it once a horizontal move passes the touch slop. onTouchEvent then
 * drags the surface within minus the menu width to 0, snaps it open or shut when the finger lifts,
 * and tells the SwipeListener when it opens. A gesture detector reports double taps, together with
 * whether they landed on the surface.
 */
package com.veldavio.aiwear.bracelet.widget.swipe.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row with a menu under it: the first child is the menu (at the right edge), the last child the
 * surface. Dragging the surface left uncovers the menu; letting go opens or closes it, whichever
 * is nearer. A tap on the closed surface is a click, a tap on the open one closes it.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        /** The menu stays in place and the surface slides off it. */
        LayDown
    }

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    public interface OnceClickListener {
        void onOnceClick(SwipeLayout layout, boolean surface);
    }

    /**
     * Told when the menu has been opened, for the adapter's item manager.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);
    }

    /**
     * The platform's scaled distance, in pixels, that a move must cover before it counts as a
     * drag.
     */
    private final int touchSlop;
    private final GestureDetector doubleTapDetector;
    private ShowMode showMode = ShowMode.LayDown;
    private DoubleClickListener doubleClickListener;
    private OnceClickListener onceClickListener;
    private SwipeListener swipeListener;
    private float downX;
    private float downY;
    /**
     * The surface's translation at touch-down, so a drag that starts from the open position
     * continues from minus the menu width instead of jumping back.
     */
    private float downTranslation;
    /**
     * Set when a gesture turns into a horizontal drag, and cleared on up, cancel or a new down.
     * While it is set, interception returns true.
     */
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        doubleTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick(SwipeLayout.this, isOnSurface(e));
                }
                return true;
            }
        });
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setOnceClickListener(OnceClickListener listener) {
        onceClickListener = listener;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    private View surface() {
        // The surface is the last child, drawn on top; callers must ensure that at least one child
        // exists.
        return getChildAt(getChildCount() - 1);
    }

    private int menuWidth() {
        // With a single child there is no menu, so opening leaves the surface at 0.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public boolean isOpen() {
        // Any negative translation counts as open, including a surface left partway through a
        // drag.
        return getChildCount() > 0 && surface().getTranslationX() < 0;
    }

    public void open() {
        // The listener is told on every call, even when the row is already open; the adapter's set
        // absorbs the repeats.
        surface().setTranslationX(-menuWidth());
        if (swipeListener != null) {
            swipeListener.onOpen(this);
        }
    }

    public void close() {
        if (getChildCount() > 0) {
            surface().setTranslationX(0);
        }
    }

    private boolean isOnSurface(MotionEvent e) {
        View s = surface();
        // The layout bounds are shifted by the translation. With the surface at 0 to 400 and
        // translated by -120, touches below x = 280 hit it, and the uncovered menu from 280 on
        // does not.
        return e.getX() >= s.getLeft() + s.getTranslationX() && e.getX() < s.getRight() + s.getTranslationX();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(0);
            int w = menu.getMeasuredWidth();
            // Moves the menu flush against the right padding, keeping the top and bottom from the
            // default FrameLayout pass.
            menu.layout(getWidth() - getPaddingRight() - w, menu.getTop(), getWidth() - getPaddingRight(), menu.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTranslation = getChildCount() > 0 ? surface().getTranslationX() : 0;
                dragging = false;
                doubleTapDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A move is a drag only when its horizontal travel exceeds both the slop and its
                // vertical travel, so vertical scrolls stay with the parent list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops the parent list from taking over the rest of the gesture once a drag
                    // has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent instead of to the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        // The down was already fed to the detector during interception; feeding it here as well
        // would count it twice.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            doubleTapDetector.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps the later events of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // The translation is clamped to the menu. With a 120 px menu, dragging 50 px
                    // right from open (-120) gives -70, and any further left stays at -120.
                    surface().setTranslationX(Math.max(-menuWidth(), Math.min(0, downTranslation + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Snaps to the nearer end: with a 120 px menu, -70 lies past -60 and opens,
                    // while -50 closes.
                    if (surface().getTranslationX() < -menuWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                } else if (isOpen()) {
                    // A tap on an open row closes it instead of counting as a click.
                    close();
                } else {
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag snaps the same way as a release, but a cancelled tap neither
                // closes the row nor clicks.
                if (dragging) {
                    if (surface().getTranslationX() < -menuWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * With a once-click listener set, a click goes to it (on the surface); otherwise to the
     * ordinary click listener.
     */
    @Override
    public boolean performClick() {
        if (onceClickListener != null) {
            onceClickListener.onOnceClick(this, true);
            return true;
        }
        return super.performClick();
    }
}
