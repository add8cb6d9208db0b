package com.veldavio.aiwear.bracelet.device.bean;

/**
 * Holds one weight reading as a double, with its start time in milliseconds, that time again split
 * into year, month, day and hour and as text, a nullable id and an upload flag. The calendar
 * fields and the text are stored as passed and never worked out from startTimeInMillis, so the
 * caller must keep them matching. After the empty constructor, weight is 0.0, the other numbers
 * are zero, id and timeStr are null and the flag is false.
 */
public class WeightBean {
    private Long id;
    /**
     * A double, where the other reading beans use ints, so fractional values are kept exactly as
     * given.
     */
    private double weight;
    private long startTimeInMillis;
    private int year;
    private int month;
    private int day;
    private int hour;
    private String timeStr;
    private boolean isUploaded;

    public WeightBean(Long id, double weight, long startTimeInMillis, int year, int month, int day, int hour, String timeStr, boolean isUploaded) {
        this.id = id;
        this.weight = weight;
        this.startTimeInMillis = startTimeInMillis;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.timeStr = timeStr;
        this.isUploaded = isUploaded;
    }

    public WeightBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getWeight() {
        return this.weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public long getStartTimeInMillis() {
        return this.startTimeInMillis;
    }

    public void setStartTimeInMillis(long startTimeInMillis) {
        this.startTimeInMillis = startTimeInMillis;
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
