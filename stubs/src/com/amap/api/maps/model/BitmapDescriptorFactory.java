// Stand-in for the AMap SDK's BitmapDescriptorFactory (com.amap.api:3dmap, not used: its native code can't run under Robolectric): only the member that the app calls.
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
