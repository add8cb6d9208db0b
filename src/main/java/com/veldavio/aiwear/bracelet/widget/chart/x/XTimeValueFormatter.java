package com.veldavio.aiwear.bracelet.widget.chart.x;

import com.veldavio.aiwear.bracelet.widget.chart.XValueFormatter;

import java.util.Locale;

public class XTimeValueFormatter extends XValueFormatter {

    @Override
    protected String[] initValues() {
        // One label per hour of the day: index 0 is "00:00" and 23 is "23:00".
        String[] values = new String[24];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(Locale.US, "%02d:00", i);
        }
        return values;
    }
}
