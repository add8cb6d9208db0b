// Stand-in for MPAndroidChart's LineData (com.github.PhilJay:MPAndroidChart, not served): only the members that the app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineData extends ChartData<LineDataSet> {

    public LineData() {
        super(new ArrayList<LineDataSet>());
    }
}
