/*
 * Lets greenDAO keep a list of strings in one text column by turning it into a JSON array with
 * Gson and parsing it back on load.
 */
package com.veldavio.aiwear.bracelet.device.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class HeartRateStringConverter implements PropertyConverter<List<String>, String> {

    private Gson gson = new Gson();


    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // Null or empty column text yields a null list, not an empty one.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            // The anonymous TypeToken subclass keeps the List<String> type that erasure would
            // lose, so Gson builds String elements.
            return gson.fromJson(databaseValue, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<String> credentials) {
        // An empty list is stored as null, so saving an empty list and loading it gives null. A
        // list of "72" and "80" is stored as ["72","80"].
        if (credentials == null || credentials.size() == 0) {
            return null;
        } else {
            return gson.toJson(credentials);
        }
    }
}
