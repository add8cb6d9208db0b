/*
 * Carries one alarm entry between Android components as a Parcelable and also serves as a plain
 * bean. writeToParcel and the Parcel constructor must handle the nine fields in the same order,
 * because the parcel stores no field names. CREATOR is what the platform calls to rebuild
 * instances. The id and the upload flag are boxed and may be null.
 */
package com.veldavio.aiwear.bracelet.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeFitClockInfo implements Parcelable {
    private Long id;
    private int control; // 闹铃开关
    private int hour;
    private int minute;
    /**
     * Kept separately from hour and minute; no setter updates one from the other, so callers must
     * keep them consistent.
     */
    private String time;
    private String repeat;
    /**
     * Held alongside the repeat string, with no link between the two in this class.
     */
    private int repeatCode;
    private String alarmName;
    /**
     * Boxed so an unknown state can be null; writeValue and readValue carry that null across the
     * parcel.
     */
    private Boolean isUploaded;

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id survives the round trip and reads
        // back as null.
        dest.writeValue(this.id);
        dest.writeInt(this.control);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeString(this.time);
        dest.writeString(this.repeat);
        dest.writeInt(this.repeatCode);
        dest.writeString(this.alarmName);
        dest.writeValue(this.isUploaded);
    }

    @Override
    public String toString() {
        return "FreeFitClockInfo{" +
                "id=" + id +
                ", control=" + control +
                ", hour=" + hour +
                ", minute=" + minute +
                ", time='" + time + '\'' +
                ", repeat='" + repeat + '\'' +
                ", repeatCode=" + repeatCode +
                ", alarmName='" + alarmName + '\'' +
                ", isUploaded=" + isUploaded +
                '}';
    }

    /**
     * Reads in exactly the write order. For example, adding a string after minute in writeToParcel
     * alone would make time read that string, and every later field would read the wrong slot.
     */
    protected FreeFitClockInfo(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.control = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.time = in.readString();
        this.repeat = in.readString();
        this.repeatCode = in.readInt();
        this.alarmName = in.readString();
        this.isUploaded = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<FreeFitClockInfo> CREATOR = new Parcelable.Creator<FreeFitClockInfo>() {
        @Override
        public FreeFitClockInfo createFromParcel(Parcel source) {
            return new FreeFitClockInfo(source);
        }

        @Override
        public FreeFitClockInfo[] newArray(int size) {
            return new FreeFitClockInfo[size];
        }
    };

    /**
     * Assigns every field as given, with no range check on hour or minute.
     */
    public FreeFitClockInfo(Long id, int control, int hour, int minute,
            String time, String repeat, int repeatCode, String alarmName,
            Boolean isUploaded) {
        this.id = id;
        this.control = control;
        this.hour = hour;
        this.minute = minute;
        this.time = time;
        this.repeat = repeat;
        this.repeatCode = repeatCode;
        this.alarmName = alarmName;
        this.isUploaded = isUploaded;
    }

    public FreeFitClockInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getControl() {
        return this.control;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return this.minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRepeat() {
        return this.repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public int getRepeatCode() {
        return this.repeatCode;
    }

    public void setRepeatCode(int repeatCode) {
        this.repeatCode = repeatCode;
    }

    public String getAlarmName() {
        return this.alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public Boolean getIsUploaded() {
        return this.isUploaded;
    }

    public void setIsUploaded(Boolean isUploaded) {
        this.isUploaded = isUploaded;
    }
}
