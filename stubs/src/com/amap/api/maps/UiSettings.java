// Stand-in for the AMap SDK's UiSettings (com.amap.api:3dmap, not used: its native code can't run under Robolectric): only the switches that the app sets.
package com.amap.api.maps;

public final class UiSettings {
    private boolean myLocationButton, compass, zoomControls = true;

    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public boolean isCompassEnabled() { return compass; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
}
