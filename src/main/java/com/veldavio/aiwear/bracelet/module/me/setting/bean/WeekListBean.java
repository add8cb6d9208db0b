/*
 * Serializable pair of a weekday name and its selected flag. The flag is a boxed Boolean, so the
 * no-argument constructor leaves it null, and unboxing getIsSelected() would then throw.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.bean;

import java.io.Serializable;

public class WeekListBean implements Serializable {

    // 周
    private String weekName;
    // 是否选中
    private Boolean isSelected;

    public WeekListBean() {
    }

    public WeekListBean(String weekName, Boolean isSelected) {
        this.weekName = weekName;
        this.isSelected = isSelected;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
