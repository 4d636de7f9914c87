/*
 * Drives a list of loads in which each row shows the order number, departure and arrival places,
 * and a small map of the unloading address. onBindViewHolder fills in the texts and colours the
 * row from the load's last driver status. It also gathers delivered loads, and once every load is
 * delivered and fewer than two invoice images are queued in AppEngine, it closes the hosting
 * DomLoadListNewVersion and opens the position list. Each view holder asks for its GoogleMap as
 * soon as it is created. The load and the map can arrive in either order, and the map is drawn
 * once both are present. The map position comes from coordinates in the load's unloading-address
 * JSON or, failing that, from geocoding its address lines. mContext must be a
 * DomLoadListNewVersion, because it is cast to one on delivery and on click.
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomLoadListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadList;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SwipeLoadListAdapter extends RecyclerView.Adapter<SwipeLoadListAdapter.MapLocationViewHolder> {

    /**
     * Returned by getMapViews; no code in this class adds a MapView to the set.
     */
    private HashSet<MapView> mMapViews = new HashSet<>();
    private LoadList currentLoadList;
    private Context mContext;
    /**
     * Set only by the three-argument constructor and null otherwise. It is passed on unchanged to
     * the detail screen and to the position list.
     */
    private String postionId;
    private ArrayList<LoadList> loadLists;
    private static final int ALL_PERMISSIONS_RESULT = 107;
    private static int RESULT_LOAD_IMAGE = 1;
    private int currentposition;
    private static final int CAMERA_REQUEST = 1313;
    int activeLoadCountControl = 0;
    /**
     * Grows while rows with a delivered status are bound, and contains() stops a row that is bound
     * again from being counted twice. Because it only fills during binding, a delivered load
     * counts only once its row has been shown. With ten delivered loads and six rows on screen,
     * the count stays at six until the list scrolls.
     */
    private ArrayList<LoadList> loadListsDelivered = new ArrayList<>();
    int k = 0;

    public SwipeLoadListAdapter(Context context, ArrayList<LoadList> objects) {

        this.loadLists = objects;
        mContext = context;

    }

    public SwipeLoadListAdapter(Context context, ArrayList<LoadList> objects, String positionId) {

        this.loadLists = objects;
        mContext = context;
        this.postionId = positionId;

    }

    /**
     * Replaces the backing list but does not notify the RecyclerView, and loadListsDelivered keeps
     * its earlier entries.
     */
    public void setMapLocations(ArrayList<LoadList> loadLists) {

        this.loadLists = loadLists;

    }

    @Override
    public SwipeLoadListAdapter.MapLocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.as_custom_loadlist_adapter, viewGroup, false);
        return new MapLocationViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MapLocationViewHolder vi, final int position) {

        final LoadList item = loadLists.get(position);
        currentposition = position;
        vi.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        // Both swipe directions are turned off, so the goods-info drag view added below does not
        // open from a user swipe.
        vi.swipeLayout.setRightSwipeEnabled(false);
        vi.swipeLayout.setLeftSwipeEnabled(false);

        vi.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, vi.swipeLayout.findViewById(R.id.swiperight_goodsinfo));
        // The row's root view carries its LoadList as a tag, for code that holds only the view.
        vi.itemView.setTag(item);

        vi.txt_orderno.setText(item.getRefNo() + " " + mContext.getString(R.string.nolusiparis));
        vi.txt_departure_city_name.setText(item.getDepartureCityName());
        vi.txt_departurecounty.setText(item.getDepartureCountyName());
        vi.txt_departurebranch.setText(item.getBranchName());

        vi.txt_arrivalcity.setText(item.getArrivalCityName());
        vi.txt_arrivalcounty.setText(item.getArrivalCountyName());
        vi.txt_arrivalbranch.setText(item.getArrivalBranchName());

        // a recycled holder may have shown a done load: each row starts as an open one
        vi.list_clicked.setEnabled(true);
        vi.lnr_loadinfo.setBackgroundResource(0);
        int textColor = mContext.getResources().getColor(R.color.text_dark);
        for (TextView text : new TextView[]{vi.txt_arrivalbranch, vi.txt_arrivalcity, vi.txt_departure_city_name, vi.txt_departurecounty, vi.txt_orderno, vi.txt_markertitle, vi.txt_departurebranch})
            text.setTextColor(textColor);
        /*louadInfo bacgraund renklendirmesi oluyor*/
        if (item.getLoadLastStatusFromDriverMovement().equals("StartLoading")) {
            vi.lnr_loadinfo.setBackgroundResource(R.color.active_positioncolor);
        } else if (item.getLoadLastStatusFromDriverMovement().equals("Deliver") || item.getLoadLastStatusFromDriverMovement().equals("NotDeliver")) {
            vi.list_clicked.setEnabled(false);
            vi.list_clicked.setClickable(false);

            vi.lnr_loadinfo.setBackgroundResource(R.color.grey_font);
            vi.txt_arrivalbranch.setTextColor(Color.parseColor("#D3D3D3"));
            vi.txt_arrivalcity.setTextColor(Color.parseColor("#D3D3D3"));
            vi.txt_departure_city_name.setTextColor(Color.parseColor("#D3D3D3"));
            vi.txt_departurecounty.setTextColor(Color.parseColor("#D3D3D3"));
            vi.txt_orderno.setTextColor(Color.parseColor("#D3D3D3"));
            vi.txt_markertitle.setTextColor(Color.parseColor("#D3D3D3"));
            vi.txt_departurebranch.setTextColor(Color.parseColor("#D3D3D3"));
            // A delivered item is counted once, however often its row is bound. The check below
            // fires when this count equals the list size and fewer than two invoice images are
            // queued. It then finishes the activity and opens the position list for postionId and
            // the planning date.
            if (!loadListsDelivered.contains(item)) loadListsDelivered.add(item);
        } else if (item.getLoadLastStatusFromDriverMovement().equals("FactoryArrival")) {
            vi.lnr_loadinfo.setBackgroundResource(R.color.myyellow);

        } else if (item.getLoadLastStatusFromDriverMovement().equals("FactoryUnloading")) {
            vi.lnr_loadinfo.setBackgroundResource(R.color.green_lightt);
        }


        // When every load is delivered, go back to the position list
        if (loadListsDelivered.size() == loadLists.size() && AppEngine.UploadInvoiceImageList.size() < 2) {
            ((DomLoadListNewVersion) mContext).finish();
            ((DomLoadListNewVersion) mContext).callPositionListNewVersion(postionId, AppEngine.planningDate);
        }

        // The load is read again from loadLists at click time through the captured position. Both
        // branches below make the same call, so the reach flags in AppEngine do not change what
        // opens.
        vi.list_clicked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppEngine.REACHED_THE_POINT.equals("Reached") && !AppEngine.REACHED_THE_POINT_FURHTER.equals("Reached Further")) {
                    ((DomLoadListNewVersion) mContext).callDomLoadListDetailActivity(loadLists.get(position).getId(),
                            loadLists.get(position).getUnloadingCustomerAddress(),
                            loadLists.get(position).getLoadInformations(),
                            postionId);
                } else {

                    ((DomLoadListNewVersion) mContext).callDomLoadListDetailActivity(loadLists.get(position).getId(),
                            loadLists.get(position).getUnloadingCustomerAddress(),
                            loadLists.get(position).getLoadInformations(),
                            postionId);
                }

            }
        });

        // Hands the load to the holder's map. If the map is not ready yet, drawing waits for
        // onMapReady.
        vi.setMapLocation(loadLists.get(position), position);

    }


    @Override
    public int getItemCount() {
        return loadLists == null ? 0 : loadLists.size();
    }


    /**
     * ViewHolder capable of presenting two states: with map and error message.
     */
    public class MapLocationViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {
        /**
         * Null until onMapReady runs. Every map drawing path first checks it, directly or through
         * its caller.
         */
        GoogleMap mGoogleMap;
        public MapView mapView;
        TextView txt_orderno;
        TextView txt_departure_city_name;
        TextView txt_departurecounty;
        TextView txt_departurebranch;
        TextView txt_arrivalcity;
        TextView txt_arrivalcounty;
        TextView txt_arrivalbranch;
        LinearLayout swiperight_goodsinfo, list_clicked;
        /**
         * The load bound most recently. onMapReady reads it to draw a load that arrived before the
         * map did.
         */
        LoadList Llist;
        TextView txt_markertitle;
        RelativeLayout lbl_notfoundaddress, lbl_marker;
        LinearLayout lnr_loadinfo;
        SwipeLayout swipeLayout;


        public MapLocationViewHolder(View vi) {
            super(vi);

            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_loadlist);
            mapView = (MapView) vi.findViewById(R.id.map);
            txt_orderno = (TextView) vi.findViewById(R.id.txt_orderno);
            txt_departure_city_name = (TextView) vi.findViewById(R.id.txt_departure_city_name);
            txt_departurecounty = (TextView) vi.findViewById(R.id.txt_departurecounty);
            txt_departurebranch = (TextView) vi.findViewById(R.id.txt_departurebranch);
            txt_arrivalcity = (TextView) vi.findViewById(R.id.txt_arrivalcity);
            txt_arrivalcounty = (TextView) vi.findViewById(R.id.txt_arrivalcounty);
            txt_arrivalbranch = (TextView) vi.findViewById(R.id.txt_arrivalbranch);
            swiperight_goodsinfo = (LinearLayout) vi.findViewById(R.id.swiperight_goodsinfo);
            txt_markertitle = (TextView) vi.findViewById(R.id.txt_markertitle);
            lbl_notfoundaddress = (RelativeLayout) vi.findViewById(R.id.lbl_notfoundaddress);
            lbl_marker = (RelativeLayout) vi.findViewById(R.id.lbl_marker);
            lnr_loadinfo = (LinearLayout) vi.findViewById(R.id.lnr_loadinfo);
            list_clicked = (LinearLayout) vi.findViewById(R.id.list_clicked);


            // The MapView needs its onCreate before getMapAsync. getMapAsync later delivers the
            // map to this holder through onMapReady.
            mapView.onCreate(null);
            mapView.getMapAsync(this);

        }


        /**
         * The position argument is not used. When the map is ready the contents are redrawn at
         * once, and otherwise only the load is stored.
         */
        public void setMapLocation(LoadList loadList, int position) {
            Llist = loadList;

            if (mGoogleMap != null) {
                // The map is already ready to be used
                updateMapContents();
            }
        }




        @Override
        public void onMapReady(GoogleMap googleMap) {
            mGoogleMap = googleMap;


            // Initialising the maps library lets BitmapDescriptorFactory build the custom marker
            // icon in updateMapContents.
            MapsInitializer.initialize(mContext);

            googleMap.getUiSettings().setMapToolbarEnabled(false);


            // Draw the contents if a load was already bound to this holder
            if (Llist != null) {
                updateMapContents();
            }
        }

        /**
         * Returns null for an empty address string, a JSON parse error, a geocoder IOException, or
         * no geocoding result. Usable Lat and Lon win over the address lines. Example:
         * {"Lat":"41.0","Lon":"29.0"} gives LatLng(41.0, 29.0) with no geocoding.
         * AppEngine.UNLOADINGCUSTOMERADDRESS is changed only on the geocoding path: it is set to
         * the found point, or to null when nothing is found.
         */
        public LatLng getUnloadingAddress(LoadList llist) {


            mGoogleMap.clear();

            StringBuilder stringBuilderAddress = new StringBuilder();

            LatLng addressGeoLoc = null;

            if (llist.getUnloadingCustomerAddress().length() > 0) {
                try {

                    JSONObject jdestaddress = new JSONObject(llist.getUnloadingCustomerAddress());


                    // Both keys must be present, and neither value may be an empty string or the
                    // text "null". If either is missing, the address lines are used instead.
                    if (jdestaddress.has("Lat") && jdestaddress.has("Lon") && (!jdestaddress.getString("Lat").equals("") && !jdestaddress.getString("Lat").equals("null")) && (!jdestaddress.getString("Lon").equals("") && !jdestaddress.getString("Lon").equals("null"))) {


                        double Lat = Double.parseDouble(jdestaddress.getString("Lat"));
                        double Lon = Double.parseDouble(jdestaddress.getString("Lon"));

                        addressGeoLoc = new LatLng(Lat, Lon);
                        return addressGeoLoc;

                    } else {

                        // Each usable line is added with a trailing space. For example,
                        // AddressLine1 "A", AddressLine2 "null" and AddressLine3 "C" give the
                        // query "A C ".
                        if (jdestaddress.has("AddressLine1") && (!jdestaddress.getString("AddressLine1").equals("") && !jdestaddress.getString("AddressLine1").equals("null"))) {
                            stringBuilderAddress.append(jdestaddress.getString("AddressLine1"));
                            stringBuilderAddress.append(" ");
                        }
                        if (jdestaddress.has("AddressLine2") && (!jdestaddress.getString("AddressLine2").equals("") && !jdestaddress.getString("AddressLine2").equals("null"))) {
                            stringBuilderAddress.append(jdestaddress.getString("AddressLine2"));
                            stringBuilderAddress.append(" ");
                        }
                        if (jdestaddress.has("AddressLine3") && (!jdestaddress.getString("AddressLine3").equals("") && !jdestaddress.getString("AddressLine3").equals("null"))) {
                            stringBuilderAddress.append(jdestaddress.getString("AddressLine3"));
                            stringBuilderAddress.append(" ");
                        }


                        if (stringBuilderAddress != null && !stringBuilderAddress.toString().equals("")) {

                            Geocoder gCoder = new Geocoder(mContext);
                            String desAddress = stringBuilderAddress.toString();

                            try {
                                // Asks the geocoder for at most one match and uses that match's
                                // latitude and longitude.
                                List<Address> addresses = gCoder.getFromLocationName(desAddress, 1);

                                if (addresses == null || addresses.size() == 0) {
                                    AppEngine.UNLOADINGCUSTOMERADDRESS = null;
                                    return addressGeoLoc;
                                }

                                Address location = addresses.get(0);
                                addressGeoLoc = new LatLng(location.getLatitude(), location.getLongitude());
                                AppEngine.UNLOADINGCUSTOMERADDRESS = new LatLng(location.getLatitude(), location.getLongitude());

                                return addressGeoLoc;

                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return addressGeoLoc;
        }

        /**
         * Callers must ensure both mGoogleMap and Llist are set, as setMapLocation and onMapReady
         * each check before calling. Clearing the map first stops markers from an earlier load
         * showing on a recycled row.
         */
        public void updateMapContents() {
            mGoogleMap.clear();
            LatLng resAddress = getUnloadingAddress(Llist);

            if (resAddress != null) {
                mapView.setVisibility(View.VISIBLE);
                lbl_notfoundaddress.setVisibility(View.GONE);
                lbl_marker.setVisibility(View.VISIBLE);

                // The fullcircle drawable is scaled to 50 by 50 pixels without filtering and used
                // as the marker icon.
                int height = 50;
                int width = 50;

                BitmapDrawable bitmapdraw = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.fullcircle);
                Bitmap b = bitmapdraw.getBitmap();
                Bitmap smallMarker = Bitmap.createScaledBitmap(b, width, height, false);
                mGoogleMap.addCircle(new CircleOptions().center(resAddress));

                mGoogleMap.addMarker(new MarkerOptions().position(resAddress).icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));

                // Centres the camera on the point at zoom level 15, with no animation.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(resAddress, 15f);
                mGoogleMap.moveCamera(cameraUpdate);

                try {

                    // The caption comes from the destination address JSON, not the unloading
                    // address. When there is no usable caption, the title is empty.
                    txt_markertitle.setText("");
                    if (!Llist.getDestinationAddress().equals("") && !Llist.getDestinationAddress().equals("null")) {
                        JSONObject jsonObject = new JSONObject(Llist.getDestinationAddress());

                        if (jsonObject.has("AddressCaption") && !jsonObject.getString("AddressCaption").equals("") && !jsonObject.getString("AddressCaption").equals("null")) {
                            txt_markertitle.setText(jsonObject.getString("AddressCaption"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // No point could be found, so the map is hidden and the not-found label is shown
                // in its place.
                mapView.setVisibility(View.GONE);
                lbl_marker.setVisibility(View.GONE);
                lbl_notfoundaddress.setVisibility(View.VISIBLE);
            }


        }

    }

    /**
     * Gives callers the adapter's set of MapViews, the same set object the adapter holds.
     */
    public HashSet<MapView> getMapViews() {
        return mMapViews;
    }
}
