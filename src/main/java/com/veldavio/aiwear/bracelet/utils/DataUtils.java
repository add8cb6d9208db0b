package com.veldavio.aiwear.bracelet.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DataUtils {

    /**
     * Rounds half up to scale decimal places, e.g. (154.35, 1) gives 154.4. NaN and infinities
     * (a division by a zero time) come back as they are.
     */
    public static float fixWeiDate(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return (float) value;
        }
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * length bytes of src from begin.
     */
    public static byte[] subByte(byte[] src, int begin, int length) {
        byte[] out = new byte[length];
        System.arraycopy(src, begin, out, 0, length);
        return out;
    }

    /**
     * first followed by second.
     */
    public static byte[] byteMerger(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}
