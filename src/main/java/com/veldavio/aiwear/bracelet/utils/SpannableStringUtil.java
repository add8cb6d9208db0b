/*
 * Makes a SpannableString in which one character range is drawn at half the surrounding text size.
 */
package com.veldavio.aiwear.bracelet.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

/**
 * @Description SpannableString工具类
 */

public class SpannableStringUtil {

    public static SpannableString setSpanStr(int start, int end, String str) {
        SpannableString ss = new SpannableString(str);
        // The end index is exclusive, so (0, 2) shrinks the first two characters.
        ss.setSpan(new RelativeSizeSpan(.5f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
