/*
 * Stores a list of LatLng points as a Gson JSON array in one greenDAO text column and rebuilds the
 * list when the row is read.
 */
package com.veldavio.aiwear.bracelet.device.bean;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LatLngStringConverter implements PropertyConverter<List<LatLng>, String> {
    private Gson gson = new Gson();

    @Override
    public List<LatLng> convertToEntityProperty(String databaseValue) {
        // A null or empty column gives a null list.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            // Gson fills each LatLng from the JSON fields that toJson wrote, guided by the
            // List<LatLng> type captured in the TypeToken.
            return gson.fromJson(databaseValue, new TypeToken<List<LatLng>>() {}.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<LatLng> credentials) {
        // An empty list is saved as null and therefore reads back as null, not as an empty list.
        if (credentials == null || credentials.size() == 0) {
            return null;
        } else {
            return gson.toJson(credentials);
        }
    }
}
