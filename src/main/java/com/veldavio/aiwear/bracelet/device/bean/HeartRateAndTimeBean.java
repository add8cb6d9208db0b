/*
 * Pairs a heart rate reading, kept as text, with a long time value and makes the pair Parcelable.
 * writeToParcel and the Parcel constructor agree on the order: string first, then long.
 */
package com.veldavio.aiwear.bracelet.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartRateAndTimeBean implements Parcelable {

    private String heartRate;//心率值
    private long time;//时间

    /**
     * Stores the reading unparsed, so any string, including a non-numeric one or null, is
     * accepted.
     */
    public HeartRateAndTimeBean(String heartRate,long time){

        this.heartRate = heartRate;
        this.time = time;

    }

    /**
     * Reads heartRate before time, mirroring writeToParcel; readString gives null back where null
     * was written.
     */
    public HeartRateAndTimeBean(Parcel in) {
        heartRate = in.readString();
        time = in.readLong();
    }

    public static final Creator<HeartRateAndTimeBean> CREATOR = new Creator<HeartRateAndTimeBean>() {
        @Override
        public HeartRateAndTimeBean createFromParcel(Parcel in) {
            return new HeartRateAndTimeBean(in);
        }

        @Override
        public HeartRateAndTimeBean[] newArray(int size) {
            return new HeartRateAndTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(heartRate);
        parcel.writeLong(time);
    }
}
