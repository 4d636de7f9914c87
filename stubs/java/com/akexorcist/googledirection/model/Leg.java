// Stand-in for the route library's route leg: the duration and distance of one stretch of a route.
package com.akexorcist.googledirection.model;

public class Leg {

    private Info duration;
    private Info distance;

    public Leg(Info duration, Info distance) {
        this.duration = duration;
        this.distance = distance;
    }

    public Info getDuration() {
        return duration;
    }

    public Info getDistance() {
        return distance;
    }
}
