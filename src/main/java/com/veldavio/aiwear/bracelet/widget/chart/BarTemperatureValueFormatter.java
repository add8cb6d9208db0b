/*
 * Turns a bar's value into a temperature label by adding the lowest Y-axis temperature from the
 * shared YTemperatureValueFormatter, then printing at most one decimal.
 */
package com.veldavio.aiwear.bracelet.widget.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class BarTemperatureValueFormatter extends ValueFormatter {

    private DecimalFormat decimalFormat;
    private YTemperatureValueFormatter mFormatter ;

    public BarTemperatureValueFormatter(YTemperatureValueFormatter formatter){
        mFormatter = formatter ;
        decimalFormat = new DecimalFormat("##.#");
    }


    @Override
    public String getFormattedValue(float value) {
        // bar values are offsets from the lowest temperature on the Y axis
        float realTemp = mFormatter.getTemperatureFirst() + value ;

        // For example, 2.5 gives 36.5, shown as "36.5"; 2.0 shows "36" because the "#" digits drop
        // a zero fraction.
        String formatResult = decimalFormat.format(realTemp) ;
        return formatResult;
    }
}
