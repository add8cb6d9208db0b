/*
 * Holds one integer do-not-disturb setting with a nullable Long id. A DAO with the matching name
 * is among those migrated on schema upgrade.
 */
package com.veldavio.aiwear.bracelet.device.bean;

public class FreeFitCMDSetSettings {

    private Long id;
    private int notDisturb;

    public FreeFitCMDSetSettings(Long id, int notDisturb) {
        this.id = id;
        this.notDisturb = notDisturb;
    }

    public FreeFitCMDSetSettings() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNotDisturb() {
        return this.notDisturb;
    }

    public void setNotDisturb(int notDisturb) {
        this.notDisturb = notDisturb;
    }


}
