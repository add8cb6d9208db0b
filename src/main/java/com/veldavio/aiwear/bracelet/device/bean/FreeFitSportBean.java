package com.veldavio.aiwear.bracelet.device.bean;

/**
 * Heart rate and steps that the band sends during a sport.
 */
public class FreeFitSportBean {
    private int heartRate;
    private int steps;

    public int getHeartRate() {
        return this.heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getSteps() {
        return this.steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
