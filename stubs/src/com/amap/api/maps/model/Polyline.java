// Stand-in for the AMap SDK's Polyline (com.amap.api:3dmap, not used: its native code can't run under Robolectric): a line placed on the map.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }
}
