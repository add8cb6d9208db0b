/*
 * Holds the values of one live reading. No constructor is declared, so every field starts at zero
 * until its setter is called.
 */
package com.veldavio.aiwear.bracelet.device.bean;

/**
 * One real-time reading of the band: heart rates, blood pressure and blood oxygen.
 */
public class FreeFitRealTimeHeartRate {
    /**
     * The only field with a getter; the six others can be set, but this class gives no way to read
     * them back.
     */
    private int heartRate;
    private int avgHeartRate;
    /**
     * High and low heart rate are separate ints beside the average, and nothing here checks that
     * low is at or below high.
     */
    private int highHeartRate;
    private int lowHeartRate;
    private int highBloodPressure;
    private int lowBloodPressure;
    private int bloodOxygen;

    public int getHeartRate() {
        return this.heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setHighHeartRate(int highHeartRate) {
        this.highHeartRate = highHeartRate;
    }

    public void setLowHeartRate(int lowHeartRate) {
        this.lowHeartRate = lowHeartRate;
    }

    public void setHighBloodPressure(int highBloodPressure) {
        this.highBloodPressure = highBloodPressure;
    }

    public void setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }
}
