// Stand-in for the AMap SDK's AMap (com.amap.api:3dmap, not used: its native code can't run under Robolectric): a plain map model, not a renderer. It keeps the camera, markers and polylines, and runs the location layer through the LocationSource.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    private int locationType = LOCATION_TYPE_MAP_FOLLOW;
    private LocationSource source;
    private boolean myLocationEnabled, active;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.zoom != null) zoom = update.zoom;
        if (update.target != null) target = update.target;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** For the tests: the polylines on the map (the real map draws them and has no such list). */
    public List<Polyline> getPolylines() {
        return polylines;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /** This model draws no location overlay, so keeping it changes nothing here. */
    public void clear(boolean keepMyLocationOverlay) {
        clear();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        locationType = style.getMyLocationType();
    }

    public void setMyLocationType(int type) {
        locationType = type;
    }

    public void setLocationSource(LocationSource source) {
        this.source = source;
        setMyLocationEnabled(myLocationEnabled);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Like the real map, the source is activated once the map is up (posted), and deactivated when the layer goes off. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!myLocationEnabled || source == null || active) return;
                active = true;
                source.activate(location -> {
                    if (active && locationType >= 1 && locationType <= 4) target = new LatLng(location.getLatitude(), location.getLongitude());
                });
            });
        } else if (active) {
            active = false;
            source.deactivate();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
