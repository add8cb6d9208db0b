package com.veldavio.aiwear.bracelet.widget.chart.x;

import com.veldavio.aiwear.bracelet.widget.chart.XValueFormatter;

import java.util.Calendar;

public class XMonthValueFormatter extends XValueFormatter {

    @Override
    protected String[] initValues() {
        // One label per day of the current month: index 0 is "1" and the last is its day count.
        String[] values = new String[Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(i + 1);
        }
        return values;
    }
}
