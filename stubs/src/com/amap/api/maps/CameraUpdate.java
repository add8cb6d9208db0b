// Stand-in for the AMap SDK's CameraUpdate (com.amap.api:3dmap, not used: its native code can't run under Robolectric): a change of zoom or of centre.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final Float zoom;
    final LatLng target;

    CameraUpdate(Float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
