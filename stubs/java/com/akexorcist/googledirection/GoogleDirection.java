// Stand-in for the route library's directions request: the directions service can't be had, so the one route is computed here.
package com.akexorcist.googledirection;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The route is the great-circle line between the two points; its duration is the distance at
 * AVERAGE_SPEED_KMH. The reply comes on the main thread, as the library's does.
 */
public class GoogleDirection {

    static final double AVERAGE_SPEED_KMH = 60;

    private LatLng origin;
    private LatLng destination;

    /**
     * The key is ignored in this stub, while the library sends it with each directions request.
     */
    public static GoogleDirection withServerKey(String serverKey) {
        return new GoogleDirection();
    }

    public GoogleDirection from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public GoogleDirection to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    public void execute(final DirectionCallback callback) {
        float[] metres = new float[1];
        Location.distanceBetween(origin.latitude, origin.longitude, destination.latitude, destination.longitude, metres);
        long distance = Math.round(metres[0]);
        long duration = Math.round(distance / (AVERAGE_SPEED_KMH / 3.6));
        String distanceText = distance < 1000 ? distance + " m" : Math.round(distance / 1000.0) + " km";
        long minutes = Math.max(1, Math.round(duration / 60.0));
        String durationText = minutes < 60 ? minutes + " dk" : minutes / 60 + " sa " + minutes % 60 + " dk";
        ArrayList<LatLng> points = new ArrayList<>();
        points.add(origin);
        points.add(destination);
        Leg leg = new Leg(new Info(durationText, String.valueOf(duration)), new Info(distanceText, String.valueOf(distance)), points);
        final Direction direction = new Direction(Collections.singletonList(new Route(Collections.singletonList(leg), "Kuş uçuşu")));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onDirectionSuccess(direction, "");
            }
        });
    }
}
