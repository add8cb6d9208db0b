/*
 * Holds one finished sport session, made of its type, start time and date parts, duration,
 * distance, steps, calories, average heart rate, pace and speed as text, two string lists of
 * heart-rate data, a list of map coordinates and an upload flag. As a Parcelable, it can be passed
 * between Android components. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in exactly that order; CREATOR is what Android calls to rebuild an
 * object or make an array of them. Adding, removing or reordering a field means changing both
 * methods in step, or every later field is read from the wrong bytes.
 */
package com.veldavio.aiwear.bracelet.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class FreeFitSportRecord implements Parcelable {
    /**
     * Nullable, so it is parcelled with writeValue, which records a type tag and allows null,
     * rather than with writeLong.
     */
    private Long id;
    private long userId;
    private String deviceMac;
    private int sportType;
    private long startTime;
    private int year;
    private int month;
    private int day;
    private long duringTime;
    private int distance;
    private int steps;
    private int calories;
    private int avgHeartRate;
    private String pace;
    private String speed;
    /**
     * Kept as strings, not numbers; the class parses nothing and does not check that this list and
     * heartRateTimeList have the same length.
     */
    private List<String> heartRateList;
    private List<String> heartRateTimeList;
    /**
     * These points cross the parcel through Parcel's generic list writing, so each element has to
     * be a type that Parcel can write and read back with LatLng's class loader.
     */
    private List<LatLng> latLngList;
    private boolean isUploaded;

    /**
     * The three lists are stored by reference, not copied, so later changes to a list the caller
     * passed in show up in this record.
     */
    public FreeFitSportRecord(Long id, long userId, String deviceMac, int sportType, long startTime, int year, int month, int day, long duringTime, int distance, int steps, int calories, int avgHeartRate, String pace, String speed, List<String> heartRateList, List<String> heartRateTimeList, List<LatLng> latLngList, boolean isUploaded) {
        this.id = id;
        this.userId = userId;
        this.deviceMac = deviceMac;
        this.sportType = sportType;
        this.startTime = startTime;
        this.year = year;
        this.month = month;
        this.day = day;
        this.duringTime = duringTime;
        this.distance = distance;
        this.steps = steps;
        this.calories = calories;
        this.avgHeartRate = avgHeartRate;
        this.pace = pace;
        this.speed = speed;
        this.heartRateList = heartRateList;
        this.heartRateTimeList = heartRateTimeList;
        this.latLngList = latLngList;
        this.isUploaded = isUploaded;
    }

    public FreeFitSportRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getSportType() {
        return this.sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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

    public long getDuringTime() {
        return this.duringTime;
    }

    public void setDuringTime(long duringTime) {
        this.duringTime = duringTime;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getSteps() {
        return this.steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCalories() {
        return this.calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public String getPace() {
        return this.pace;
    }

    public void setPace(String pace) {
        this.pace = pace;
    }

    public String getSpeed() {
        return this.speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public List<String> getHeartRateList() {
        return this.heartRateList;
    }

    public void setHeartRateList(List<String> heartRateList) {
        this.heartRateList = heartRateList;
    }

    public List<String> getHeartRateTimeList() {
        return this.heartRateTimeList;
    }

    public void setHeartRateTimeList(List<String> heartRateTimeList) {
        this.heartRateTimeList = heartRateTimeList;
    }

    public List<LatLng> getLatLngList() {
        return this.latLngList;
    }

    public void setLatLngList(List<LatLng> latLngList) {
        this.latLngList = latLngList;
    }

    public boolean getIsUploaded() {
        return this.isUploaded;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeLong(this.userId);
        dest.writeString(this.deviceMac);
        dest.writeInt(this.sportType);
        dest.writeLong(this.startTime);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeLong(this.duringTime);
        dest.writeInt(this.distance);
        dest.writeInt(this.steps);
        dest.writeInt(this.calories);
        dest.writeInt(this.avgHeartRate);
        dest.writeString(this.pace);
        dest.writeString(this.speed);
        // A null list is written as a marker, and createStringArrayList then gives back null
        // rather than an empty list.
        dest.writeStringList(this.heartRateList);
        dest.writeStringList(this.heartRateTimeList);
        dest.writeList(this.latLngList);
        // The flag travels as one byte, 1 for true and 0 for false; the reading side treats any
        // nonzero byte as true.
        dest.writeByte(this.isUploaded ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads each field in the same order and with the matching type that writeToParcel used, for
     * example readValue for id followed by readLong for userId.
     */
    protected FreeFitSportRecord(Parcel in) {
        // Long's class loader is enough because writeValue tagged the value as a Long; an id
        // written as null comes back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = in.readLong();
        this.deviceMac = in.readString();
        this.sportType = in.readInt();
        this.startTime = in.readLong();
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.duringTime = in.readLong();
        this.distance = in.readInt();
        this.steps = in.readInt();
        this.calories = in.readInt();
        this.avgHeartRate = in.readInt();
        this.pace = in.readString();
        this.speed = in.readString();
        this.heartRateList = in.createStringArrayList();
        this.heartRateTimeList = in.createStringArrayList();
        // Builds an ArrayList with LatLng's class loader so that its elements can be recreated; a
        // list written as null comes back as null.
        this.latLngList = in.readArrayList(LatLng.class.getClassLoader());
        this.isUploaded = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name to rebuild the object, so without it
     * unparcelling fails.
     */
    public static final Creator<FreeFitSportRecord> CREATOR = new Creator<FreeFitSportRecord>() {
        @Override
        public FreeFitSportRecord createFromParcel(Parcel source) {
            return new FreeFitSportRecord(source);
        }

        @Override
        public FreeFitSportRecord[] newArray(int size) {
            return new FreeFitSportRecord[size];
        }
    };
}
