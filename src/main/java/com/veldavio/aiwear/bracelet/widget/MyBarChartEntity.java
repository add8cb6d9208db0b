package com.veldavio.aiwear.bracelet.widget;

/**
 * One bar of MyBarChart: its X label and its height.
 */
public class MyBarChartEntity {

    private final String x;
    private final double y;

    public MyBarChartEntity(String x, double y) {
        this.x = x;
        this.y = y;
    }

    public String getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
