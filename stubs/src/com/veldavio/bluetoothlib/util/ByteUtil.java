// Stand-in for ByteUtil of the maker's BLE library (com.veldavio.bluetoothlib, not served): only the members that the app uses.
package com.veldavio.bluetoothlib.util;

public class ByteUtil {
    /** The bytes as hex separated by spaces, as the app's own ByteUtil gives them. */
    public static String bytesToHexSegment(byte[] data) {
        return com.veldavio.aiwear.bracelet.utils.ByteUtil.bytesToHexSegment(data);
    }
}
