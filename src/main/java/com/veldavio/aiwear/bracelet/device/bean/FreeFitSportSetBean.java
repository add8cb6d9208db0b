/*
 * Holds one stored set of workout preferences (auto pause, voice playback, screen always on, high
 * heart rate reminder), plus a progress integer, an upload flag and a Long id, and lets the set
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * write and read the seven fields in the same order and with the same types. A mismatch shifts
 * every later field onto the wrong bytes. CREATOR is the hook the platform calls to rebuild
 * instances from a parcel.
 */
package com.veldavio.aiwear.bracelet.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe：  存储的运动设置
 */
public class FreeFitSportSetBean implements Parcelable {
    /**
     * A boxed Long, so it can be null, as it is after the no-argument constructor.
     */
    private Long id;
    private boolean isSelectAutoPause;//  是否是自动暂停
    private boolean isSelectVoicePlayback;//  是否语音播报
    private boolean isSelectScreenAlwaysOn;//  屏幕常亮
    private boolean isSelectHighestHeartRateReminder;//  心率过高
    private int progress;//  数据进度
    private boolean isUploaded;//  上传了？

    /**
     * Arguments follow field order, and the four flags share the boolean type, so swapped flags
     * compile without complaint.
     */
    public FreeFitSportSetBean(Long id, boolean isSelectAutoPause, boolean isSelectVoicePlayback, boolean isSelectScreenAlwaysOn, boolean isSelectHighestHeartRateReminder, int progress, boolean isUploaded) {
        this.id = id;
        this.isSelectAutoPause = isSelectAutoPause;
        this.isSelectVoicePlayback = isSelectVoicePlayback;
        this.isSelectScreenAlwaysOn = isSelectScreenAlwaysOn;
        this.isSelectHighestHeartRateReminder = isSelectHighestHeartRateReminder;
        this.progress = progress;
        this.isUploaded = isUploaded;
    }

    public FreeFitSportSetBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsSelectAutoPause() {
        return this.isSelectAutoPause;
    }

    public void setIsSelectAutoPause(boolean isSelectAutoPause) {
        this.isSelectAutoPause = isSelectAutoPause;
    }

    public boolean getIsSelectVoicePlayback() {
        return this.isSelectVoicePlayback;
    }

    public void setIsSelectVoicePlayback(boolean isSelectVoicePlayback) {
        this.isSelectVoicePlayback = isSelectVoicePlayback;
    }

    public boolean getIsSelectScreenAlwaysOn() {
        return this.isSelectScreenAlwaysOn;
    }

    public void setIsSelectScreenAlwaysOn(boolean isSelectScreenAlwaysOn) {
        this.isSelectScreenAlwaysOn = isSelectScreenAlwaysOn;
    }

    public boolean getIsSelectHighestHeartRateReminder() {
        return this.isSelectHighestHeartRateReminder;
    }

    public void setIsSelectHighestHeartRateReminder(boolean isSelectHighestHeartRateReminder) {
        this.isSelectHighestHeartRateReminder = isSelectHighestHeartRateReminder;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean getIsUploaded() {
        return this.isUploaded;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    public static final Creator<FreeFitSportSetBean> CREATOR = new Creator<FreeFitSportSetBean>() {
        @Override
        public FreeFitSportSetBean createFromParcel(Parcel source) {
            return new FreeFitSportSetBean(source);
        }

        @Override
        public FreeFitSportSetBean[] newArray(int size) {
            return new FreeFitSportSetBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order id, the four flags, progress, then the upload flag; the
     * Parcel constructor depends on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with the value, so a null id survives the round trip where
        // writeLong would need a primitive.
        dest.writeValue(this.id);
        // Each boolean is packed into one byte: 1 for true, 0 for false.
        dest.writeByte(this.isSelectAutoPause ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelectVoicePlayback ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelectScreenAlwaysOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelectHighestHeartRateReminder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progress);
        dest.writeByte(this.isUploaded ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; CREATOR reaches this
     * constructor through createFromParcel.
     */
    protected FreeFitSportSetBean(Parcel in) {
        // The class loader lets readValue resolve the tagged Long, and a written null comes back
        // as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        // Any nonzero byte counts as true, so a written 1 reads back as true and 0 as false.
        this.isSelectAutoPause = in.readByte() != 0;
        this.isSelectVoicePlayback = in.readByte() != 0;
        this.isSelectScreenAlwaysOn = in.readByte() != 0;
        this.isSelectHighestHeartRateReminder = in.readByte() != 0;
        this.progress = in.readInt();
        this.isUploaded = in.readByte() != 0;
    }
}
