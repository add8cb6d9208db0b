/*
 * Sets the horizontal spacing of RecyclerView items laid out in rows of itemNum. The first item in
 * each row gets itemSpaceLeft on its left, the last gets it on its right, and every inner edge
 * gets half of itemSpaceCenter, so neighboring items end up a full itemSpaceCenter apart.
 */
package com.veldavio.aiwear.bracelet.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private int itemSpaceLeft;
    private int itemSpaceCenter;
    private int itemNum;
    public RecyclerItemDecoration(int itemSpaceLeft, int itemSpaceCenter,int itemNum) {
        this.itemSpaceLeft = itemSpaceLeft;
        this.itemSpaceCenter = itemSpaceCenter;
        this.itemNum = itemNum;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Offsets are set only while the parent already has children; otherwise outRect is left as
        // it was passed in.
        if (parent.getChildCount() > 0) {
            // Position modulo itemNum picks the column: with itemNum 3, positions 0, 3 and 6 take
            // the first branch and 2, 5 and 8 the second. With itemNum 1, every item takes the
            // first branch.
            if(itemPosition %itemNum == 0){
                outRect.left = itemSpaceLeft;
                outRect.right = itemSpaceCenter/2;
            }else if (itemPosition%itemNum == itemNum-1)
            {
                outRect.left = itemSpaceCenter/2;
                outRect.right = itemSpaceLeft;
            }else {
                outRect.left = itemSpaceCenter/2;
                outRect.right = itemSpaceCenter/2;
            }

        }

    }
}
