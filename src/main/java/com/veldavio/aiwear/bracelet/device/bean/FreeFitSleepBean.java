package com.veldavio.aiwear.bracelet.device.bean;

/**
 * Holds one sleep record: a start time in milliseconds, a sleep time and a sleep type as plain
 * ints, the year and month the record belongs to, a text time, a nullable id and an upload flag.
 * It keeps no day or hour field, so the stored fields alone allow grouping by month, but grouping
 * by day has to go through startTimeMillis or timeStr. Nothing here gives the unit of sleepTime or
 * the meaning of each sleepType value, and neither is checked. The empty constructor leaves the
 * ints zero and id and timeStr null.
 */
public class FreeFitSleepBean {
    private Long id;
    private long startTimeMillis;
    private int sleepTime;
    private int sleepType;
    private int year;
    private int month;
    private String timeStr;
    private boolean isUploaded;

    public FreeFitSleepBean(Long id, long startTimeMillis, int sleepTime, int sleepType, int year, int month, String timeStr, boolean isUploaded) {
        this.id = id;
        this.startTimeMillis = startTimeMillis;
        this.sleepTime = sleepTime;
        this.sleepType = sleepType;
        this.year = year;
        this.month = month;
        this.timeStr = timeStr;
        this.isUploaded = isUploaded;
    }

    public FreeFitSleepBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStartTimeMillis() {
        return this.startTimeMillis;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public int getSleepTime() {
        return this.sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getSleepType() {
        return this.sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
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
