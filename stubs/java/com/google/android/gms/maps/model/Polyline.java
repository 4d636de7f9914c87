// Stand-in for the Google Play services map line: a line on the placeholder map whose colour and width can change.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

public final class Polyline {

    private final String id;
    private final List<LatLng> points;
    private int color;
    private float width;
    private final View mapView;

    public Polyline(String id, PolylineOptions options, View mapView) {
        this.id = id;
        this.points = options.getPoints();
        this.color = options.getColor();
        this.width = options.getWidth();
        this.mapView = mapView;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        mapView.invalidate();
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        mapView.invalidate();
    }
}
