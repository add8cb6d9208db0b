/*
 * Declares two string constants: a broadcast action name and an extra key.
 */
package com.veldavio.aiwear.bracelet.device.bean;

public interface FreeFitConstant {

    String BROADCAST_DATA_AVAILABLE = "com.veldavio.aiwear.bracelet.BROADCAST_DATA_AVAILABLE";

    String EXTRA_DATA = "com.veldavio.aiwear.bracelet.EXTRA_DATA";

}
