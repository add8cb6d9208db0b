// Stand-in for the UTE band SDK's GlobalVariable (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.utils;

public class GlobalVariable {
    /** Broadcast after a battery read, with int extra "get_ble_battery". */
    public static final String READ_BATTERY_ACTION = "com.yc.pedometer.READ_BATTERY";
    /** Broadcast after connecting, with String extra "get_ble_version". */
    public static final String READ_BLE_VERSION_ACTION = "com.yc.pedometer.READ_BLE_VERSION";
    public static final int PhoneType = 1;
    public static final int SmsType = 2;
}
