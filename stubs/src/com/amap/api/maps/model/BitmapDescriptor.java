// Stand-in for the AMap SDK's BitmapDescriptor (com.amap.api:3dmap, not used: its native code can't run under Robolectric): the image of a marker, by resource id.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
