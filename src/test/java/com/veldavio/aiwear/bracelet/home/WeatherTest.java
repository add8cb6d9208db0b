package com.veldavio.aiwear.bracelet.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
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
import org.robolectric.annotation.Config;

/** J13: the weather card, for the city of AMap's location, from the server stand-in's weather service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocation.class, instrumentedPackages = "com.amap.api.location")
public class WeatherTest {

    @Test
    public void theCardShowsTheCitysWeatherAndAsksAtMostEveryTwoHours() {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowAMapLocation.city = "北京市";
        Hawk.put("TEMPERATURE", 11);
        Hawk.put("LAST_SYNC_TIME", System.currentTimeMillis() - 3_600_000L);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TextView temperature = home.get().findViewById(R.id.tvTemperature);
        LocationManager locations = (LocationManager) home.get().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setAccuracy(5);
        int asked = ShadowAMapLocation.asked;
        Bands.await("the location", () -> {
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(fix);
            return ShadowAMapLocation.asked > asked;
        });
        long later = System.nanoTime() + 1_000_000_000L;
        Bands.await("a while", () -> System.nanoTime() > later);
        assertEquals("11℃", temperature.getText().toString());

        Hawk.put("LAST_SYNC_TIME", System.currentTimeMillis() - 7_200_000L);
        home.pause().resume();
        Bands.await("the weather", () -> {
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(fix);
            return "26℃".equals(temperature.getText().toString());
        });
        ImageView icon = home.get().findViewById(R.id.ivWeatherIcon);
        assertEquals(R.mipmap.qing, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
