package com.veldavio.aiwear.bracelet.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Account input rules and small formatters.
 */
public class Utils {

    /** A mainland China mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** A landline with area code, e.g. 010-12345678 or 075512345678. */
    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
    /** Letters and digits, 6 to 16 of them (the hint asks for at least 6). */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Like isChinaPhoneLegal(String); with landline true a landline number also passes.
     */
    public static boolean isChinaPhoneLegal(String phone, boolean landline) {
        return isChinaPhoneLegal(phone) || (landline && phone != null && LANDLINE.matcher(phone).matches());
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isPassWordLegal(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * Hides the middle four digits of a mobile number: 13812345678 gives 138****5678. Shorter
     * input is returned as it is.
     */
    public static String hindPhoneMiddle(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Minutes as hours and minutes: 510 gives "8h30min".
     */
    public static String formatMinute(int minutes) {
        return minutes / 60 + "h" + minutes % 60 + "min";
    }
}
