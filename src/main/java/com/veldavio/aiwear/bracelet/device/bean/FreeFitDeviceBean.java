/*
 * Carries only a nullable id and an upload flag, set by the two-argument constructor or the
 * setters; the empty constructor leaves the id null and the flag false.
 */
package com.veldavio.aiwear.bracelet.device.bean;

public class FreeFitDeviceBean {
    private Long id;
    private boolean isUploaded;

    public FreeFitDeviceBean(Long id, boolean isUploaded) {
        this.id = id;
        this.isUploaded = isUploaded;
    }

    public FreeFitDeviceBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsUploaded() {
        return this.isUploaded;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }
}
