package com.veldavio.aiwear.bracelet.device.bean;

/**
 * Holds one map point of a sport: latitude and longitude as doubles, a user id, a start time in
 * milliseconds, a nullable row id and an upload flag. The constructor and the setters store the
 * values exactly as given, and the coordinates are not range-checked. The empty constructor leaves
 * the coordinates at 0.0, id null and the flag false.
 */
public class FreeFitSportLocation {
    private Long id;
    /**
     * A primitive long, unlike id, so it can't be null and reads 0 when it was never set.
     */
    private long userId;
    private double lat;
    private double lng;
    private long startTimeInMills;
    private boolean isUploaded;

    public FreeFitSportLocation(Long id, long userId, double lat, double lng, long startTimeInMills, boolean isUploaded) {
        this.id = id;
        this.userId = userId;
        this.lat = lat;
        this.lng = lng;
        this.startTimeInMills = startTimeInMills;
        this.isUploaded = isUploaded;
    }

    public FreeFitSportLocation() {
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

    public double getLat() {
        return this.lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return this.lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getStartTimeInMills() {
        return this.startTimeInMills;
    }

    public void setStartTimeInMills(long startTimeInMills) {
        this.startTimeInMills = startTimeInMills;
    }

    public boolean getIsUploaded() {
        return this.isUploaded;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }
}
