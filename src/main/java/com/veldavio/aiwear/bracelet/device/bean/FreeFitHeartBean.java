package com.veldavio.aiwear.bracelet.device.bean;

/**
 * Holds one heart-rate record: a single heart value beside maximum, minimum and average rates, the
 * time in milliseconds, that time again as year, month, day, hour and text, and an upload flag.
 * The class computes none of these values. Max, min and avg are stored as given and never checked
 * against heart or against each other, and the calendar fields are not derived from timeMillis.
 * The long constructor fills everything in one call; after the empty one, id and timeStr are null,
 * every number is zero and the flag is false.
 */
public class FreeFitHeartBean {
    private Long id;
    private int heart;
    private int maxHeartRate;
    private int minHeartRate;
    private int avgHeartRate;
    /**
     * Called timeMillis here, while the blood-oxygen, blood-pressure and weight beans call it
     * startTimeInMillis, so code that copies between them has to map the name by hand.
     */
    private long timeMillis;
    private int year;
    private int month;
    private int day;
    private int hour;
    private String timeStr;
    private boolean isUploaded;

    /**
     * Four int rates come one after another, so a call that mixes up their order still compiles
     * and quietly stores the wrong value in each field.
     */
    public FreeFitHeartBean(Long id, int heart, int maxHeartRate, int minHeartRate, int avgHeartRate, long timeMillis, int year, int month, int day, int hour, String timeStr, boolean isUploaded) {
        this.id = id;
        this.heart = heart;
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.avgHeartRate = avgHeartRate;
        this.timeMillis = timeMillis;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.timeStr = timeStr;
        this.isUploaded = isUploaded;
    }

    public FreeFitHeartBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getHeart() {
        return this.heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getMaxHeartRate() {
        return this.maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMinHeartRate() {
        return this.minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public long getTimeMillis() {
        return this.timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public String getTimeStr() {
        return this.timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public boolean getIsUploaded() {
        return this.isUploaded;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }
}
