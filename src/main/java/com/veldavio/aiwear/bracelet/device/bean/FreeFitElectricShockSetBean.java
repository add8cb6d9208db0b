/*
 * Holds electric-shock settings as plain mutable fields with no validation: a current intensity,
 * six switches, two minimum durations and an upload flag. The no-arg constructor starts the six
 * switches at 1 and the intensity and both durations at 0. The full constructor sets every field
 * from its arguments.
 */
package com.veldavio.aiwear.bracelet.device.bean;

/**
 * 电击设置.
 */
public class FreeFitElectricShockSetBean {
    /**
     * Boxed, and null until assigned.
     */
    private Long id;
    //电流强度
    private int electricIntensity;
    //报警电击开关
    private int alarmElectricShock = 1;
    //久坐提醒开关
    private int sedentaryReminder = 1;
    //运动目标开关
    private int sportTarget = 1;
    //缓解晕车
    private int relieveCarsickness = 1;
    //专注模式
    private int absorbedMode = 1;
    //专注模式 最短时长
    private int absorbedMinTime;
    //专注驾驶模式
    private int drivingMode = 1;
    //专注驾驶模式 最短时长
    private int drivingMinTime;
    /**
     * Primitive, so it starts false and can never be null.
     */
    private boolean isUploaded;

    public FreeFitElectricShockSetBean() {
    }

    /**
     * Nine int parameters in a row follow field order, so a swapped argument still compiles and
     * lands in the wrong setting.
     */
    public FreeFitElectricShockSetBean(Long id, int electricIntensity,
                                       int alarmElectricShock, int sedentaryReminder, int sportTarget,
                                       int relieveCarsickness, int absorbedMode, int absorbedMinTime,
                                       int drivingMode, int drivingMinTime, boolean isUploaded) {
        this.id = id;
        this.electricIntensity = electricIntensity;
        this.alarmElectricShock = alarmElectricShock;
        this.sedentaryReminder = sedentaryReminder;
        this.sportTarget = sportTarget;
        this.relieveCarsickness = relieveCarsickness;
        this.absorbedMode = absorbedMode;
        this.absorbedMinTime = absorbedMinTime;
        this.drivingMode = drivingMode;
        this.drivingMinTime = drivingMinTime;
        this.isUploaded = isUploaded;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getElectricIntensity() {
        return this.electricIntensity;
    }

    /**
     * Stores any int, including zero or a negative value; no bounds are applied here.
     */
    public void setElectricIntensity(int electricIntensity) {
        this.electricIntensity = electricIntensity;
    }

    public int getAlarmElectricShock() {
        return this.alarmElectricShock;
    }

    public void setAlarmElectricShock(int alarmElectricShock) {
        this.alarmElectricShock = alarmElectricShock;
    }

    public int getSedentaryReminder() {
        return this.sedentaryReminder;
    }

    public void setSedentaryReminder(int sedentaryReminder) {
        this.sedentaryReminder = sedentaryReminder;
    }

    public int getSportTarget() {
        return this.sportTarget;
    }

    public void setSportTarget(int sportTarget) {
        this.sportTarget = sportTarget;
    }

    public int getRelieveCarsickness() {
        return this.relieveCarsickness;
    }

    public void setRelieveCarsickness(int relieveCarsickness) {
        this.relieveCarsickness = relieveCarsickness;
    }

    public int getAbsorbedMode() {
        return this.absorbedMode;
    }

    /**
     * Changing the mode does not touch its minimum duration; the two are independent fields.
     */
    public void setAbsorbedMode(int absorbedMode) {
        this.absorbedMode = absorbedMode;
    }

    public int getAbsorbedMinTime() {
        return this.absorbedMinTime;
    }

    /**
     * Accepts any int; nothing checks that it is positive or compares it with the driving minimum.
     */
    public void setAbsorbedMinTime(int absorbedMinTime) {
        this.absorbedMinTime = absorbedMinTime;
    }

    public int getDrivingMode() {
        return this.drivingMode;
    }

    /**
     * As with the other switches, a value set here replaces the default 1 with no range check.
     */
    public void setDrivingMode(int drivingMode) {
        this.drivingMode = drivingMode;
    }

    public int getDrivingMinTime() {
        return this.drivingMinTime;
    }

    public void setDrivingMinTime(int drivingMinTime) {
        this.drivingMinTime = drivingMinTime;
    }

    public boolean getIsUploaded() {
        return this.isUploaded;
    }

    /**
     * Only stores the flag; setters of the other fields leave it unchanged.
     */
    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

}
