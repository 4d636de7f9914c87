// Stand-in for the Google Play services map UI settings: keeps whether the map toolbar is on.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    /**
     * Only stored in this stub; the library shows or hides the map toolbar.
     */
    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
