package com.veldavio.aiwear.bracelet.device.bean;

/**
 * Combines a heart rate, a high and a low blood-pressure value and a blood-oxygen value taken at
 * one instant, together with a nullable id and an upload flag. The time is kept only as
 * milliseconds, with no split calendar fields and no text. Values come in through the
 * seven-argument constructor or the setters; the empty constructor leaves id null, the numbers
 * zero and the flag false. No value is range-checked.
 */
public class FreeFitHeartBloodOxygen {
    private Long id;
    private int heartRate;
    private int highBloodPressure;
    private int lowBloodPressure;
    private int bloodOxygen;
    /**
     * The only time field, so any grouping by day or hour has to be worked out from it by the
     * caller.
     */
    private long timeInMillis;
    private boolean isUploaded;

    public FreeFitHeartBloodOxygen(Long id, int heartRate, int highBloodPressure, int lowBloodPressure, int bloodOxygen, long timeInMillis, boolean isUploaded) {
        this.id = id;
        this.heartRate = heartRate;
        this.highBloodPressure = highBloodPressure;
        this.lowBloodPressure = lowBloodPressure;
        this.bloodOxygen = bloodOxygen;
        this.timeInMillis = timeInMillis;
        this.isUploaded = isUploaded;
    }

    public FreeFitHeartBloodOxygen() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHighBloodPressure() {
        return this.highBloodPressure;
    }

    public void setHighBloodPressure(int highBloodPressure) {
        this.highBloodPressure = highBloodPressure;
    }

    public int getLowBloodPressure() {
        return this.lowBloodPressure;
    }

    public void setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
    }

    public int getBloodOxygen() {
        return this.bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public long getTimeInMillis() {
        return this.timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public boolean getIsUploaded() {
        return this.isUploaded;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }
}
