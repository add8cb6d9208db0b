/*
 * Gives a RecyclerView adapter an item manager that listens to each row's SwipeLayout and tracks
 * which layouts have an open menu. In Single mode, opening one row closes all the others. Binding
 * a row makes the manager the layout's listener and closes the layout, because a recycled view can
 * still be open from the row it showed before.
 */
package com.veldavio.aiwear.bracelet.widget.swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.aiwear.bracelet.widget.swipe.interfaces.SwipeLayout;
import com.veldavio.aiwear.bracelet.widget.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

/**
 * A RecyclerView adapter whose rows hold a SwipeLayout (getSwipeLayoutResourceId). Subclasses
 * call mItemManger.bind at the end of onBindViewHolder.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final ItemManager mItemManger = new ItemManager();

    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        // The mode starts as null, so until Single is set, opened menus collect in the set without
        // closing one another.
        mItemManger.mode = mode;
    }

    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Keeps the rows whose menus are open.
     */
    public class ItemManager implements SwipeLayout.SwipeListener {
        private Attributes.Mode mode;
        private final Set<SwipeLayout> shownLayouts = new HashSet<>();

        /**
         * A bound row starts closed.
         */
        public void bind(View itemView, int position) {
            // The subclass supplies the id for each position, and the row view must contain a
            // SwipeLayout with that id.
            SwipeLayout layout = itemView.findViewById(getSwipeLayoutResourceId(position));
            layout.setSwipeListener(this);
            layout.close();
            shownLayouts.remove(layout);
        }

        public void closeAllItems() {
            for (SwipeLayout layout : shownLayouts) {
                layout.close();
            }
            shownLayouts.clear();
        }

        public void removeShownLayouts(SwipeLayout layout) {
            shownLayouts.remove(layout);
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                for (SwipeLayout other : shownLayouts) {
                    if (other != layout) {
                        other.close();
                    }
                }
                // Clearing after the loop also drops the layout that was just opened; the add
                // below puts it back, so the set then holds only that one.
                shownLayouts.clear();
            }
            shownLayouts.add(layout);
        }
    }
}
