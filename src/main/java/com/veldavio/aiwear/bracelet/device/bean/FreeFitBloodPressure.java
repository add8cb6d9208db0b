/*
 * Holds one blood-pressure reading: a systolic and a diastolic value, the start time in
 * milliseconds, that time again as year, month, day and hour and as text, an address string and an
 * upload flag. Values are set all at once through the long constructor, or one by one through the
 * setters after the empty constructor. The empty constructor leaves id, timeStr and address null,
 * the numbers zero and the flag false. The class checks no range, does not tie the calendar fields
 * or the text to startTimeInMillis, and does not compare the two pressures.
 */
package com.veldavio.aiwear.bracelet.device.bean;

public class FreeFitBloodPressure {
    /**
     * A Long rather than a long, so an object can exist before it has an id.
     */
    private Long id;
    private int systolicPressure;
    private int diastolicPressure;
    private long startTimeInMillis;
    private int year;
    private int month;
    private int day;
    private int hour;
    private String timeStr;
    private String address;
    private boolean isUploaded;

    /**
     * The two pressures are adjacent ints, so a call that swaps systolic and diastolic still
     * compiles and stores each value in the wrong field.
     */
    public FreeFitBloodPressure(Long id, int systolicPressure, int diastolicPressure, long startTimeInMillis, int year, int month, int day, int hour, String timeStr, String address, boolean isUploaded) {
        this.id = id;
        this.systolicPressure = systolicPressure;
        this.diastolicPressure = diastolicPressure;
        this.startTimeInMillis = startTimeInMillis;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.timeStr = timeStr;
        this.address = address;
        this.isUploaded = isUploaded;
    }

    public FreeFitBloodPressure() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSystolicPressure() {
        return this.systolicPressure;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public int getDiastolicPressure() {
        return this.diastolicPressure;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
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

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getIsUploaded() {
        return this.isUploaded;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }
}
