/*
 * Helpers shared by the health tests. startApp initialises the toasts. bind and unbind set up and
 * take down a bound, connected type-1 band in the simulated band, in Hawk and in the FreeFitDevice
 * singleton. The remaining methods build heart-rate, blood-oxygen and blood-pressure rows whose
 * date fields are split out of one timestamp. bind connects through the SDK service only after
 * quiet has cleared its heart and oxygen callbacks. unbind disconnects the same way before
 * resetting the simulated band.
 */
package com.veldavio.aiwear.bracelet.health;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.yc.pedometer.sdk.BLEServiceOperate;

import java.util.Calendar;

import bandsim.SimulatedBand;

/** What the health tests share: the start's toast setup, a bound type-1 band, readings as the sync saves them. */
final class Band {
    private Band() {
    }

    /**
     * Gives ToastUtils the application before any screen shows a toast.
     */
    static void startApp() {
        ToastUtils.init(App.getInstance());
    }

    /** Leaves the band bound and connected as SearchDeviceActivity does; data is the band's JSON readings or null. */
    static void bind(String mac, String data) {
        // A null data becomes an empty JSON object, so the simulated band starts with no readings.
        TestSupport.useBand("Band-H", mac, data == null ? "{}" : data);
        Hawk.put("DEVICE", mac);
        Hawk.put("DEVICE_NAME", "Band-H");
        // The same keys a bound device leaves in Hawk: its MAC, name and device type 1.
        Hawk.put("DEVICE_TYPE", 1);
        FreeFitDevice device = FreeFitDevice.getInstance(App.getInstance());
        device.setDeviceMac(mac);
        device.setDeviceName("Band-H");
        // Status 2 is the connected state these tests rely on; unbind puts it back to 0.
        device.setConnectStatus(2);
        quiet().connect(mac);
        // Runs the main-looper work the connect posted, so the band is connected before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SDK's service, with no callbacks left from an earlier test's screens. */
    private static BLEServiceOperate quiet() {
        BLEServiceOperate operate = BLEServiceOperate.getInstance(App.getInstance());
        // Drains pending main-looper work before the heart and oxygen callbacks are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        operate.getBleService().setICallback(null);
        operate.getBleService().setOxygenListener(null);
        return operate;
    }

    /**
     * Undoes bind in reverse: disconnects with cleared callbacks, resets the device singleton,
     * then forgets and resets the simulated band.
     */
    static void unbind() {
        quiet().disConnect();
        FreeFitDevice device = FreeFitDevice.getInstance(App.getInstance());
        device.setConnectStatus(0);
        device.setDeviceMac(null);
        TestSupport.forgetBand();
        SimulatedBand.reset();
    }

    /**
     * A Calendar at the given millis in the default time zone, so the split fields agree with the
     * formatted time.
     */
    private static Calendar at(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    static FreeFitHeartBean heart(long millis, int rate) {
        Calendar c = at(millis);
        // Max and min are the rate plus and minus 10, and the average is the rate; for 70 that
        // gives 80, 60 and 70, with the hour taken from the same Calendar.
        return new FreeFitHeartBean(null, rate, rate + 10, rate - 10, rate, millis, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), DateUtils.formatTime(millis, "yyyy-MM-dd HH:mm:ss"), false);
    }

    static FreeFitBloodOxygenBean oxygen(long millis, int value) {
        Calendar c = at(millis);
        // Unlike the heart and pressure rows, the oxygen row's time text stops at minutes.
        return new FreeFitBloodOxygenBean(null, value, millis, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), DateUtils.formatTime(millis, "yyyy-MM-dd HH:mm"), false);
    }

    static FreeFitBloodPressure pressure(long millis, int high, int low) {
        Calendar c = at(millis);
        // High then low pressure; the field after the time text is left null.
        return new FreeFitBloodPressure(null, high, low, millis, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), DateUtils.formatTime(millis, "yyyy-MM-dd HH:mm:ss"), null, false);
    }
}
