/*
 * A ViewPager with swipe paging turned off: it never intercepts child touches, and its own touch
 * handling bypasses the paging drag, so pages change only from code.
 */
package com.veldavio.aiwear.bracelet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止手势滑动切换页面的ViewPager
 */
public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On page 0, touches go unconsumed and pass back to the parent; on any other page they are
        // consumed and ignored.
        if (getCurrentItem()==0){
            return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
