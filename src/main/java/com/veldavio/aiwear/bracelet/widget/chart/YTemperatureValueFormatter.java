/*
 * Labels Y-axis indices 0 to 7 as 34 to 41 ℃, and exposes the lowest temperature so bar values can
 * be stored as offsets from it.
 */
package com.veldavio.aiwear.bracelet.widget.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class YTemperatureValueFormatter extends ValueFormatter {

    private  final int[] mTemperature = new int[]{34,35,36,37,38,39,40,41} ;

    public YTemperatureValueFormatter(){

    }

    @Override
    public String getFormattedValue(float value) {
        // For example, 1.5 truncates to index 1 and shows "35℃", while 8 or above shows nothing.
        if(value >= mTemperature.length){
            return "" ;
        }
        return mTemperature[(int)value] + "℃";
    }

    public int getTemperatureFirst(){
        return mTemperature[0] ;
    }


    public int getNumber(){
        return mTemperature.length ;
    }
}
