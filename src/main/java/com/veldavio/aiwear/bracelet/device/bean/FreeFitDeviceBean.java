package com.veldavio.aiwear.bracelet.device.bean;

public class FreeFitDeviceBean {
    private Long id;
    private String deviceName;
    private String deviceMac;
    private String version;
    private boolean isUploaded;

    public FreeFitDeviceBean(Long id, String deviceName, String deviceMac, String version, boolean isUploaded) {
        this.id = id;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.version = version;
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

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean getIsUploaded() {
        return this.isUploaded;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }
}
