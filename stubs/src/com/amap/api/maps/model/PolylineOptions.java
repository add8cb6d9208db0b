// Stand-in for the AMap SDK's PolylineOptions (com.amap.api:3dmap, not used: its native code can't run under Robolectric): only the members that the app calls.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public PolylineOptions width(float width) { return this; }
    public PolylineOptions color(int color) { return this; }
    public PolylineOptions setDottedLine(boolean dotted) { return this; }
    public PolylineOptions geodesic(boolean geodesic) { return this; }
}
