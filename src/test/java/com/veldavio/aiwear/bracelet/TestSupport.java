package com.veldavio.aiwear.bracelet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.utils.EncryptionUtil;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.stub.server.BackendStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import bandsim.SimulatedBand;

import java.util.function.BooleanSupplier;

/**
 * What the tests share: the server stand-in on a loopback port (the one the pom reserves for the
 * test run, so the app's base-address setting is right from the first test), and a wait that runs the main looper until a condition holds.
 */
public final class TestSupport {

    private static BackendStub server;

    private TestSupport() {
    }

    public static synchronized BackendStub server() {
        // A test with its own Robolectric sandbox loads this class again: the stand-in that another
        // sandbox started on the port makes way for this sandbox's own.
        Object earlier = System.getProperties().get("aiwear.server.instance");
        if (server == null || earlier != server) {
            if (earlier != null) {
                try {
                    earlier.getClass().getMethod("stop").invoke(earlier);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            server = BackendStub.start(Integer.getInteger("aiwear.server.port", 0));
            System.getProperties().put("aiwear.server.instance", server);
            System.setProperty("aiwear.api.base", server.baseUrl());
        }
        return server;
    }

    /** Signs in with the server's seed phone account and keeps the token as LoginActivity does. */
    public static void signIn() {
        server();
        BaseResult<LoginResponseBean> login = App.getInstance().getRepository().loginByPhone("13800138000",
                "PASSWORD", EncryptionUtil.getMD5("123456"), "30days", "PHONE").blockingFirst();
        Hawk.put("HAS_TOKEN", true);
        Hawk.put("accessToken", login.getResultData().getAccessToken());
        Hawk.put("PHONE", login.getResultData().getPhoneNumber());
    }

    /**
     * The band that a scan finds: its name, MAC and readings (json in the data file's format; null
     * for none), with the host's Bluetooth LE on and toasts set up as the start does.
     */
    public static void useBand(String name, String mac, String json) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        ToastUtils.init(app);
        System.setProperty("aiwear.band.name", name);
        System.setProperty("aiwear.band.mac", mac);
        System.clearProperty("aiwear.band.data");
        if (json != null) {
            try {
                File data = File.createTempFile("band", ".json");
                data.deleteOnExit();
                Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
                System.setProperty("aiwear.band.data", data.getPath());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        SimulatedBand.reset();
    }

    /** No band for the next scan. */
    public static void forgetBand() {
        System.clearProperty("aiwear.band.name");
        System.clearProperty("aiwear.band.mac");
        System.clearProperty("aiwear.band.data");
    }

    /** Builds and shows the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
