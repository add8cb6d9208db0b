// Stand-in for the UTE band SDK's OxygenInfo (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses.
package com.yc.pedometer.info;

public class OxygenInfo {
    private final String startDate;
    private final int value;

    /** startDate: yyyyMMddHHmm. */
    public OxygenInfo(String startDate, int value) {
        this.startDate = startDate;
        this.value = value;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getOxygenValue() {
        return value;
    }
}
