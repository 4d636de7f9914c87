// Stand-in for the Google Play services map view: a plain light panel that draws the map's lines, circles and markers around the camera point.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

/**
 * Draws the map's state itself on a grid-lined panel: lines, then circles, then markers, each
 * placed by a linear degree projection around the camera target.
 */
public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    /**
     * Does nothing here, while the library's MapView needs this call to set up its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Light ground with a faint grid, so the panel reads as a map.
        canvas.drawColor(0xFFE8EFE0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xFFD0D8C8);
        float step = 48 * density;
        for (float x = step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }

        for (Polyline polyline : map.polylines) {
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            for (int i = 1; i < polyline.getPoints().size(); i++) {
                LatLng a = polyline.getPoints().get(i - 1);
                LatLng b = polyline.getPoints().get(i);
                canvas.drawLine(x(a), y(a), x(b), y(b), paint);
            }
        }

        paint.setColor(0xFF3070C0);
        paint.setStrokeWidth(2 * density);
        for (CircleOptions circle : map.circles) {
            // Draws a fixed 16 dp ring, unlike the library, whose circles take a radius in metres.
            canvas.drawCircle(x(circle.getCenter()), y(circle.getCenter()), 16 * density, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFD03030);
        for (MarkerOptions marker : map.markers) {
            float mx = x(marker.getPosition());
            float my = y(marker.getPosition());
            if (marker.getIcon() != null) {
                Bitmap icon = marker.getIcon().getBitmap();
                canvas.drawBitmap(icon, mx - icon.getWidth() / 2f, my - icon.getHeight() / 2f, null);
            } else {
                canvas.drawCircle(mx, my, 6 * density, paint);
            }
        }
    }

    // Plain projection: 256 dp per 360 degrees at zoom 0, doubling with each zoom level.
    private double scale() {
        return 256 * density * Math.pow(2, map.cameraZoom) / 360;
    }

    private float x(LatLng point) {
        return (float) (getWidth() / 2f + (point.longitude - map.cameraTarget.longitude) * scale());
    }

    private float y(LatLng point) {
        return (float) (getHeight() / 2f - (point.latitude - map.cameraTarget.latitude) * scale());
    }
}
