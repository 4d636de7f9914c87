// Stand-in for the Google Play services map callback: told when the placeholder map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
