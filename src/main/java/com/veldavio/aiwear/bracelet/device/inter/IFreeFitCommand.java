/*
 * Gathers one-byte protocol codes as constants and declares the operations an implementing class
 * must carry out; it holds no state and no logic. Every method returns void, so any reply has to
 * reach the caller by some path other than the return value. Codes above 0x7F need a (byte) cast,
 * because a Java byte is signed and stops at 127.
 */
package com.veldavio.aiwear.bracelet.device.inter;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;

import java.util.List;
import java.util.Locale;

/**
 * Fields of an interface are implicitly public, static and final, so each code is a compile-time
 * constant that callers and implementers can use directly, including as switch case labels.
 */
public interface IFreeFitCommand {
    /**
     * 0x91 is 145, beyond the signed byte range, so the cast stores it as -111; it still equals
     * any other byte holding the bit pattern 0x91.
     */
    byte METRIC_SYSTEM = (byte) 0x91;
    byte DEVINFO = (byte) 0x02;
    /**
     * device实时数据上报
     */
    byte DEVICE_FEEDBACK_INFO_DATA = (byte) 0x82;
    /**
     * 电池电量
     */
    byte BATTERY = (byte) 0x03;


    /**
     * 软件版本信息
     */
    byte VERSION = (byte) 0x9F;

    /**
     * mobile sync similar to  pair
     */
    byte APPSYNC = (byte) 0x6E;
    /**
     * find_phone
     */
    byte FIND_PHONE = (byte) 0x53;
    /**
     * find band
     */
    byte FIND_BAND = (byte) 0xD1;
    /**
     * show gps
     */
    byte SHOW_GPS = (byte) 0x06;
    /**
     * device anti lost
     */
    byte DEVICE_ANTI_LOST = (byte) 0xF0;
    /**
     * 低电量
     */
    byte LOW_BATTERY = (byte) 0x72;
    /**
     * 同步时间应答
     */
    byte SYNC_TIME_ANSWER = (byte) 0x68;
    /**
     * 抬手开关
     */
    byte DATA_TYPE_HAND_RISE_SWITCH = (byte) 0x7F;
    /**
     * 查询 历史运动数据
     */
    byte SPORT_DETAIL = (byte) 0x93;
    /**
     * 实时数据 上报
     */
    byte DEVICE_REAL_TIME_DATA = (byte) 0xB2;
    //上传实时心率数据
    byte UPLOAD_REAL_TIME_HEART_RATE_DATA = (byte) 0xE1;
    /**
     * As with the other codes from 0x80 upward, 0xA2 (162) becomes -94 after the cast.
     */
    byte CAMERA_SHOT = (byte) 0xA2;
    // 手机同步实时步数的开关
    byte DEVICE_REAL_TIME_STEP_SWITCH = (byte) 0xB1;
    // 设备主动上报 实时步数
    byte DEVICE_REAL_TIME_STEPS = (byte) 0xB3;
    // app发 处理结果
    byte ANSWER_WEATHER = (byte) 0x85;
    // 获取所有支持功能
    byte FUNCTION_LIST = (byte) 0x83;
    // function control
    byte DATA_TYPE_FUNCTION_CONTROL = (byte) 0x16;
    // req
    byte GET_DEVICE_SHOW_BODY_MEASURE = (byte) 0x17;
    // feedback
    byte DEVICE_SHOW_BODY_MEASURE = (byte) 0x97;
    byte DEVICE_MEASURE_DETAIL_DATA_LIST = (byte) 0x96;
    byte SLEEP_DETAIL_DATA_LIST = (byte) 0x95;
    // 上传时间
    byte DATA_TYPE_TIME = (byte) 0x67;
    // 上传天气
    byte DATA_TYPE_WEATHER = (byte) 0x68;
    // 上传单位配置
    byte DATA_TYPE_UNIT_SETTING = (byte) 0x79;
    // 来电提醒
    byte DATA_TYPE_CALL_ALARM = (byte) 0x7A;
    // 信息提醒
    byte DATA_TYPE_MESSAGE_ALARM = (byte) 0x7B;
    // 设置来电（信息）提醒开关
    byte DATA_TYPE_MESSAGE_SWITCH = (byte) 0x7C;
    // 设置目标提醒
    byte DATA_TYPE_TARGET_ALARM = (byte) 0x7D;
    // 设置喝水提醒
    byte DATA_TYPE_DRINK_ALARM = (byte) 0x7E;
    /*
      闹钟*/
    byte DATA_TYPE_ALARM = 0x6A;
    // 勿扰模式
    byte DATA_TYPE_FORGET_DISTURB = (byte) 0x73;
    // 设置心率自动检测
    byte DATA_TYPE_HEART_AUTO_SWITCH = (byte) 0x80;
    /*
      久坐提醒*/
    byte DATA_TYPE_SITTING_REMIND = (byte) 0x72;
    /**
     * Holds 0x73, the same value as DATA_TYPE_FORGET_DISTURB. Likewise DATA_TYPE_WEATHER shares
     * 0x68 with SYNC_TIME_ANSWER, and DATA_TYPE_SITTING_REMIND shares 0x72 with LOW_BATTERY. One
     * switch cannot list both names of a pair, since Java rejects duplicate case labels.
     */
    byte MSG_PUSH = 0x73;
    /**
     * 0xE0 is 224, so the cast stores it as -32.
     */
    byte DEVICE_REAL_TIME_MEASURE_TYPE_SWITCH = (byte) 0xE0;
    // 心率
    byte MEASURE_TYPE_HEART_RATE = (byte) 0x00;
    /**
     * The four MEASURE_TYPE codes run from 0x00 to 0x03 and are typed byte, so they pass straight
     * into configRealTimeMeasure without a cast.
     */
    byte MEASURE_TYPE_BLOOD_PRESSURE = (byte) 0x01;
    byte MEASURE_TYPE_BLOOD_OXYGEN = (byte) 0x02;
    byte MEASURE_TYPE_ALL = (byte) 0x03;


    void syncTime(Locale locale, int timeZone);

    void syncWeather(int type, int temHigh, int temLow);

    void switchUnit(boolean metric);

    void callAlert(boolean on);

    void messageSwitch(FreeFitDeviceSettings settings);

    /**
     * This overload takes a whole list of clock entries; the next one takes a single entry as four
     * separate ints.
     */
    void setAlarmClock(List<FreeFitClockInfo> clockInfo);

    void setAlarmClock(int type, int index, int valid, int days);

    void setForgetDisturb(boolean on);

    void configDeviceSettings(FreeFitDeviceSettings settings);

    void setCMDSetSetting(FreeFitCMDSetSettings setSettings);

    void sendSedentaryRemindCommand(boolean openRemind);

    void setUserInfo(FreeFitUserInfo userInfo);

    void getAllSupportFunctions();

    void pairing();

    void syncGpsInfo(String latitude);

    void switchAntiLost(boolean enable);

    void queryBattery();

    void querySoftwareVersion();

    void switchFindBand(boolean on);

    void restoreFactory();

    void switchControlCamera(boolean on);

    void answerCall(int action);

    void setHandRiseSwitch(int onOrOff);


    void syncRealSport();

    void queryMeasureData(long timestamp);

    void configRealTimeMeasure(byte measureType, boolean open);

    void querySportData(long timestamp);

    void querySleepData(long timestamp);

    void startOTA();

    void startSport();

    void stopSport();

    void configRealTimeStepUpload(boolean openTheSwitch);

    void answerPhone();

    void noAnswerPhone();

    void setCharacteristicIndication();

    void sendTextToBle(String str, int type);
}
