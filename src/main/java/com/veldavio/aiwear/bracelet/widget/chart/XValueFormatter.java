/*
 * Maps an X-axis index to a label from an array that a subclass returns from initValues, called
 * once in the constructor.
 */
package com.veldavio.aiwear.bracelet.widget.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class XValueFormatter extends ValueFormatter{

    protected  String[] mValues ;

    protected XValueFormatter(){
        this.mValues = initValues();
    }

    protected abstract String[] initValues() ;

    @Override
    public String getFormattedValue(float value) {
        // Indices past the end show nothing; 2.7 truncates to index 2.
        if(value >= mValues.length){
            return "" ;
        }
        return mValues[(int)value] ;
    }

    public int getNumber(){
        return mValues.length ;
    }
}
