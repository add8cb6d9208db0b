// Stand-in for the AMap SDK's MyLocationStyle (com.amap.api:3dmap, not used: its native code can't run under Robolectric): only the members that the app calls.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    private int type = LOCATION_TYPE_LOCATION_ROTATE;

    public MyLocationStyle myLocationType(int type) { this.type = type; return this; }
    public MyLocationStyle strokeColor(int color) { return this; }
    public MyLocationStyle strokeWidth(float width) { return this; }

    public int getMyLocationType() {
        return type;
    }
}
