package com.veldavio.aiwear.bracelet.device.bean;

/**
 * Holds one step record: the step count, calorie and distance as floats, a time text beside the
 * time in milliseconds, an int type, the year and month, an address string, a nullable id and an
 * upload flag. The class stores exactly what it is given. It derives neither calorie nor distance
 * from steps, nor year and month from timeInMillis, and checks no range. The full constructor sets
 * all eleven fields; the empty one leaves the numbers zero, the strings and id null and the flag
 * false.
 */
public class FreeFitStepsBean {
    private Long id;
    private int steps;
    /**
     * A float while steps is an int, so fractional calories and distances are kept as passed; this
     * class does no rounding.
     */
    private float calorie;
    private float distance;
    private String time;
    private long timeInMillis;
    private int type;
    private int year;
    private int month;
    private String address;
    private boolean isUploaded;

    public FreeFitStepsBean(Long id, int steps, float calorie, float distance, String time, long timeInMillis, int type, int year, int month, String address, boolean isUploaded) {
        this.id = id;
        this.steps = steps;
        this.calorie = calorie;
        this.distance = distance;
        this.time = time;
        this.timeInMillis = timeInMillis;
        this.type = type;
        this.year = year;
        this.month = month;
        this.address = address;
        this.isUploaded = isUploaded;
    }

    public FreeFitStepsBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSteps() {
        return this.steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getCalorie() {
        return this.calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTimeInMillis() {
        return this.timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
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
