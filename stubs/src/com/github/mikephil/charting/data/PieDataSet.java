// Stand-in for MPAndroidChart's PieDataSet (com.github.PhilJay:MPAndroidChart, not served): only the members that the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    private boolean mDrawIcons = true;
    private MPPointF mIconsOffset = new MPPointF(0f, 0f);
    private float mShift = Utils.convertDpToPixel(18f);

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setIconsOffset(MPPointF offset) {
        mIconsOffset = offset;
    }

    public MPPointF getIconsOffset() {
        return mIconsOffset;
    }

    /** The room, in dp, kept around the pie for a highlighted slice. */
    public void setSelectionShift(float shift) {
        mShift = Utils.convertDpToPixel(shift);
    }

    public float getSelectionShift() {
        return mShift;
    }
}
