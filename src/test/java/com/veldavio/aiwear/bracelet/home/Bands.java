package com.veldavio.aiwear.bracelet.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.module.home.view.SearchDeviceActivity;
import com.veldavio.bluetoothlib.core.BluetoothManager;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.DataProcessing;
import com.yc.pedometer.sdk.WriteCommandToBLE;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import bandsim.SimulatedBand;

/** What the home tests share: a band of their own, found by a scan from Home, and a wait that lets time pass. */
final class Bands {

    private Bands() {
    }

    /** The band a scan finds next, with these readings; the SDKs' singletons and the event bus start afresh. */
    static void use(String name, String mac, String json) throws Exception {
        for (Class<?> c : new Class<?>[]{WriteCommandToBLE.class, BLEServiceOperate.class, DataProcessing.class,
                BluetoothManager.class, FreeFitDevice.class, EventBus.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        TestSupport.useBand(name, mac, json);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.CAMERA, Manifest.permission.RECEIVE_SMS);
    }

    static void forget() {
        TestSupport.forgetBand();
    }

    /** Home's search button, the scan, a tap on the band it lists; returns once the band is bound. */
    static SearchDeviceActivity bind(MainActivity main) {
        SearchDeviceActivity search = open(main, R.id.rcbSearch);
        RecyclerView list = search.findViewById(R.id.rvDevice);
        await("the band in the scan", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.content).performClick();
        await("the bind", () -> SimulatedBand.mac().equals(Hawk.get("DEVICE")));
        return search;
    }

    /** Clicks the view, then lets the main looper run (ButterKnife takes one click per turn). */
    static void click(Activity on, int view) {
        on.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and returns the screen that the click started. */
    static <T extends Activity> T open(Activity from, int view) {
        click(from, view);
        return TestSupport.startNext(from);
    }

    /** Runs the main looper, 100 ms of its clock at a time, until the condition holds; fails after 20 s. */
    static void await(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
