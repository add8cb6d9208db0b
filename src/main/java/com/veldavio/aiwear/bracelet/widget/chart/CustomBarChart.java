/*
 * A BarChart whose value labels are drawn by CustomBarChartRenderer instead of the default bar
 * renderer.
 */
package com.veldavio.aiwear.bracelet.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

public class CustomBarChart extends BarChart {

    public CustomBarChart(Context context) {
        super(context);
    }

    public CustomBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // This must follow super.init(), which builds the animator this renderer needs and
        // installs the default renderer, which this line then replaces.
        mRenderer = new CustomBarChartRenderer(this, mAnimator, mViewPortHandler);
        setRenderer(mRenderer);
    }

}
