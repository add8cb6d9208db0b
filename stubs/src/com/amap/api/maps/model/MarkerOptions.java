// Stand-in for the AMap SDK's MarkerOptions (com.amap.api:3dmap, not used: its native code can't run under Robolectric): only the members that the app calls.
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
}
