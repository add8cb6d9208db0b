/*
 * Supplies seven localized weekday names starting with Sunday, so X index 0 is Sunday and 6 is
 * Saturday.
 */
package com.veldavio.aiwear.bracelet.widget.chart.x;

import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.chart.XValueFormatter;

public class XWeekValueFormatter extends XValueFormatter {

    @Override
    protected String[] initValues() {
        // The strings are read once, when the formatter is constructed, so a later locale change
        // appears only in a newly built formatter.
        return new String[]{
                App.getInstance().getString(R.string.sunday),
                App.getInstance().getString(R.string.monday),
                App.getInstance().getString(R.string.tuesday),
                App.getInstance().getString(R.string.wednesday),
                App.getInstance().getString(R.string.thursday),
                App.getInstance().getString(R.string.friday),
                App.getInstance().getString(R.string.saturday)
        };
    }
}
