package com.veldavio.aiwear.bracelet.device.bean;

/**
 * The band's real-time measuring switch, handed to DataCallback.onDeviceRealTimeMeasureTypeSwitch.
 */
public class FreeFitRealTimeMeasureInfo {
}
