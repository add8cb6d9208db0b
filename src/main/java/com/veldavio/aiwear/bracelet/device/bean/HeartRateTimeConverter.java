/*
 * Converts a list of strings to a Gson JSON array for a single greenDAO column and back, using the
 * same rules as the heart rate string converter.
 */
package com.veldavio.aiwear.bracelet.device.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class HeartRateTimeConverter implements PropertyConverter<List<String>, String> {
    private Gson gson = new Gson();


    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // Null or empty text reads back as a null list.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            // TypeToken supplies the full List<String> type at run time, which the bare List class
            // cannot carry.
            return gson.fromJson(databaseValue, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<String> credentials) {
        // Null and empty lists both become a null column, so an empty list does not come back as
        // empty.
        if (credentials == null || credentials.size() == 0) {
            return null;
        } else {
            return gson.toJson(credentials);
        }
    }
}
