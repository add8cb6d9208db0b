/*
 * Holds the device's notification switches for calls, texts and several messaging apps, a
 * sedentary reminder setting, heart-rate monitoring options, raise-to-wake and an upload flag, all
 * as plain mutable fields. Most switches are ints, so any value can be stored; the class never
 * checks ranges. The no-arg constructor leaves callNotice and smsNotice at 1 and every other int
 * at 0. The full constructor sets all nineteen fields from its arguments.
 */
package com.veldavio.aiwear.bracelet.device.bean;

public class FreeFitDeviceSettings {

    /**
     * Boxed so the absence of an id can be represented; it stays null until assigned.
     */
    private Long id;
    private int skype;
    private int line;
    /**
     * An int stored apart from the boolean enable flag that follows; nothing here keeps the two in
     * step.
     */
    private int longTimeSit;
    //是否开启久坐提醒  long sedentary time
    private boolean enableLongTimeSit;
    /**
     * Starts at 1 only for objects built with the no-arg constructor; the full constructor
     * overwrites it with its argument.
     */
    private int callNotice = 1;
    private int smsNotice = 1;
    /**
     * The remaining app switches start at 0.
     */
    private int weChat;
    private int qq;
    private int kakaoTalk;
    private int facebook;
    private int twittere;
    private int whatsApp;
    private int linkedIn;

    /**
     * 心率监测	int
     */
    private int heartRateMonitor;
    /**
     * 抬手亮屏	int
     */
    private int handsUpScreenOn;
    /**
     * Heart rate loop monitoring	int
     */
    private int heartRateLoopMonitor;

    /**
     * 心率监测 间隔时间
     * int
     */
    private int heartRateMonitorIntervalTime;
    /**
     * A primitive boolean, so it starts false and cannot be null, unlike the boxed flag in the
     * alarm bean.
     */
    private boolean isUploaded;

    public FreeFitDeviceSettings() {
    }

    /**
     * Parameters follow the field declaration order. Because almost all of them are int, swapping
     * two arguments still compiles and silently stores a value in the wrong setting.
     */
    public FreeFitDeviceSettings(Long id, int skype, int line, int longTimeSit,
                                 boolean enableLongTimeSit, int callNotice, int smsNotice, int weChat, int qq,
                                 int kakaoTalk, int facebook, int twittere, int whatsApp, int linkedIn,
                                 int heartRateMonitor, int handsUpScreenOn, int heartRateLoopMonitor,
                                 int heartRateMonitorIntervalTime, boolean isUploaded) {
        this.id = id;
        this.skype = skype;
        this.line = line;
        this.longTimeSit = longTimeSit;
        this.enableLongTimeSit = enableLongTimeSit;
        this.callNotice = callNotice;
        this.smsNotice = smsNotice;
        this.weChat = weChat;
        this.qq = qq;
        this.kakaoTalk = kakaoTalk;
        this.facebook = facebook;
        this.twittere = twittere;
        this.whatsApp = whatsApp;
        this.linkedIn = linkedIn;
        this.heartRateMonitor = heartRateMonitor;
        this.handsUpScreenOn = handsUpScreenOn;
        this.heartRateLoopMonitor = heartRateLoopMonitor;
        this.heartRateMonitorIntervalTime = heartRateMonitorIntervalTime;
        this.isUploaded = isUploaded;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSkype() {
        return this.skype;
    }

    public void setSkype(int skype) {
        this.skype = skype;
    }

    public int getLine() {
        return this.line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public int getLongTimeSit() {
        return this.longTimeSit;
    }

    public void setLongTimeSit(int longTimeSit) {
        this.longTimeSit = longTimeSit;
    }

    /**
     * Uses the get prefix rather than is, like the other boolean accessor.
     */
    public boolean getEnableLongTimeSit() {
        return this.enableLongTimeSit;
    }

    public void setEnableLongTimeSit(boolean enableLongTimeSit) {
        this.enableLongTimeSit = enableLongTimeSit;
    }

    public int getCallNotice() {
        return this.callNotice;
    }

    public void setCallNotice(int callNotice) {
        this.callNotice = callNotice;
    }

    /**
     * Returns whatever was last set, including the default 1 from the no-arg constructor.
     */
    public int getSmsNotice() {
        return this.smsNotice;
    }

    public void setSmsNotice(int smsNotice) {
        this.smsNotice = smsNotice;
    }

    public int getWeChat() {
        return this.weChat;
    }

    public void setWeChat(int weChat) {
        this.weChat = weChat;
    }

    public int getQq() {
        return this.qq;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public int getKakaoTalk() {
        return this.kakaoTalk;
    }

    public void setKakaoTalk(int kakaoTalk) {
        this.kakaoTalk = kakaoTalk;
    }

    public int getFacebook() {
        return this.facebook;
    }

    public void setFacebook(int facebook) {
        this.facebook = facebook;
    }

    public int getTwittere() {
        return this.twittere;
    }

    public void setTwittere(int twittere) {
        this.twittere = twittere;
    }

    public int getWhatsApp() {
        return this.whatsApp;
    }

    public void setWhatsApp(int whatsApp) {
        this.whatsApp = whatsApp;
    }

    public int getLinkedIn() {
        return this.linkedIn;
    }

    public void setLinkedIn(int linkedIn) {
        this.linkedIn = linkedIn;
    }

    public int getHeartRateMonitor() {
        return this.heartRateMonitor;
    }

    public void setHeartRateMonitor(int heartRateMonitor) {
        this.heartRateMonitor = heartRateMonitor;
    }

    public int getHandsUpScreenOn() {
        return this.handsUpScreenOn;
    }

    public void setHandsUpScreenOn(int handsUpScreenOn) {
        this.handsUpScreenOn = handsUpScreenOn;
    }

    public int getHeartRateLoopMonitor() {
        return this.heartRateLoopMonitor;
    }

    public void setHeartRateLoopMonitor(int heartRateLoopMonitor) {
        this.heartRateLoopMonitor = heartRateLoopMonitor;
    }

    /**
     * Returns the stored interval as is; this class does not fix its unit.
     */
    public int getHeartRateMonitorIntervalTime() {
        return this.heartRateMonitorIntervalTime;
    }

    public void setHeartRateMonitorIntervalTime(int heartRateMonitorIntervalTime) {
        this.heartRateMonitorIntervalTime = heartRateMonitorIntervalTime;
    }

    public boolean getIsUploaded() {
        return this.isUploaded;
    }

    /**
     * Only stores the flag; nothing in this class resets it when another setting changes.
     */
    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

}
