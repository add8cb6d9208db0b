/*
 * Opens the share popup from pop_share_layout at full width and wrap-content height, with outside
 * touches enabled, and shows it at the bottom with no offset.
 */
package com.veldavio.aiwear.bracelet.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.veldavio.aiwear.bracelet.R;

public class PopWindow {

    /**
     * 分享界面
     */
    public static void showSharePopWindow(Context context){
        new CustomPopWindow.PopupWindowBuilder(context)
                .setView(R.layout.pop_share_layout)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(Gravity.BOTTOM,0,0);
    }
}
