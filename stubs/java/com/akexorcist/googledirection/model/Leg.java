// Stand-in for the route library's route leg: the duration, distance and points of one stretch of a route.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Leg {

    private Info duration;
    private Info distance;
    private ArrayList<LatLng> directionPoint;

    public Leg(Info duration, Info distance, ArrayList<LatLng> directionPoint) {
        this.duration = duration;
        this.distance = distance;
        this.directionPoint = directionPoint;
    }

    public Info getDuration() {
        return duration;
    }

    public Info getDistance() {
        return distance;
    }

    public ArrayList<LatLng> getDirectionPoint() {
        return directionPoint;
    }
}
