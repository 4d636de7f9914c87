// Stand-in for the Google Play services map: keeps the markers, circles, lines and camera that the code adds, for MapView to draw.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps added shapes and the camera in fields and redraws its MapView after each change.
 */
public final class GoogleMap {

    final List<MarkerOptions> markers = new ArrayList<>();
    final List<CircleOptions> circles = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    LatLng cameraTarget = new LatLng(0, 0);
    float cameraZoom = 2;
    private final UiSettings uiSettings = new UiSettings();
    private final MapView mapView;
    private int nextPolylineId = 0;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
        mapView.invalidate();
    }

    /**
     * Returns nothing, unlike the library's Marker; addCircle likewise gives no Circle.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        mapView.invalidate();
    }

    public void addCircle(CircleOptions options) {
        circles.add(options);
        mapView.invalidate();
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("pl" + nextPolylineId++, options, mapView);
        polylines.add(polyline);
        mapView.invalidate();
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
        mapView.invalidate();
    }
}
