// Stand-in for the AMap SDK's Marker (com.amap.api:3dmap, not used: its native code can't run under Robolectric): a marker placed on the map.
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
