package com.veldavio.aiwear.bracelet.home;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's reverse geocoding for AMap under Robolectric. AMap's location client reports the host's GPS fixes
 * (LocationManager, fed by the test) but no address, which only AMap's servers give: a fix without a city gets
 * the city that the test names.
 */
@Implements(value = AMapLocation.class, isInAndroidSdk = false)
public class ShadowAMapLocation {
    static String city = "";
    /** How often the app asked a fix for its city. */
    static int asked;

    @RealObject
    private AMapLocation real;

    @Implementation
    protected String getCity() {
        asked++;
        String own = reflector(Own.class, real).getCity();
        return TextUtils.isEmpty(own) ? city : own;
    }

    @ForType(AMapLocation.class)
    interface Own {
        @Direct
        String getCity();
    }
}
