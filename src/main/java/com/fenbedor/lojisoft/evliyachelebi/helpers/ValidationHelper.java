package com.fenbedor.lojisoft.evliyachelebi.helpers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Between points and addresses: the address text of a point, and the point of an address.
 */
public class ValidationHelper {

    /** The address text of a point from the geocode service, or "" when it has none. */
    public static String getAdressInfo(Context context, double lat, double lon) {
        // A one-element array, so the anonymous subclass can set the result. The constructor has
        // finished handling the answer before the return below.
        final String[] addressinfo = {""};
        // The point is written with Double's text form, e.g. 41.0,29.0.
        String url = String.format("https://maps.googleapis.com/maps/api/geocode/json?latlng=%s&sensor=%s", lat + "," + lon, true);
        // The four-argument constructor sends a GET and blocks until the answer or the 60 s
        // timeout. On failure OnFail does nothing here, so the result stays "".
        new ConnectionHelper(context, url, "", "") {
            @Override
            protected void OnSuccess(String response) {
                try {
                    JSONArray results = new JSONObject(response).getJSONArray("results");
                    if (results.length() > 0)
                        addressinfo[0] = results.getJSONObject(0).getString("formatted_address");
                } catch (JSONException e) {
                    addressinfo[0] = "";
                }
            }
        };
        return addressinfo[0];
    }

    /** The point of an address JSON (AddressLine1..3) through the Geocoder, or null when none is found. */
    public static LatLng getDestinationAddress(Context context, String address) {
        try {
            JSONObject jaddress = new JSONObject(address);
            StringBuilder text = new StringBuilder();
            for (String key : new String[]{"AddressLine1", "AddressLine2", "AddressLine3"}) {
                // Missing, empty and "null" lines are skipped. The rest are joined with a trailing
                // space each.
                if (!jaddress.isNull(key) && !jaddress.getString(key).equals("") && !jaddress.getString(key).equals("null"))
                    text.append(jaddress.getString(key)).append(" ");
            }
            if (text.length() == 0)
                return null;
            // Asks for one match only. A Geocoder I/O failure returns null like no match.
            List<Address> addresses = new Geocoder(context).getFromLocationName(text.toString(), 1);
            if (addresses == null || addresses.size() == 0)
                return null;
            return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
        } catch (JSONException | IOException e) {
            return null;
        }
    }
}
