/*
 * Records a capability set: three integers for project branch, board type and firmware version, an
 * alarm count, and eight yes/no flags for heart rate, blood pressure, blood oxygen, OTA, weather,
 * notifications, steps and sleep. It is a plain mutable holder with no validation, so each setter
 * stores whatever value it is given. Unlike the Parcelable beans beside it, it has no parcel
 * support, so it cannot be put into a Parcel as it stands. toString prints all twelve fields on
 * one line for logging.
 */
package com.veldavio.aiwear.bracelet.device.bean;

/**
 * @describe： 支持的功能
 */
public class FreeFitSupportFunction {
    private int projectBranch;//  支持的项目
    private int firmwarePlate;//  固件板型
    private int firmwareVersion;//  固件版本
    private boolean supportHeartRate;//    心率
    private boolean supportBloodPressure;//    血压
    private boolean supportBloodOxygen;//  血氧
    private boolean supportOTA;//  OTA
    private boolean supportWeather;//  天气
    /**
     * A count, not a flag; nothing here bounds it, so zero or negative values are stored as given.
     */
    private int alarmCount;//    闹钟数量
    private boolean supportNotice;//   消息推送
    private boolean supportSteps;//    步数
    private boolean supportSleep;//    睡眠

    /**
     * Leaves all eight support flags false and all four integers 0, so an object built this way
     * reports nothing supported until its setters run.
     */
    public FreeFitSupportFunction() {

    }

    /**
     * Parameters follow the declaration order of the fields; the three leading ints share a type,
     * as do the trailing booleans, so swapped arguments compile silently.
     */
    public FreeFitSupportFunction(int projectBranch, int firmwarePlate, int firmwareVersion, boolean supportHeartRate, boolean supportBloodPressure, boolean supportBloodOxygen, boolean supportOTA, boolean supportWeather, int alarmCount, boolean supportNotice, boolean supportSteps, boolean supportSleep) {
        this.projectBranch = projectBranch;
        this.firmwarePlate = firmwarePlate;
        this.firmwareVersion = firmwareVersion;
        this.supportHeartRate = supportHeartRate;
        this.supportBloodPressure = supportBloodPressure;
        this.supportBloodOxygen = supportBloodOxygen;
        this.supportOTA = supportOTA;
        this.supportWeather = supportWeather;
        this.alarmCount = alarmCount;
        this.supportNotice = supportNotice;
        this.supportSteps = supportSteps;
        this.supportSleep = supportSleep;
    }

    public int getProjectBranch() {
        return projectBranch;
    }

    public void setProjectBranch(int projectBranch) {
        this.projectBranch = projectBranch;
    }

    public int getFirmwarePlate() {
        return firmwarePlate;
    }

    public void setFirmwarePlate(int firmwarePlate) {
        this.firmwarePlate = firmwarePlate;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Boolean accessors here use the is prefix, so frameworks that map properties by getter name
     * see names such as supportHeartRate.
     */
    public boolean isSupportHeartRate() {
        return supportHeartRate;
    }

    public void setSupportHeartRate(boolean supportHeartRate) {
        this.supportHeartRate = supportHeartRate;
    }

    public boolean isSupportBloodPressure() {
        return supportBloodPressure;
    }

    public void setSupportBloodPressure(boolean supportBloodPressure) {
        this.supportBloodPressure = supportBloodPressure;
    }

    public boolean isSupportBloodOxygen() {
        return supportBloodOxygen;
    }

    public void setSupportBloodOxygen(boolean supportBloodOxygen) {
        this.supportBloodOxygen = supportBloodOxygen;
    }

    public boolean isSupportOTA() {
        return supportOTA;
    }

    public void setSupportOTA(boolean supportOTA) {
        this.supportOTA = supportOTA;
    }

    public boolean isSupportWeather() {
        return supportWeather;
    }

    public void setSupportWeather(boolean supportWeather) {
        this.supportWeather = supportWeather;
    }

    /**
     * Returns the stored number unchanged; a default instance returns 0.
     */
    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public boolean isSupportNotice() {
        return supportNotice;
    }

    public void setSupportNotice(boolean supportNotice) {
        this.supportNotice = supportNotice;
    }

    public boolean isSupportSteps() {
        return supportSteps;
    }

    public void setSupportSteps(boolean supportSteps) {
        this.supportSteps = supportSteps;
    }

    public boolean isSupportSleep() {
        return supportSleep;
    }

    public void setSupportSleep(boolean supportSleep) {
        this.supportSleep = supportSleep;
    }

    /**
     * Builds one line naming every field with its current value; for a default instance it shows
     * projectBranch=0, alarmCount=0 and every support flag as false.
     */
    @Override
    public String toString() {
        return "FreeFitSupportFunction{" +
                "projectBranch=" + projectBranch +
                ", firmwarePlate=" + firmwarePlate +
                ", firmwareVersion=" + firmwareVersion +
                ", supportHeartRate=" + supportHeartRate +
                ", supportBloodPressure=" + supportBloodPressure +
                ", supportBloodOxygen=" + supportBloodOxygen +
                ", supportOTA=" + supportOTA +
                ", supportWeather=" + supportWeather +
                ", alarmCount=" + alarmCount +
                ", supportNotice=" + supportNotice +
                ", supportSteps=" + supportSteps +
                ", supportSleep=" + supportSleep +
                '}';
    }
}
