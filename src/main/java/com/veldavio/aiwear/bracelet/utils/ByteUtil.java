package com.veldavio.aiwear.bracelet.utils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Byte helpers for the bracelet protocols. Multi-byte values are read big-endian (first byte highest);
 * hex text is upper case.
 */
public class ByteUtil {

    public static int bytes2Int(byte[] b) {
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
    }

    public static short bytes2Short(byte[] b) {
        return (short) ((b[0] & 0xff) << 8 | (b[1] & 0xff));
    }

    /** e.g. {0x0A, (byte) 0xFF} gives "0AFF". */
    public static String bytesToHex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(bytesToHex1(x));
        }
        return s.toString();
    }

    /** One byte as two hex digits, unsigned: (byte) 0xFF gives "FF". */
    public static String bytesToHex1(byte b) {
        return String.format(Locale.ENGLISH, "%02X", b & 0xff);
    }

    /** The bytes as hex separated by spaces, e.g. "0A FF". */
    public static String bytesToHexSegment(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(s.length() > 0 ? " " : "").append(bytesToHex1(x));
        }
        return s.toString();
    }

    /** The char's UTF-16 code unit, high byte first. */
    public static byte[] chatTo16bitUnicodeWithBytes(char c) {
        return new byte[]{(byte) (c >> 8), (byte) c};
    }

    /** The text's UTF-8 bytes as hex, e.g. "é" gives "C3A9". */
    public static String convertStringToUTF8(String s) {
        return bytesToHex(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Hex digit pairs to bytes: "0AFF" gives {0x0A, (byte) 0xFF}. */
    public static byte[] hexStringToByteArray(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
