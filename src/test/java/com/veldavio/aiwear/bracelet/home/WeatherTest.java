package com.veldavio.aiwear.bracelet.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The weather card, for the city of AMap's location (the address lookup's stand-in), from the server stand-in's weather service; each test a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * The host's GPS gives this fix until the card shows its effect. Home asks AMap for one location,
     * and AMap may answer first with its network error (no city) or with its last location: when a
     * second and a half after an answer the card still doesn't show the effect, Home is shown again.
     */
    private static void feed(ActivityController<MainActivity> home, double lat, double lng, BooleanSupplier until) {
        LocationManager locations = (LocationManager) home.get().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        long[] answers = {logged("city "), 0};
        Bands.await("the fix's effect", () -> {
            if (logged("city ") > answers[0]) {
                answers[0] = logged("city ");
                answers[1] = System.nanoTime();
            } else if (answers[1] != 0 && System.nanoTime() - answers[1] > 1_500_000_000L && !until.getAsBoolean()) {
                answers[1] = 0;
                again(home);
            }
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            return until.getAsBoolean();
        });
    }

    /** Home again, 3 s later by the looper's clock, so that the host takes the next fix at once. */
    private static void again(ActivityController<MainActivity> home) {
        home.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.resume();
    }

    /** How many of Home's log lines start so. */
    private static long logged(String start) {
        return ShadowLog.getLogsForTag("HomeFragment").stream().filter(l -> l.msg.startsWith(start)).count();
    }

    private static ActivityController<MainActivity> home() {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String temperature(ActivityController<MainActivity> home) {
        return ((TextView) home.get().findViewById(R.id.tvTemperature)).getText().toString();
    }

    private static int icon(ActivityController<MainActivity> home) {
        return shadowOf(((ImageView) home.get().findViewById(R.id.ivWeatherIcon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFixNearShanghaiShowsItsWeatherAndTheNextFixWithinTwoHoursAsksNoMore() {
        ActivityController<MainActivity> home = home();
        feed(home, 31.2304, 121.4737, () -> "23℃".equals(temperature(home)));
        assertEquals(R.mipmap.yin, icon(home));

        long synced = Hawk.get("LAST_SYNC_TIME");
        long answers = logged("city ");
        again(home);
        feed(home, 22.5431, 114.0579, () -> logged("city ") > answers);
        assertEquals(synced, (long) Hawk.get("LAST_SYNC_TIME"));
        assertEquals("23℃", temperature(home));
    }

    @Test
    public void aFixNearShenzhenShowsItsWeather() {
        ActivityController<MainActivity> home = home();
        feed(home, 22.5431, 114.0579, () -> "29℃".equals(temperature(home)));
        assertEquals(R.mipmap.leizhenyu, icon(home));
    }
}
