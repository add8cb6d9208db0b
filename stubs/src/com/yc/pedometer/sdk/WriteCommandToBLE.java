// Stand-in for the UTE band SDK's WriteCommandToBLE (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses, talking to bandsim.SimulatedBand.
package com.yc.pedometer.sdk;

import android.content.Context;
import android.content.Intent;

import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.utils.CalendarUtils;
import com.yc.pedometer.utils.GlobalVariable;

import java.util.List;

import bandsim.SimulatedBand;

/**
 * Commands to the connected band. Each one reaches SimulatedBand.received as "name(args)"; the band's answers
 * (ICallback statuses, listeners, broadcasts) come on the main thread. Syncs copy the band's readings into
 * the store that UTESQLOperate reads.
 */
public class WriteCommandToBLE {
    private static WriteCommandToBLE instance;
    private final Context context;

    private WriteCommandToBLE(Context context) {
        this.context = context;
    }

    public static synchronized WriteCommandToBLE getInstance(Context context) {
        if (instance == null) {
            instance = new WriteCommandToBLE(context.getApplicationContext());
        }
        return instance;
    }

    static void result(int... statuses) {
        ICallback callback = callback();
        for (int i = 0; callback != null && i < statuses.length; i++) {
            callback.OnResult(true, statuses[i]);
        }
    }

    private static ICallback callback() {
        BluetoothLeService service = BLEServiceOperate.service();
        return service == null ? null : service.callback;
    }

    private static DataProcessing listeners() {
        return DataProcessing.getInstance(null);
    }

    /** Records the command when a band is connected; then answer runs on the main thread. */
    private static void send(Runnable answer, String name, Object... args) {
        if (BLEServiceOperate.linked()) {
            SimulatedBand.record(name, args);
            SimulatedBand.post(answer);
        }
    }

    private static void send(String name, Object... args) {
        send(() -> { }, name, args);
    }

    public void sendToReadBLEBattery() {
        send(() -> {
            Integer battery = SimulatedBand.data().battery;
            if (battery != null) {
                context.sendBroadcast(new Intent(GlobalVariable.READ_BATTERY_ACTION).putExtra("get_ble_battery", (int) battery));
            }
            result(10);
        }, "sendToReadBLEBattery");
    }

    public void sendStepLenAndWeightToBLE(int height, int weight, int screenTime, int stepGoal, boolean handsUp, boolean rateAlarm,
                                          int maxRate, boolean f8, int v9, boolean f10, boolean f11, int v12, int v13, boolean f14) {
        send(() -> result(8), "sendStepLenAndWeightToBLE", height, weight, screenTime, stepGoal, handsUp, rateAlarm, maxRate,
                f8, v9, f10, f11, v12, v13, f14);
    }

    public void syncAllStepData() {
        send(() -> {
            SimulatedBand.sync("steps", "steps", r -> true);
            result(1);
            if (listeners().stepListener != null) {
                listeners().stepListener.onStepChange(UTESQLOperate.getInstance(context).queryRunWalkInfo(CalendarUtils.getCalendar(0)));
            }
            result(2);
        }, "syncAllStepData");
    }

    public void syncAllSleepData() {
        send(() -> {
            SimulatedBand.sync("sleep", "sleep", r -> true);
            if (listeners().sleepListener != null) {
                listeners().sleepListener.onSleepChange();
            }
            result(5);
        }, "syncAllSleepData");
    }

    public void syncAllRateData() {
        send(() -> {
            SimulatedBand.sync("heartRate", "heartRate", r -> true);
            result(23);
        }, "syncAllRateData");
    }

    public void syncAllBloodPressureData() {
        send(() -> {
            SimulatedBand.sync("bloodPressure", "bloodPressure", r -> true);
            result(47);
        }, "syncAllBloodPressureData");
    }

    public void syncOxygenData() {
        send(() -> {
            SimulatedBand.sync("oxygen", "oxygen", r -> true);
            result(123, 124);
        }, "syncOxygenData");
    }

    /** Workouts that started from (yyyyMMddHHmm) on: 90 with their count, then 88 for each. */
    public void syncMultipleSportsModes(String from) {
        send(() -> {
            SimulatedBand.sync("modes", "workouts", r -> r.at().compareTo(from) >= 0);
            List<SportsModesInfo> modes = UTESQLOperate.getInstance(context).querySportsModes();
            ICallback callback = callback();
            if (callback != null) {
                callback.OnResultSportsModes(true, 90, 0, modes.size(), null);
                for (SportsModesInfo info : modes) {
                    callback.OnResultSportsModes(true, 88, 0, info.getCurrentSportsModes(), info);
                }
            }
        }, "syncMultipleSportsModes", from);
    }

    /** Workouts in mode 3. */
    public void syncAllSkipData() {
        send(() -> {
            SimulatedBand.sync("skip", "workouts", r -> r.mode == 3);
            result(55, 56);
        }, "syncAllSkipData");
    }

    /** Workouts in mode 2. */
    public void syncAllRideData() {
        send(() -> {
            SimulatedBand.sync("ride", "workouts", r -> r.mode == 2);
            result(74, 75);
        }, "syncAllRideData");
    }

    /** Ball workouts: modes 5 to 7. */
    public void syncAllSportsModeData() {
        send(() -> {
            SimulatedBand.sync("ball", "workouts", r -> r.mode >= 5 && r.mode <= 7);
            result(76, 77);
        }, "syncAllSportsModeData");
    }

    public void sendTextToBle(String text, int type) {
        send("sendTextToBle", text, type);
    }

    public void sendNameToBLE(String name) {
        send("sendNameToBLE", name);
    }

    public void sendNumberToBLE(String number, int type) {
        send("sendNumberToBLE", number, type);
    }

    public void sendIncallCommand(int seconds) {
        send("sendIncallCommand", seconds);
    }

    public void sendOffHookCommand() {
        send("sendOffHookCommand");
    }

    public void queryPushMessageDisplay() {
        send(() -> result(127), "queryPushMessageDisplay");
    }

    public void sendDisturbToBle(boolean open, boolean vibrate, boolean screen, int startHour, int startMinute, int endHour, int endMinute) {
        send("sendDisturbToBle", open, vibrate, screen, startHour, startMinute, endHour, endMinute);
    }

    public void sendSedentaryRemindCommand(int allDay, int startHour, int startMinute, int endHour, int endMinute, int interval, boolean noon) {
        send("sendSedentaryRemindCommand", allDay, startHour, startMinute, endHour, endMinute, interval, noon);
    }

    public void sendToSetAlarmCommand(int index, byte days, int hour, int minute, boolean open, int vibrate) {
        send("sendToSetAlarmCommand", index, days, hour, minute, open, vibrate);
    }

    /** Factory reset: the band forgets its readings. */
    public void deleteDevicesAllData() {
        send(SimulatedBand::wipe, "deleteDevicesAllData");
    }

    public void openShakeMode() {
        send("openShakeMode");
    }

    public void closeShakeMode() {
        send("closeShakeMode");
    }

    public void sendKeySetTimingTestRate(boolean open, int minutes) {
        send("sendKeySetTimingTestRate", open, minutes);
    }

    public void findBand(int times) {
        send("findBand", times);
    }

    public void sendStopVibrationCommand() {
        send("sendStopVibrationCommand");
    }

    public void startCalibrate() {
        send("startCalibrate");
    }

    /** 1 starts a measurement: 50, the band's latest reading (listener status 4), 91. */
    public void sendBloodPressureTestCommand(int start) {
        send(() -> {
            if (start != 1) {
                return;
            }
            result(50);
            SimulatedBand.Reading r = SimulatedBand.measure("bloodPressure");
            if (r != null && listeners().pressureListener != null) {
                listeners().pressureListener.onBloodPressureChange(r.high, r.low, 4);
            }
            result(91);
        }, "sendBloodPressureTestCommand", start);
    }

    public void startOxygenTest() {
        send(() -> {
            SimulatedBand.Reading r = SimulatedBand.measure("oxygen");
            BluetoothLeService service = BLEServiceOperate.service();
            if (r != null && service != null && service.oxygenListener != null) {
                service.oxygenListener.onTestResult(1, new OxygenInfo(r.at(), r.value));
            }
        }, "startOxygenTest");
    }

    public void stopOxygenTest() {
        send("stopOxygenTest");
    }

    /** A measurement: 79, the band's latest reading (listener status 1), 80. */
    public void sendRateTestCommand(int mode) {
        send(() -> {
            result(79);
            SimulatedBand.Reading r = SimulatedBand.measure("heartRate");
            if (r != null && listeners().rateListener != null) {
                listeners().rateListener.onRateChange(r.rate, 1);
            }
            result(80);
        }, "sendRateTestCommand", mode);
    }

    public void setMultipleSportsModes(boolean open, int mode, int status) {
        send("setMultipleSportsModes", open, mode, status);
    }

    public void queryCurrentlySportOpened() {
        send("queryCurrentlySportOpened");
    }

    /** A raw frame; the band answers F6 frames with its shock count, F6 01 count (2 bytes), when it has one. */
    public void universalInterface(byte[] frame) {
        send(() -> {
            Integer shocks = SimulatedBand.data().shocks;
            ICallback callback = callback();
            if (shocks != null && frame.length > 0 && frame[0] == (byte) 0xF6 && callback != null) {
                callback.OnDataResult(true, 0, new byte[]{(byte) 0xF6, 0x01, (byte) (shocks >> 8), shocks.byteValue()});
            }
        }, "universalInterface", (Object) frame);
    }

    /** unit 1 metric (answer 27), 2 imperial (28). */
    public void sendUnitAndHourFormatToBLE(int unit, int hourFormat) {
        send(() -> result(unit == 1 ? 27 : 28), "sendUnitAndHourFormatToBLE", unit, hourFormat);
    }
}
