package com.veldavio.aiwear.bracelet.widget.chart.x;

import com.veldavio.aiwear.bracelet.widget.chart.XValueFormatter;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class XYearValueFormatter extends XValueFormatter {

    @Override
    protected String[] initValues() {
        // One label per month, in the default locale's short names: index 0 is January. The
        // symbols hold a 13th, empty month, which is dropped.
        return Arrays.copyOf(DateFormatSymbols.getInstance().getShortMonths(), 12);
    }
}
