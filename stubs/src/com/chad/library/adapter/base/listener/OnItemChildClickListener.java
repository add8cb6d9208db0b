// Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemChildClickListener (com.github.CymChad:BaseRecyclerViewAdapterHelper, not served): a RecyclerView touch listener that reports taps on the child views registered with BaseViewHolder.addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {
    private View pressed;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressed = childAt(rv, e);
        } else if (action == MotionEvent.ACTION_UP && pressed != null && pressed == childAt(rv, e)) {
            BaseViewHolder holder = (BaseViewHolder) rv.findContainingViewHolder(pressed);
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
            int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
            View view = pressed;
            pressed = null;
            if (position >= 0) onSimpleItemChildClick(adapter, view, position);
        } else if (action != MotionEvent.ACTION_MOVE) {
            pressed = null;
        }
        return false;
    }

    private static View childAt(RecyclerView rv, MotionEvent e) {
        View item = rv.findChildViewUnder(e.getX(), e.getY());
        if (item == null || !(rv.getChildViewHolder(item) instanceof BaseViewHolder)) return null;
        Rect rect = new Rect();
        for (int id : ((BaseViewHolder) rv.getChildViewHolder(item)).getChildClickViewIds()) {
            View child = item.findViewById(id);
            if (child == null || !child.isShown()) continue;
            rect.set(0, 0, child.getWidth(), child.getHeight());
            rv.offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) return child;
        }
        return null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
