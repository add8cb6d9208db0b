/*
 * Connects the app to a wristband over BLE. Outbound methods either forward to the SDK's
 * WriteCommandToBLE object or build small raw byte frames for its universalInterface call, and
 * inbound handlers decode reply frames by fixed byte offsets. Decoded readings are written to
 * greenDAO tables through DBManager, and the latest vital signs are kept in Hawk. Results reach
 * the rest of the app as EventBus events, through the single DataCallback listener, or both. The
 * class is a process-wide singleton that holds the connection fields, that listener and one
 * Handler that spaces multi-packet text out in 500 ms steps; getInstance must run first, on a
 * thread that has a Looper.
 */
package com.veldavio.aiwear.bracelet.device;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBloodOxygen;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitRealTimeHeartRate;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitRealTimeMeasureInfo;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSupportFunction;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.event.EventManager;
import com.veldavio.aiwear.bracelet.utils.ByteUtil;
import com.veldavio.aiwear.bracelet.utils.DataUtils;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.GlobalVariable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

public class FreeFitDevice {
    /**
     * The single shared instance. It is created on the first getInstance call, so the Context
     * passed on any later call is ignored.
     */
    private static FreeFitDevice freeFitDevice;
    private static final String TAG = "FereFitDevice";
    /**
     * The SDK command writer that every outbound method except the two text packers passes its
     * command to. It is bound to the application context of the first caller.
     */
    private WriteCommandToBLE mWriteCommand;
    private Context mContext;
    private String deviceName;
    private String deviceMac;
    private int connectStatus;//连接状态
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the singleton, and it
     * throws if that thread has none. The delayed runnables posted by sendAddressToDevice and
     * sendMessage run on that thread.
     */
    private Handler dataHandler = new Handler();

    private FreeFitDevice() {
    }

    private FreeFitDevice(Context context) {
        if (mWriteCommand == null) {
            mWriteCommand = WriteCommandToBLE.getInstance(context.getApplicationContext());
        }
    }

    /**
     * Synchronized so that two threads calling at once cannot each build an instance.
     */
    public static synchronized FreeFitDevice getInstance(Context context) {
        if (freeFitDevice == null) {
            freeFitDevice = new FreeFitDevice(context);
        }
        return freeFitDevice;
    }


    public void setContext(Context appContext) {
        this.mContext = appContext;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void sendToReadBLEBattery() {
        mWriteCommand.sendToReadBLEBattery();
    }

    /**
     * Only the step goal varies. Every other argument to the device is fixed.
     */
    public void sendStepLenAndWeightToBLE(int stepGoal) {
        // The same SDK call in configDeviceSettings sends a different fixed set, including 1000 in
        // the fourth position. The device gets whichever set was sent last.
        mWriteCommand.sendStepLenAndWeightToBLE(170,
                70,
                5,
                stepGoal,
                false,
                false,
                150,
                true,
                20,
                false,
                false,
                50,
                0,
                true);
    }

    public void syncAllStepData() {
        mWriteCommand.syncAllStepData();
    }

    public void syncAllSleepData() {
        mWriteCommand.syncAllSleepData();
    }

    public void syncAllRateData() {
        mWriteCommand.syncAllRateData();
    }

    public void syncAllBloodPressureData() {
        mWriteCommand.syncAllBloodPressureData();
    }

    public void syncOxygenData() {
        mWriteCommand.syncOxygenData();
    }

    public void syncMultipleSportsModes(String date) {
        mWriteCommand.syncMultipleSportsModes(date);
    }

    public void syncAllSkipData() {
        mWriteCommand.syncAllSkipData();
    }

    public void syncAllRideData() {
        mWriteCommand.syncAllRideData();
    }

    public void syncAllSportsModeData() {
        mWriteCommand.syncAllSportsModeData();
    }

    public void sendTextToBle(String data, int type) {
        mWriteCommand.sendTextToBle(data, type);
    }

    public void sendNameToBLE(String name) {
        mWriteCommand.sendNameToBLE(name);
    }

    public void sendNumberToBLE(String number, int type) {
        // Only type 1 selects the phone number kind. Every other value, including 0 or negative
        // numbers, is sent as the SMS kind.
        if (type == 1) {
            mWriteCommand.sendNumberToBLE(number, GlobalVariable.PhoneType);
        } else {
            mWriteCommand.sendNumberToBLE(number, GlobalVariable.SmsType);
        }
    }

    public void sendIncallCommand() {
        mWriteCommand.sendIncallCommand(5);
    }

    public void sendOffHookCommand() {
        mWriteCommand.sendOffHookCommand();
    }

    public void queryPushMessageDisplay() {
        mWriteCommand.queryPushMessageDisplay();
    }

    public void sendDisturbToBle(boolean open) {
        // The single open flag fills both of the first two SDK arguments. The remaining arguments
        // are fixed, so callers cannot change them here.
        mWriteCommand.sendDisturbToBle(open, open, false, 0, 0, 23, 59);
    }

    public void sendSedentaryRemindCommand(int interval, int startHour, int startMin, int endHour, int endMin, boolean isAllDay) {
        // isAllDay becomes 1 or 0 in the first SDK argument. interval moves from the first
        // position in this wrapper to the sixth in the SDK call, so keep that order if the
        // signature changes.
        if (isAllDay) {
            mWriteCommand.sendSedentaryRemindCommand(1, startHour, startMin, endHour, endMin, interval, false);
        } else {
            mWriteCommand.sendSedentaryRemindCommand(0, startHour, startMin, endHour, endMin, interval, false);
        }
    }

    public void sendToSetAlarmCommand(int alarmIndex, byte days, int hour, int minute, boolean isOpen) {
        // The mask sets bits 0 to 3: 1 + 2 + 4 + 8 = 15, the same value every time.
        mWriteCommand.sendToSetAlarmCommand(alarmIndex, days, hour, minute, isOpen, (1 << 0) | (1 << 1) | (1 << 2) | (1 << 3));
    }

    public void deleteDevicesAllData() {
        mWriteCommand.deleteDevicesAllData();
    }

    public void openShakeMode() {
        mWriteCommand.openShakeMode();
    }

    public void sendKeySetTimingTestRate(boolean open, final int timer) {
        mWriteCommand.sendKeySetTimingTestRate(open, timer);
    }

    public void findBand() {
        mWriteCommand.findBand(5);
    }

    public void sendStopVibrationCommand() {
        mWriteCommand.sendStopVibrationCommand();
    }

    public void startCalibrate() {
        mWriteCommand.startCalibrate();
    }

    public void closeShakeMode() {
        mWriteCommand.closeShakeMode();
    }

    public void sendBloodPressureTestCommand(boolean open) {
        if (open) {
            mWriteCommand.sendBloodPressureTestCommand(1);
        } else {
            mWriteCommand.sendBloodPressureTestCommand(0);
        }
    }

    public void oxygenTest(boolean onOff) {
        if (onOff) {
            mWriteCommand.startOxygenTest();
        } else {
            mWriteCommand.stopOxygenTest();
        }
    }

    public void sendRateTestCommand() {
        mWriteCommand.sendRateTestCommand(2);
    }

    public void setMultipleSportsModes(boolean isOpen, int mode) {
        mWriteCommand.setMultipleSportsModes(isOpen, mode, 1);
    }

    public void setElectric(int sensitivity, boolean phoneON, boolean sedentaryON, boolean isDrive) {
        // Six-byte frame: two fixed lead bytes, then sensitivity, then three flags that are each
        // 0x11 when on and 0x00 when off. The cast keeps only the low 8 bits of sensitivity, so
        // 300 is sent as 44.
        byte[] byteData = new byte[6];
        byteData[0] = (byte) 0xF6;
        byteData[1] = (byte) 0x00;
        byteData[2] = (byte) sensitivity;
        byteData[3] = phoneON ? (byte) 0x11 : (byte) 0x00;
        byteData[4] = sedentaryON ? (byte) 0x11 : (byte) 0x00;
        byteData[5] = isDrive ? (byte) 0x11 : (byte) 0x00;
        mWriteCommand.universalInterface(byteData);
    }

    public void driveAndFocusSet(int driveElectric, int subjectTime) {
        byte[] byteData = new byte[5];
        byteData[0] = (byte) 0xF6;
        byteData[1] = (byte) 0x03;
        byteData[2] = (byte) driveElectric;
        // subjectTime is split high byte first. For example, 600 = 0x0258 becomes 0x02, 0x58.
        // Anything above 65535 loses its upper bits.
        byteData[3] = (byte) ((subjectTime >> 8) & 0xff);
        byteData[4] = (byte) (subjectTime & 0xff);
        Log.e(TAG, "driveAndFocusSet byteData is :" + ByteUtil.bytesToHex(byteData));
        mWriteCommand.universalInterface(byteData);
    }

    public void relieveCarsickness(boolean onOff) {
        // Three-byte frame whose last byte is 0x11 for on and 0x00 for off, the same flag encoding
        // the other frames here use.
        byte[] byteData = new byte[3];
        byteData[0] = (byte) 0xF6;
        byteData[1] = (byte) 0x02;
        byteData[2] = onOff ? (byte) 0x11 : (byte) 0x00;
        mWriteCommand.universalInterface(byteData);
    }

    public void adjustElectricIntensity(int schedule) {
        // Shares its first three bytes with the alarm, sedentary and drive frames below, which
        // differ only in the third byte (0x00, 0x01, 0x02, 0x03). schedule is truncated to one
        // byte.
        byte[] byteData = new byte[4];
        byteData[0] = (byte) 0xF6;
        byteData[1] = (byte) 0x00;
        byteData[2] = (byte) 0x00;
        byteData[3] = (byte) schedule;
        mWriteCommand.universalInterface(byteData);
    }

    public void alarmElectricIntensity(boolean onOff) {
        // Third byte 0x01 selects this variant. The fourth byte carries the on/off flag as 0x11 or
        // 0x00.
        byte[] byteData = new byte[4];
        byteData[0] = (byte) 0xF6;
        byteData[1] = (byte) 0x00;
        byteData[2] = (byte) 0x01;
        byteData[3] = onOff ? (byte) 0x11 : (byte) 0x00;
        mWriteCommand.universalInterface(byteData);
    }

    public void sedentaryElectricIntensity(boolean onOff) {
        // Third byte 0x02 selects this variant, with the same 0x11 or 0x00 flag in the fourth
        // byte.
        byte[] byteData = new byte[4];
        byteData[0] = (byte) 0xF6;
        byteData[1] = (byte) 0x00;
        byteData[2] = (byte) 0x02;
        byteData[3] = onOff ? (byte) 0x11 : (byte) 0x00;
        mWriteCommand.universalInterface(byteData);
    }

    public void driveElectricIntensity(boolean onOff, int schedule) {
        byte[] byteData = new byte[5];
        byteData[0] = (byte) 0xF6;
        byteData[1] = (byte) 0x00;
        byteData[2] = (byte) 0x03;
        // When on, schedule goes out high byte first in bytes 3 and 4. When off, both bytes are
        // zero and schedule is ignored.
        if (onOff) {
            byteData[3] = (byte) ((schedule >> 8) & 0xff);
            byteData[4] = (byte) (schedule & 0xff);
        } else {
            byteData[3] = (byte) 0x00;
            byteData[4] = (byte) 0x00;
        }
        mWriteCommand.universalInterface(byteData);
    }

    public void queryCurrentlySportOpened() {
        mWriteCommand.queryCurrentlySportOpened();
    }


    /**
     * Only the on case sends anything, and it passes 2 to findBand, whereas findBand() passes 5.
     * Turning it off sends no command.
     */
    public void switchFindBand(boolean onOff) {
        //手环状态改变
        if (onOff) {
            //开始找手环
            mWriteCommand.findBand(2);
        }
    }

    public void switchControlCamera(boolean onOff) {
        if (onOff) {
            mWriteCommand.openShakeMode();
        } else {
            mWriteCommand.closeShakeMode();

        }
    }

    /**
     * Issues the same SDK call as deleteDevicesAllData.
     */
    public void restoreFactory() {
        mWriteCommand.deleteDevicesAllData();
    }

    public void configDeviceSettings(FreeFitDeviceSettings settings) {
        //高度 体重 表盘
        boolean isOn = settings.getHandsUpScreenOn() == 1;//抬手亮屏
        // From settings only the hands-up value is read. It is true only when it equals exactly 1,
        // and every other argument is a literal.
        mWriteCommand.sendStepLenAndWeightToBLE(175,
                60,
                5,
                1000,
                isOn,
                true,
                150,
                true,
                20,
                false,
                true,
                50,
                0,
                true);
    }

    public void setAlarmClock(List<FreeFitClockInfo> freeFitClockInfoList) {
        // Only the entry at index 0 is sent, to alarm slot 1 with a fixed day byte of 0x29 and a
        // last argument of 5. Later entries are iterated but produce no command, and an empty list
        // sends nothing.
        for (int i = 0; i < freeFitClockInfoList.size(); i++) {
            if (i == 0) {
                mWriteCommand.sendToSetAlarmCommand(1, (byte) 0x29, freeFitClockInfoList.get(i).getHour(),
                        freeFitClockInfoList.get(i).getMinute(), freeFitClockInfoList.get(i).getControl() == 1 ? true : false,
                        5);
            }
        }
    }

    public void switchUnit(boolean isMetric) {
        if (isMetric) {
            // The second argument is fixed at 2, so switching units also resends that same
            // hour-format value each time.
            mWriteCommand.sendUnitAndHourFormatToBLE(1, 2);
        } else {
            mWriteCommand.sendUnitAndHourFormatToBLE(2, 2);
        }
    }

    public void sendUnitAndHourFormatToBLE(boolean Unit, boolean Hour) {
        // Each flag maps true to 1 and false to 2, the same encoding switchUnit uses for the unit.
        int Units = Unit ? 1 : 2;
        int Hours = Hour ? 1 : 2;
        mWriteCommand.sendUnitAndHourFormatToBLE(Units, Hours);
    }

    public void syncGpsInfo(String gpsAddress) {
        sendAddressToDevice(gpsAddress);
    }

    /**
     * Converts each character of the address to bytes and cuts the bytes into 20-byte packets.
     * Each finished packet is scheduled with a delay of currentIndex × 500 ms. A null address
     * makes toCharArray throw, and the catch below logs it.
     */
    private void sendAddressToDevice(String address) {
        Log.e(TAG, "Send address to device:" + address);
        final byte[] data;
        List<Byte> list = new ArrayList<>();
        try {
            char[] decodeCharArray = address.toCharArray();
            for (int i = 0; i < decodeCharArray.length; i++) {
                // The bytes that ByteUtil returns for each character are appended last-first, so
                // their order is reversed in data.
                byte[] bytes = ByteUtil.chatTo16bitUnicodeWithBytes(decodeCharArray[i]);
                for (int j = bytes.length - 1; j >= 0; j--) {
                    list.add(bytes[j]);
                }
            }
            data = new byte[list.size()];
            for (int i = 0; i < list.size(); i++) {
                data[i] = list.get(i);
            }
            list.clear();
            Log.e(TAG, "Address unicode:" + ByteUtil.bytesToHex(data));
            // Each packet is a fresh 20-byte array. Slots after the last data byte of the final
            // packet stay zero.
            byte[] buffer = new byte[20];
            int dataLen = data.length;
            Log.e(TAG, "data len:" + dataLen);
            int it = 0;
            int currentIndex = 0;
            for (int i = 0; i < dataLen; i++) {
                //是否是第一包数据
                if (it == 0 && i == 0) {
                    buffer[0] = (byte) 0x07;
                    buffer[1] = (byte) 0x00;
                    buffer[2] = (byte) 0xFF;
                    buffer[3] = (byte) 0xFE;
                    buffer[4] = data[i];
                    it += 5;
                    currentIndex = i;
                    continue;
                } else if (it == 0 && dataLen - i > 18) {
                    buffer[0] = (byte) 0x07;
                    buffer[1] = (byte) currentIndex;
                    buffer[2] = data[i];
                    it += 3;
                    continue;
                } else if (it == 0 && dataLen - i <= 18) {
                    buffer[0] = (byte) 0x07;
                    buffer[1] = (byte) 0xFF;
                    buffer[2] = data[i];
                    it += 3;
                    continue;
                } else {
                    buffer[it] = data[i];
                    // A packet closes when slot 19 is filled or when the last data byte lands in
                    // the else branch. The three packets of the 40-byte example are scheduled at
                    // 500, 1000 and 1500 ms.
                    if (it == 19 || i == dataLen - 1) {
                        currentIndex = currentIndex + 1;
                        final byte[] sendData = buffer;
                        dataHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "send address unicode:" + ByteUtil.bytesToHex(sendData));
                            }
                        }, currentIndex * 500);
                        // The runnable captured the old array. Starting a new one keeps the next
                        // packet's bytes from overwriting a packet that is still waiting to run.
                        buffer = new byte[20];
                        it = 0;
                        continue;
                    } else {
                        it += 1;
                        continue;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during conversion or packing is logged here and stops further packing.
            // Runnables already posted still run.
            Log.e(TAG, "send address failed. error:" + e.getMessage(), e);
        }
    }

    public void sendMessage(int type, String msg) {
        // A null message or the literal text "null" is ignored, so a null that was turned into a
        // string is not sent.
        if (msg == null || msg.equals("null")) {
            return;
        }
        // getBytes uses the platform default charset, so a multibyte character counts as several
        // of the 17 payload bytes.
        byte[] unicodeData = msg.getBytes();
        int dataLen = unicodeData.length / 17;
        int dataLenRemainder = unicodeData.length % 17;
        int singleDataLen = 17;
        // There is always one more section than the number of full 17-byte chunks. For 40 bytes,
        // dataLen = 2 and the remainder is 6, giving sections of 20, 20 and 9 bytes. For 34 bytes
        // the last section is only its 3-byte prefix.
        int oneSectionSize = dataLen + 1;
        List<byte[]> sectionList = new ArrayList<>();
        for (int i = 0; i < oneSectionSize; i++) {
            // The prefix is 0x73, then the section index, then the caller's type. The index is
            // cast to a byte, so after 255 it wraps back to 0.
            byte[] prefix = new byte[]{
                    (byte) 0x73, (byte) i, (byte) type
            };
            // The last section takes the remainder bytes starting at i × 17, right after the last
            // full chunk.
            if (i == oneSectionSize - 1) {
                byte[] temp = DataUtils.subByte(unicodeData, i * singleDataLen, dataLenRemainder);
                sectionList.add(DataUtils.byteMerger(prefix, temp));
            } else {
                byte[] temp = DataUtils.subByte(unicodeData, i * singleDataLen, singleDataLen);
                sectionList.add(DataUtils.byteMerger(prefix, temp));
            }
        }
        // The size is the sum of all section lengths: each full section takes 20 bytes and the
        // last takes remainder + 3. That makes 49 for a 40-byte message, and sections are copied
        // in at i × 20.
        byte[] sendData = new byte[dataLen * 20 + dataLenRemainder + 3];
        for (int i = 0; i < sectionList.size(); i++) {
            //读取一段消息
            System.arraycopy(sectionList.get(i), 0, sendData, i * 20, sectionList.get(i).length);
            final byte[] sendTempData = sectionList.get(i);
            // Sections are spaced 500 ms apart starting at zero delay, so section i runs at i ×
            // 500 ms on the Handler's thread.
            dataHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "send message unicode:" + ByteUtil.bytesToHex(sendTempData));
                }
            }, i * 500);
        }
    }

    public void onWriteError(String uuid, String address, String name, String msg) {
        // Only msg is logged; uuid, address and name are not included.
        Log.e(TAG, String.format(Locale.ENGLISH, "onWriteError:  error:%s", msg));
    }

    public void onReadError(String uuid, String address, String name, String msg) {
        Log.e(TAG, String.format(Locale.ENGLISH, "onReadError:  error:%s", msg));
    }

    /**
     * The listener through which decoded replies reach the caller. Every handler here checks that
     * it is non-null before calling, so replies decoded before setDataCallback produce no
     * callback. EventBus posts are not affected.
     */
    public interface DataCallback {
        void onBattery(int battery);//电量提供出来
        void onDeviceAntiLost(boolean isOpen);
        void onDeviceRealTimeMeasureTypeSwitch(FreeFitRealTimeMeasureInfo freeFitRealTimeMeasureInfoList);
        void onFunctionList(FreeFitSupportFunction freeFitSupportFunction);
        void onVersionInfo(String version);
        void onAnswerWeather(boolean isSuccess);
        void onRequestGPSAddress();
        void onFindBandResult(boolean success, int type);
        void onRealTimeStepSwitch(boolean isOpen);
        void onRealTimeHeartRateData(FreeFitRealTimeHeartRate freeFitRealTimeHeartRate);
        public void onInfoData(byte type, byte value);
    }

    /**
     * Holds a single listener. Each setDataCallback call replaces the previous one, and passing
     * null silences all callbacks.
     */
    private DataCallback dataCallback;

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void syncTime(Locale locale, int timeOffset) {

    }

    public void startSport() {

    }

    public void stopSport() {

    }

    public void getAllSupportFunctions() {

    }

    public void startOTA() {

    }

    public void querySoftwareVersion() {

    }

    public void syncWeather(int weatherType, int curTemp, int maxTemp) {

    }

    public void configRealTimeStepUpload(boolean isOpen) {

    }

    public void switchAntiLost(boolean isOpen) {

    }

    public void configRealTimeMeasure(byte type, boolean isOpen) {

    }

    public void setUserInfo(FreeFitUserInfo freeFitUserInfo) {

    }

    public void querySportData(long time) {
    }

    public void querySleepData(long time) {

    }

    public void queryMeasureData(long sleepStartTime) {

    }

    public void answerPhone() {

    }

    public void answerCall(int phoneAction) {

    }

    public void noAnswerPhone() {

    }

    public void callAlert(boolean isRefuse) {

    }

    /**
     * Reads bytes 1 to 9 by position, so the frame needs at least 10 bytes or the array access
     * throws. Flags that none of the checks match are never set here.
     */
    private void onSupportFunction(byte[] data) {
        FreeFitSupportFunction freeFitSupportFunction = new FreeFitSupportFunction();
        byte projectBranch = data[1];//固件工程分支
        byte firmwarePlate = data[2];//固件所在的盘号
        byte firmwareVersion = data[3];//固件版本号
        byte typeOfSensors = data[4];//传感器的类型
        byte typeOfMotor = data[5];
        byte typeOfLovely = data[6];
        byte typeOfSOS = data[7];
        byte isSupportMessagePush = data[8];//是否支持消息推送
        byte typeOfFunction = data[9];//支持的功能信息

        // Exact values are matched, not bits. 0x07 enables heart rate, blood pressure and oxygen,
        // but 0x03 and 0x05 enable only heart rate, 0x06 only blood pressure, and 0x08 none.
        if (typeOfSensors == (byte) 0x01 || typeOfSensors == (byte) 0x03 || typeOfSensors == (byte) 0x05 || typeOfSensors == (byte) 0x07) {
            freeFitSupportFunction.setSupportHeartRate(true);
        }
        if (typeOfSensors == (byte) 0x02 || typeOfSensors == (byte) 0x06 || typeOfSensors == (byte) 0x07) {
            freeFitSupportFunction.setSupportBloodPressure(true);
        }
        if (typeOfSensors == (byte) 0x04 || typeOfSensors == (byte) 0x07) {
            freeFitSupportFunction.setSupportBloodOxygen(true);
        }

        // 0x01 enables steps only, 0x02 sleep only, and 0x03 both. Any other value enables
        // neither.
        if (typeOfFunction == (byte) 0x01 || typeOfFunction == (byte) 0x03) {
            freeFitSupportFunction.setSupportSteps(true);
        }
        if (typeOfFunction == (byte) 0x02 || typeOfFunction == (byte) 0x03) {
            freeFitSupportFunction.setSupportSleep(true);
        }

        freeFitSupportFunction.setProjectBranch(projectBranch);
        freeFitSupportFunction.setFirmwarePlate(firmwarePlate);
        freeFitSupportFunction.setFirmwareVersion(firmwareVersion);
        // Mapping goes by byte position: byte 5 set to exactly 0x01 marks OTA support, byte 6
        // marks weather, byte 7 is stored as the alarm count, and byte 8 marks notice support.
        freeFitSupportFunction.setSupportOTA(typeOfMotor == (byte) 0x01 ? true : false);
        freeFitSupportFunction.setSupportWeather(typeOfLovely == (byte) 0x01 ? true : false);
        freeFitSupportFunction.setAlarmCount(typeOfSOS);
        freeFitSupportFunction.setSupportNotice(isSupportMessagePush == (byte) 0x01 ? true : false);
        if (dataCallback != null) {
            dataCallback.onFunctionList(freeFitSupportFunction);
        }

    }

    /**
     * Bytes 1 to 7 are masked with 0xff so readings above 127 stay positive; 0xB4 becomes 180
     * rather than -76. The frame must be at least 8 bytes.
     */
    private void onRealTimeHeartRateData(byte[] datas) {
        FreeFitRealTimeHeartRate freeFitRealTimeHeartRate = new FreeFitRealTimeHeartRate();
        int typeOfHeartRate = datas[1] & 0xff;//实时心率
        int HighBloodPressure =  datas[2] & 0xff;
        int LowBloodPressure =  datas[3] & 0xff;
        int BloodOxygen =  datas[4] & 0xff;
        int mAvgHeartRate =  datas[5] & 0xff;
        int mHighHeartRate =  datas[6] & 0xff;
        int mLowHeartRate =  datas[7] & 0xff;

        //最近一次心率
        int mLastHeartRate = Hawk.get("HEART_RATE", 0);
        //最近一次最大心率
        int mLasHighHeartRate = Hawk.get("HIGH_HEART_RATE", 0);
        //最近一次最小心率
        int mLastLowHeartRate = Hawk.get("LOW_HEART_RATE", 0);
        //最近一次高压
        int mLastHighBloodPressure = Hawk.get("HIGH_BLOOD_PRESSURE", 0);
        //最近一次低压
        int mLastLowBloodPressure = Hawk.get("LOW_BLOOD_PRESSURE", 0);
        //最近一次血氧
        int mLastBloodOxygen = Hawk.get("BLOOD_OXYGEN", 0);
        //最近一次平均心率
        int mLastAvgHeartRate = Hawk.get("AVG_HEART_RATE", 0);

        // Each key is overwritten with this frame's value, so the Hawk keys always hold the most
        // recent frame. Before the first frame, reads return the default 0.
        Hawk.put("HEART_RATE",typeOfHeartRate);
        Hawk.put("HIGH_HEART_RATE",mHighHeartRate);
        Hawk.put("LOW_HEART_RATE",mLowHeartRate);
        Hawk.put("HIGH_BLOOD_PRESSURE",HighBloodPressure);
        Hawk.put("LOW_BLOOD_PRESSURE",LowBloodPressure);
        Hawk.put("BLOOD_OXYGEN",BloodOxygen);
        Hawk.put("AVG_HEART_RATE",mAvgHeartRate);

        freeFitRealTimeHeartRate.setHeartRate(typeOfHeartRate);
        freeFitRealTimeHeartRate.setHighBloodPressure(HighBloodPressure);
        freeFitRealTimeHeartRate.setLowBloodPressure(LowBloodPressure);
        freeFitRealTimeHeartRate.setBloodOxygen(BloodOxygen);
        freeFitRealTimeHeartRate.setAvgHeartRate(mAvgHeartRate);
        freeFitRealTimeHeartRate.setHighHeartRate(mHighHeartRate);
        freeFitRealTimeHeartRate.setLowHeartRate(mLowHeartRate);

        // EventBus subscribers are notified first, then the DataCallback listener; both receive
        // the same bean instance.
        EventBus.getDefault().post(new EventManager.RealTimeHeartRateData(freeFitRealTimeHeartRate));

        if (dataCallback != null) {
            dataCallback.onRealTimeHeartRateData(freeFitRealTimeHeartRate);
        }


    }

    /**
     * Copies bytes 1 to 11, so the frame needs at least 12 bytes or arraycopy throws. If the
     * runtime rejects the charset name, the stack trace is printed and no callback is made.
     */
    private void onVersionData(byte[] datas) {
        byte[] versionData = new byte[11];
        System.arraycopy(datas, 1, versionData, 0, 11);
        try {
            String version = new String(versionData, "ascii");
            Log.e(TAG, "version " + version);

            if (dataCallback != null) {
                dataCallback.onVersionInfo(version);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void onDeviceRealTimeData(byte[] datas) {

    }

    private void onAnswerWeather(byte[] datas) {
        //天气
        if (datas.length >= 2) {
            byte weather = datas[1];
            if (weather == (byte) 0x00) {
                if (dataCallback != null) {
                    dataCallback.onAnswerWeather(true);
                }
            }
        }
    }

    /**
     * Plays the bundled sound, then replays it from its completion listener until the counter
     * stops it.
     */
    private void phoneShake(int times) {
        Vibrator vb = (Vibrator) App.getInstance().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // The counter lives in a one-element array because the anonymous listener can only capture
        // an effectively final local.
        int[] times1 = {0};
        final MediaPlayer mediaPlayer = MediaPlayer.create(App.getInstance(), R.raw.find_phone);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Replays happen while the counter is 0, 1, 2 and 3, so the sound plays five times
                // in all: once directly and four times from the listener.
                if (times1[0] < 4) {
                    mediaPlayer.start();
                    times1[0]++;
                }
            }
        });
    }

    private void onFindPhone(byte status) {

    }

    private void onLowBattery(byte[] datas) {
        if (datas.length >= 4) {
            // Only an exact match of the first four bytes posts the event. Shorter or different
            // frames are ignored.
            if ((byte) 0x72 == datas[0] && (byte) 0x02 == datas[1] && (byte) 0x03 == datas[2] && (byte) 0x04 == datas[3]) {
                EventBus.getDefault().post(new EventManager.OnLowBattery());
            }
        }
    }

    private void onBattery(byte status) {
        Log.e(TAG, "Receive battery response.");
        // The byte widens with its sign into the int callback argument, so a raw 0xC8 arrives as
        // -56.
        if (dataCallback != null) {
            dataCallback.onBattery(status);
        }
    }

    private void onFindBand(byte status) {
        Log.e(TAG, "Receive find band response.");
        Log.e(TAG, "state:" + status);
    }

    private void onGpsLocation() {
        if (dataCallback != null) {
            dataCallback.onRequestGPSAddress();
        }
    }

    private void onMetricSystem(byte[] datas) {

    }

    private void onRealTimeStepSwitch(byte data) {
        if (dataCallback != null) {
            // Only exactly 0x01 counts as on; any other byte is reported as off.
            dataCallback.onRealTimeStepSwitch(data == 0x01 ? true : false);
        }

    }

    private void onDeviceAntiLost(byte[] datas) {
        if (dataCallback != null) {
            // Byte 1 must be exactly 0x01 to report anti-lost as on. The frame must have at least
            // two bytes.
            dataCallback.onDeviceAntiLost(datas[1] == 0x01 ? true : false);
        }
    }

    private void onInfoData(byte[] datas) {
        /**
         * data[1]  功能的位置
         * data[2]  功能的内容
         */
        if (dataCallback != null) {
            // Passes the raw position and content bytes through unchanged. The frame needs at
            // least three bytes.
            dataCallback.onInfoData(datas[1],datas[2]);
        }
    }

    private void onSyncTimeAnswer(byte[] datas) {
        // Only a zero status posts SyncTimeOver. Other statuses are dropped without any event.
        if ((byte) 0x00 == datas[1]) {
            EventBus.getDefault().post(new EventManager.SyncTimeOver());
        }
    }

    private void onDeviceMeasureData(byte[] datas) {
        // A frame carries two 8-byte records: bytes 3 to 6 are time in seconds, byte 7 is rate,
        // bytes 8 and 9 are pressures and byte 10 is oxygen. The second record repeats the layout
        // at bytes 11 to 18.
        if (datas.length < 19) {
            return;
        }
        byte isEnd1 = datas[1];
        byte isEnd2 = datas[2];
        byte[] time1 = new byte[4];
        byte rate1 = datas[7];
        byte blood11 = datas[8];
        byte blood21 = datas[9];
        byte oxygen1 = datas[10];

        byte[] time2 = new byte[4];
        byte rate2 = datas[15];
        byte blood12 = datas[16];
        byte blood22 = datas[17];
        byte oxygen2 = datas[18];

        System.arraycopy(datas, 3, time1, 0, 4);
        System.arraycopy(datas, 11, time2, 0, 4);

        // Both marker bytes 0xFF make this the end frame. It posts the first record's time in
        // milliseconds and stores nothing.
        if ((byte) 0xFF == isEnd1 && (byte) 0xFF == isEnd2) {
            EventBus.getDefault().post(new EventManager.MeasureDetailOver(((long) ByteUtil.bytes2Int(time1)) * 1000));
        } else {
            FreeFitHeartBloodOxygen heartBloodOxygen1 = new FreeFitHeartBloodOxygen();
            FreeFitHeartBloodOxygen heartBloodOxygen2 = new FreeFitHeartBloodOxygen();

            // The cast to long comes before × 1000. A time of 1,700,000,000 seconds × 1000 would
            // overflow int's 2,147,483,647.
            long times1 = ((long) ByteUtil.bytes2Int(time1)) * 1000;
            long times2 = ((long) ByteUtil.bytes2Int(time2));

            heartBloodOxygen1.setTimeInMillis(times1);
            heartBloodOxygen1.setHeartRate(rate1);
            heartBloodOxygen1.setHighBloodPressure(blood11);
            heartBloodOxygen1.setLowBloodPressure(blood21);
            heartBloodOxygen1.setBloodOxygen(oxygen1);

            AbstractDao<FreeFitHeartBloodOxygen, Long> abstractDao = DBManager.INSTANCE.getMFreeFitHeartBloodOxygenManager().abstractDao();
            // insertOrReplace replaces a row that has the same key instead of adding a duplicate,
            // so resent records do not pile up.
            abstractDao.insertOrReplace(heartBloodOxygen1);

            heartBloodOxygen2.setTimeInMillis(times2 * 1000);
            heartBloodOxygen2.setHeartRate(rate2);
            heartBloodOxygen2.setHighBloodPressure(blood12);
            heartBloodOxygen2.setLowBloodPressure(blood22);
            heartBloodOxygen2.setBloodOxygen(oxygen2);
            abstractDao.insertOrReplace(heartBloodOxygen2);
        }
    }

    /**
     * Decodes one step record. It is either an hourly bucket or, when the hour byte is 0xFF, a day
     * total. The record is stored and, for a day total, announced on EventBus.
     */
    private void onSportDetailData(byte[] datas) {
        /**
         * y m d h [4]步 [2]卡路里[4]距离米
         */
        if (datas.length < 15) {
            return;
        }
        byte year = datas[1];
        byte month = datas[2];
        byte day = datas[3];
        byte hour = datas[4];
        byte[] steps = new byte[4];
        byte[] calorie = new byte[2];
        byte[] distance = new byte[4];

        System.arraycopy(datas, 5, steps, 0, 4);
        System.arraycopy(datas, 9, calorie, 0, 2);
        System.arraycopy(datas, 11, distance, 0, 4);

        long step = ByteUtil.bytes2Int(steps);
        long cal = ByteUtil.bytes2Short(calorie);
        long dis = ByteUtil.bytes2Int(distance);

        FreeFitStepsBean freeFitStepsBean = new FreeFitStepsBean();
        AbstractDao<FreeFitStepsBean, Long> stepsBeanAbstractDao = DBManager.INSTANCE.getMFreeFitStepsBeanManager().abstractDao();

        //hour 0xff 表示一天的总数据
        if (hour == (byte) 0xff) {
            // Day totals are stamped at midnight of that day with type 1. The year byte is an
            // offset added to 2000.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year + 2000);
            // The month byte is 1-based, and Calendar months are 0-based, hence the − 1.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long times = calendar.getTimeInMillis();
            String timeStr = DateUtils.formatTime(times, "yyyy-MM-dd HH:mm:ss");
            freeFitStepsBean.setTime(timeStr);
            freeFitStepsBean.setType(1);//是总步数的数据
            freeFitStepsBean.setTimeInMillis(times);
        } else {
            // Hourly buckets are stamped at the start of that hour with type 0.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year + 2000);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long times = calendar.getTimeInMillis();
            String time = DateUtils.formatTime(times, "yyyy-MM-dd HH:mm:ss");

            freeFitStepsBean.setTime(time);
            freeFitStepsBean.setType(0);
            freeFitStepsBean.setTimeInMillis(times);
        }
        freeFitStepsBean.setSteps((int) step);
        freeFitStepsBean.setMonth(month);
        // Stores the raw year byte, not year + 2000, and the 1-based month byte as received.
        freeFitStepsBean.setYear(year);
        freeFitStepsBean.setCalorie((int) cal);
        freeFitStepsBean.setDistance((int) dis);
        //步数为0不存库
        if (step != 0) {
            stepsBeanAbstractDao.insertOrReplace(freeFitStepsBean);
        }


        // The day-total event is posted even when step is zero, although such a record was not
        // stored.
        if (hour == (byte) 0xff) {
            EventBus.getDefault().post(new EventManager.DayTotalSteps(freeFitStepsBean));
        }
    }

    private void onRealTimeSteps(byte[] datas) {
        // Needs at least 12 bytes with byte 1 equal to 0x01. It holds steps in bytes 2 to 5,
        // calorie in bytes 6 to 7 and distance in bytes 8 to 11.
        if (datas.length >= 12 && (byte) 0x01 == datas[1]) {
            byte[] stepsData = new byte[4];
            byte[] calorieData = new byte[2];
            byte[] distanceData = new byte[4];
            System.arraycopy(datas, 2, stepsData, 0, 4);
            System.arraycopy(datas, 6, calorieData, 0, 2);
            System.arraycopy(datas, 8, distanceData, 0, 4);

            long steps = ByteUtil.bytes2Int(stepsData);
            long calorie = ByteUtil.bytes2Short(calorieData);
            long distance = ByteUtil.bytes2Int(distanceData);

            AbstractDao<FreeFitStepsBean, Long> stepsBeanAbstractDao = DBManager.INSTANCE.getMFreeFitStepsBeanManager().abstractDao();
            // Real-time readings have no device timestamp, so the phone's current time is used,
            // with type 2 to tell them apart from hourly and daily rows.
            long times = System.currentTimeMillis();
            String timeStr = DateUtils.formatTime(times, "yyyy-MM-dd HH:mm:ss");

            FreeFitStepsBean freeFitStepsBean = new FreeFitStepsBean();
            freeFitStepsBean.setDistance((int) distance);
            freeFitStepsBean.setCalorie((int) calorie);
            freeFitStepsBean.setSteps((int) steps);
            freeFitStepsBean.setTimeInMillis(times);
            freeFitStepsBean.setTime(timeStr);
            freeFitStepsBean.setType(2);

            stepsBeanAbstractDao.insertOrReplace(freeFitStepsBean);
            EventBus.getDefault().post(new EventManager.RealTimeSteps(freeFitStepsBean));
        }
    }

    private void onSportSyncData(byte[] datas) {
        // There is no length check, so a frame that starts with 0x83 0x02 must have at least 5
        // bytes. The result is posted to EventBus only, not stored.
        if ((byte) 0x83 == datas[0] && (byte) 0x02 == datas[1]) {
            byte heart = datas[2];
            // Steps are two bytes, high byte first: 0x01, 0x2C gives 256 + 44 = 300.
            int step1 = (datas[3] & 0xff) << 8;
            byte step2 = datas[4];
            int step = step1 + (step2 & 0xff);

            FreeFitSportBean freeFitSportBean = new FreeFitSportBean();
            freeFitSportBean.setHeartRate(heart);
            freeFitSportBean.setSteps(step);

            EventBus.getDefault().post(new EventManager.OnRealTimeSport(freeFitSportBean));
        }
    }

    /**
     * Each frame holds two 6-byte sleep records. Bytes 3 to 6 are start time in seconds, byte 7 is
     * duration and byte 8 is type, and the second record repeats this at bytes 9 to 14. Both
     * records are stored before the end marker is checked.
     */
    private void onSleepDetailData(byte[] datas) {
        if (datas.length < 15) {
            return;
        }
        byte[] pages = new byte[2];
        byte[] startTimes1 = new byte[4];
        byte[] sleepTimes1 = new byte[1];
        byte[] sleepTypes1 = new byte[1];

        byte[] startTimes2 = new byte[4];
        byte[] sleepTimes2 = new byte[1];
        byte[] sleepTypes2 = new byte[1];

        System.arraycopy(datas, 1, pages, 0, 2);
        System.arraycopy(datas, 3, startTimes1, 0, 4);
        System.arraycopy(datas, 7, sleepTimes1, 0, 1);
        System.arraycopy(datas, 8, sleepTypes1, 0, 1);

        System.arraycopy(datas, 9, startTimes2, 0, 4);
        System.arraycopy(datas, 13, sleepTimes2, 0, 1);
        System.arraycopy(datas, 14, sleepTypes2, 0, 1);

        AbstractDao<FreeFitSleepBean, Long> sleepBeanAbstractDao = DBManager.INSTANCE.getMFreeFitSleepBeanManager().abstractDao();
        FreeFitSleepBean FreeFitSleepBean1 = new FreeFitSleepBean();

        FreeFitSleepBean1.setStartTimeMillis(((long) ByteUtil.bytes2Int(startTimes1)) * 1000);
        // Duration is masked to 0 to 255, while the type byte is passed through signed.
        FreeFitSleepBean1.setSleepTime(datas[7] & 0xff);
        FreeFitSleepBean1.setSleepType(datas[8]);
        Calendar freeFitSleepBeanCalendar1 = Calendar.getInstance();
        freeFitSleepBeanCalendar1.setTimeInMillis(((long) ByteUtil.bytes2Int(startTimes1)) * 1000);
        int year1 = freeFitSleepBeanCalendar1.get(Calendar.YEAR);
        int month1 = freeFitSleepBeanCalendar1.get(Calendar.MONTH);
        FreeFitSleepBean1.setYear(year1);
        // Calendar months are 0-based, so + 1 stores months 1 to 12. Year and month come from the
        // phone's default time zone.
        FreeFitSleepBean1.setMonth(month1 + 1);
        FreeFitSleepBean1.setTimeStr(DateUtils.formatTime(freeFitSleepBeanCalendar1.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
        sleepBeanAbstractDao.insertOrReplace(FreeFitSleepBean1);

        FreeFitSleepBean FreeFitSleepBean2 = new FreeFitSleepBean();
        FreeFitSleepBean2.setStartTimeMillis(((long) ByteUtil.bytes2Int(startTimes2)) * 1000);
        FreeFitSleepBean2.setSleepTime(datas[13] & 0xff);
        FreeFitSleepBean2.setSleepType(datas[14]);
        Calendar freeFitSleepBeanCalendar2 = Calendar.getInstance();
        freeFitSleepBeanCalendar2.setTimeInMillis(((long) ByteUtil.bytes2Int(startTimes2)) * 1000);
        int year2 = freeFitSleepBeanCalendar2.get(Calendar.YEAR);
        int month2 = freeFitSleepBeanCalendar2.get(Calendar.MONTH);
        FreeFitSleepBean2.setYear(year2);
        FreeFitSleepBean2.setMonth(month2 + 1);
        FreeFitSleepBean2.setTimeStr(DateUtils.formatTime(freeFitSleepBeanCalendar2.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
        sleepBeanAbstractDao.insertOrReplace(FreeFitSleepBean2);

        // Page bytes 0xFF 0xFF mark the last frame, and its two records are still stored above.
        // The event carries the first record's start time in milliseconds.
        if ((byte) 0xFF == datas[1] && (byte) 0xFF == datas[2]) {
            EventBus.getDefault().post(new EventManager.SleepDataOver(((long) ByteUtil.bytes2Int(startTimes1)) * 1000));
        }
    }

}
