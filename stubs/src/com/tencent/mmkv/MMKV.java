// Stand-in for Tencent MMKV (com.tencent:mmkv, whose native library can't load on the JVM host): the called members over SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static SharedPreferences preferences;
    private static MMKV defaultInstance;

    public static String initialize(Context context) {
        preferences = context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
        defaultInstance = new MMKV();
        return context.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return defaultInstance;
    }

    public boolean putBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
