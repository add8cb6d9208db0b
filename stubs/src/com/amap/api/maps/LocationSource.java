// Stand-in for the AMap SDK's LocationSource (com.amap.api:3dmap, not used: its native code can't run under Robolectric).
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
