package com.veldavio.aiwear.bracelet.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.contrarywind.view.WheelView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.module.home.view.HomeFragment;
import com.veldavio.bluetoothlib.core.BluetoothLEDevice;
import com.veldavio.bluetoothlib.core.BluetoothManager;
import com.yc.pedometer.sdk.BLEServiceOperate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import bandsim.SimulatedBand;

/** A band bound as SearchDeviceActivity leaves it (Hawk DEVICE, DEVICE_NAME, DEVICE_TYPE), connected by the Home tab. */
final class Band {
    static final String MAC = "AA:BB:CC:DD:EE:21";

    private Band() {
    }

    /** Opens MainActivity as the start leaves it (toasts set up) with the band bound (name null: none), waits for the link and shows the Me tab. */
    static MainActivity me(String name) {
        return me(name, null);
    }

    /** The same with the band's data file holding json. */
    static MainActivity me(String name, String json) {
        unbind();
        TestSupport.useBand(name == null ? "none" : name, MAC, json);
        if (name == null) {
            TestSupport.forgetBand();
        } else {
            Hawk.put("DEVICE", MAC);
            Hawk.put("DEVICE_NAME", name);
            Hawk.put("DEVICE_TYPE", name.startsWith("DW") ? 2 : 1);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (name != null) {
            TestSupport.idleUntil("the band's link", () -> connected(name));
        }
        main.findViewById(R.id.rb_me).performClick();
        TestSupport.idleUntil("the Me tab", () -> true);
        SimulatedBand.received.clear();
        return main;
    }

    /** The Home tab, which takes the band's callbacks. */
    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no Home tab");
    }

    static boolean connected(String name) {
        if (name.startsWith("DW")) {
            BluetoothLEDevice d = BluetoothManager.getInstance().getDevice(MAC);
            return d != null && d.isConnected();
        }
        return FreeFitDevice.getInstance(RuntimeEnvironment.getApplication()).getConnectStatus() == 2;
    }

    /** Drops any link left by an earlier test and forgets the band. */
    static void unbind() {
        BLEServiceOperate.getInstance(RuntimeEnvironment.getApplication()).disConnect();
        FreeFitDevice.getInstance(RuntimeEnvironment.getApplication()).setConnectStatus(0);
        BluetoothManager.getInstance().remove(MAC);
        TestSupport.forgetBand();
        TestSupport.idleUntil("the link dropped", () -> true);
    }

    /** Clicks the view of the activity (or of its Me tab) with that id. */
    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        }
        v.performClick();
        TestSupport.idleUntil("the click", () -> true);
    }

    /** Follows the activity that from started, and lets the screen's settings load from the database. */
    static <T extends Activity> T next(Activity from) {
        T next = TestSupport.startNext(from);
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            TestSupport.idleUntil("the screen's data", () -> true);
        }
        return next;
    }

    /** Hands the finished child's result back to the parent that started it for a result. */
    static void back(Activity parent, Activity child) {
        ShadowActivity c = shadowOf(child);
        TestSupport.idleUntil(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        TestSupport.idleUntil("the result", () -> true);
    }

    /** Waits for a dialog holding a view with that id, and returns the view. */
    static <T extends View> T dialogView(int id) {
        TestSupport.idleUntil("a dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id),
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Picks the item at index on the wheel of the picker dialog on top, and submits it. */
    static void pick(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        wheel(root).setCurrentItem(index);
        root.findViewById(R.id.btnSubmit).performClick();
        TestSupport.idleUntil("the pick", () -> true);
    }

    private static WheelView wheel(View v) {
        if (v instanceof WheelView) {
            return (WheelView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WheelView w = wheel(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** Runs the main looper for that many seconds of its clock. */
    static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** The band's received commands that start with prefix. */
    static List<String> got(String prefix) {
        List<String> out = new ArrayList<>();
        synchronized (SimulatedBand.received) {
            for (String s : SimulatedBand.received) {
                if (s.startsWith(prefix)) {
                    out.add(s);
                }
            }
        }
        return out;
    }
}
