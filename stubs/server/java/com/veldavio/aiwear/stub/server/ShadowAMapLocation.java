// Stand-in of AMap's address lookup (its servers turn a fix's position into a city): a Robolectric shadow that gives a fix without a city the nearest city of weather.json, registered for every run in robolectric.properties.
package com.veldavio.aiwear.stub.server;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(value = AMapLocation.class, isInAndroidSdk = false)
public class ShadowAMapLocation {
    @RealObject
    private AMapLocation real;

    /** The fix's own city; for a fix (error code 0) without one, the nearest city of the data, as AMap names it ("上海市"). */
    @Implementation
    protected String getCity() {
        String own = reflector(Own.class, real).getCity();
        if (!TextUtils.isEmpty(own) || real.getErrorCode() != 0) return own;
        String nearest = own;
        double best = Double.MAX_VALUE;
        for (JsonElement e : BackendStub.data("weather.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            double dLat = c.get("lat").getAsDouble() - real.getLatitude();
            double dLng = (c.get("lng").getAsDouble() - real.getLongitude()) * Math.cos(Math.toRadians(real.getLatitude()));
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = c.get("city").getAsString() + "市";
            }
        }
        return nearest;
    }

    @ForType(AMapLocation.class)
    interface Own {
        @Direct
        String getCity();
    }
}
