/*
 * Shows a list of loads as swipeable cards, each with a small map of its unloading point, and lets
 * a tap pick the active load. RecyclerView creates one MapLocationViewHolder per card.
 * onBindViewHolder fills the texts, colours the card from the shared
 * AppEngine.AcTIVEPositionLoadOBJECT and hands the load to the holder, which draws the map once
 * both the load and its GoogleMap are present. The point comes from explicit Lat/Lon in the load's
 * JSON address, or else from the platform Geocoder. Choosing a load, either on first bind when
 * none is active or on a tap, starts VehicleGPSTrackerService with the destination coordinates. A
 * tap also updates AppEngine.ACTIVEPOSTIONLOADLIST, closes PopUpLoadList and reports the row to
 * the hosting activity.
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomVehicleTrackingActivityNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.helpers.ValidationHelper;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadList;
import com.fenbedor.lojisoft.evliyachelebi.services.VehicleGPSTrackerService;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpLoadList;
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

public class PopUpSwipeLoadListAdapter extends RecyclerView.Adapter<PopUpSwipeLoadListAdapter.MapLocationViewHolder> {

    /**
     * Backing rows, read by index in bind and click. A null list gives zero items, but an index
     * past its end throws.
     */
    private ArrayList<LoadList> loadLists;
    /**
     * Used for strings, resources, the Geocoder and starting the service. On a tap it is cast to
     * DomVehicleTrackingActivityNewVersion, so it must be that activity for clicks to finish.
     */
    private Context mContext;
    private LoadList currentLoadList;
    /**
     * Position of the most recently bound row, shared by every holder; updateMapContents only logs
     * it.
     */
    private int currentposition;
    private HashSet<MapView> mMapViews = new HashSet<>();


    /**
     * Holds one card's views and its MapView. It is its own OnMapReadyCallback, so the map may
     * arrive before or after the row's load.
     */
    public class MapLocationViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {

        /**
         * This field initializer runs right after super(view) has set itemView and before the rest
         * of the constructor body, so the lookup already has a view to search.
         */
        SwipeLayout swipeLayout=(SwipeLayout) itemView.findViewById(R.id.swipe_loadlist);

        /**
         * Load currently shown by this holder. It stays null until the first setMapLocation, and
         * onMapReady checks it before drawing.
         */
        LoadList Llist;
        public MapView mapView;
        TextView txt_orderno,
                 txt_departure_city_name,
                 txt_departurecounty,
                 txt_departurebranch,
                 txt_arrivalcity,
                 txt_arrivalcounty,
                 txt_arrivalbranch,
                 txt_markertitle;

        LinearLayout swiperight_goodsinfo,lnr_loadinfo;
        RelativeLayout lbl_notfoundaddress,lbl_marker;


        /**
         * Null until onMapReady runs; setMapLocation checks it so that drawing waits for the map.
         */
        GoogleMap mGoogleMap;

        public MapLocationViewHolder(View view) {
            super(view);
            mapView = (MapView) view.findViewById(R.id.map);

            txt_orderno=(TextView)view.findViewById(R.id.txt_orderno);
            txt_departure_city_name=(TextView)view.findViewById(R.id.txt_departure_city_name);
            txt_departurecounty=(TextView)view.findViewById(R.id.txt_departurecounty);
            txt_departurebranch=(TextView)view.findViewById(R.id.txt_departurebranch);
            txt_arrivalcity=(TextView)view.findViewById(R.id.txt_arrivalcity);
            txt_arrivalcounty=(TextView)view.findViewById(R.id.txt_arrivalcounty);
            txt_arrivalbranch=(TextView)view.findViewById(R.id.txt_arrivalbranch);

            swiperight_goodsinfo=(LinearLayout)view.findViewById(R.id.swiperight_goodsinfo);

            txt_markertitle=(TextView)view.findViewById(R.id.txt_markertitle);

            lbl_notfoundaddress=(RelativeLayout)view.findViewById(R.id.lbl_notfoundaddress);
            lbl_marker=(RelativeLayout)view.findViewById(R.id.lbl_marker);

            lnr_loadinfo=(LinearLayout)view.findViewById(R.id.lnr_loadinfo);


            // Initialise the MapView
            mapView.onCreate(null);
            // Set the map ready callback to receive the GoogleMap object
            mapView.getMapAsync(this);
        }

        /**
         * Stores the load and draws only if the map is ready. Otherwise onMapReady draws it later,
         * so either arrival order ends in exactly one draw. For example, a first bind before the
         * map exists sets Llist only, and the later onMapReady sees Llist and draws. The position
         * argument is not read.
         */
        public void setMapLocation(LoadList loadList, int position) {
            Llist = loadList;

            if (mGoogleMap != null) {
                updateMapContents();
            }
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            mGoogleMap = googleMap;
            MapsInitializer.initialize(mContext);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            if (Llist != null) {
                updateMapContents();
            }
        }


        /**
         * Returns the unloading point, or null when the address text is empty, the JSON or a
         * coordinate cannot be parsed, the geocoder finds nothing, or it throws IOException. It
         * also clears the map, and only the geocoder path writes
         * AppEngine.UNLOADINGCUSTOMERADDRESS.
         */
        public LatLng getDestinationAddress(LoadList llist){

            // Holders are recycled, so the previous row's circle and marker are removed before
            // anything new is drawn.
            mGoogleMap.clear();
            LatLng resAddress=null;
            if (llist.getUnloadingCustomerAddress().length()>0){
                StringBuilder sbAddress= new StringBuilder();
                try {
                    JSONObject jdestaddress = new JSONObject(llist.getUnloadingCustomerAddress());
                    // Explicit coordinates win: when both Lat and Lon are present and neither is
                    // empty or the text "null", they are parsed and returned at once, and the
                    // geocoder is never called. A non-numeric value finds no point.
                    if (jdestaddress.has("Lat") && jdestaddress.has("Lon") && !(jdestaddress.getString("Lat").equals("") || jdestaddress.getString("Lat").equals("null")) && !(jdestaddress.getString("Lon").equals("") || jdestaddress.getString("Lon").equals("null"))) {
                        final double Lat = Double.parseDouble(jdestaddress.getString("Lat"));
                        final double Lon = Double.parseDouble(jdestaddress.getString("Lon"));
                        resAddress =new LatLng(Lat,Lon);
                        return resAddress;
                    }
                    // An address line that is empty or the text "null" is left out. The same holds
                    // for AddressLine2 and AddressLine3 below.
                    if (jdestaddress.has("AddressLine1") && !jdestaddress.getString("AddressLine1").equals("") && !jdestaddress.getString("AddressLine1").equals("null")) {
                        // Lines are joined, each followed by one space. For example, AddressLine1
                        // "A", an empty AddressLine2 and AddressLine3 "C" give "A C " as the text
                        // to geocode.
                        sbAddress.append(jdestaddress.getString("AddressLine1"));
                        sbAddress.append(" ");
                    }
                    if (jdestaddress.has("AddressLine2") && !jdestaddress.getString("AddressLine2").equals("") && !jdestaddress.getString("AddressLine2").equals("null")) {
                        sbAddress.append(jdestaddress.getString("AddressLine2"));
                        sbAddress.append(" ");
                    }
                    if (jdestaddress.has("AddressLine3") && !jdestaddress.getString("AddressLine3").equals("") && !jdestaddress.getString("AddressLine3").equals("null")) {
                        sbAddress.append(jdestaddress.getString("AddressLine3"));
                        sbAddress.append(" ");
                    }
                    if (sbAddress!=null && !sbAddress.toString().equals("")){

                        Geocoder gCoder = new Geocoder(mContext);
                        String desAddress=sbAddress.toString();

                        try {
                            // A blocking lookup on the calling thread, asking for at most one
                            // match; only the first match is used.
                            List<Address> addresses = gCoder.getFromLocationName(desAddress, 1);
                            if (addresses != null && addresses.size() != 0) {
                                Address location = addresses.get(0);
                                resAddress =new LatLng(location.getLatitude(), location.getLongitude());
                                // The shared value is set on a match and cleared when there are no
                                // matches. Explicit Lat/Lon and an IOException both leave it
                                // unchanged.
                                AppEngine.UNLOADINGCUSTOMERADDRESS = new LatLng(location.getLatitude(), location.getLongitude());

                            } else {
                                AppEngine.UNLOADINGCUSTOMERADDRESS = null;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            return resAddress;
        }
        /**
         * Requires mGoogleMap and Llist to be set; both callers check the one they are responsible
         * for.
         */
        public void updateMapContents() {


            mGoogleMap.clear();
            // Update the mapView feature data and camera position
            String lastPage = String.valueOf(currentposition);
            // currentposition belongs to the adapter, so it may name a different row from the one
            // this holder shows.
            Log.e("currentposition", lastPage);
               final LatLng resAddress = getDestinationAddress(Llist);
                if (resAddress !=null){
                    mapView.setVisibility(View.VISIBLE);
                    lbl_notfoundaddress.setVisibility(View.GONE);
                    lbl_marker.setVisibility(View.VISIBLE);

                    final int height = 50;
                    final int width = 50;
                    BitmapDrawable bitmapdraw=(BitmapDrawable)mContext.getResources().getDrawable(R.drawable.fullcircle);
                    final Bitmap b=bitmapdraw.getBitmap();
                    // The marker icon is the fullcircle drawable scaled to 50 by 50 pixels without
                    // filtering.
                    final Bitmap smallMarker = Bitmap.createScaledBitmap(b, width, height, false);

                    mGoogleMap.addCircle(new CircleOptions().center(resAddress));
                    mGoogleMap.addMarker(new MarkerOptions().position(resAddress).icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
                    // Centres the camera on the point at zoom level 15 without animation.
                    CameraUpdate cameraUpdate= CameraUpdateFactory.newLatLngZoom(resAddress, 15.0f);
                    mGoogleMap.moveCamera(cameraUpdate);

                    try {
                        // The title is set only when a caption exists; otherwise it is empty.
                        txt_markertitle.setText("");
                        // The caption is read from the load's DestinationAddress JSON, while the
                        // point above comes from UnloadingCustomerAddress. A bad caption JSON only
                        // leaves the title empty, and the map stays drawn.
                        if (!(Llist.getDestinationAddress().equals("") || Llist.getDestinationAddress().equals("null"))){
                            JSONObject jsonObject= new JSONObject(Llist.getDestinationAddress());
                            if (jsonObject.has("AddressCaption") && !(jsonObject.getString("AddressCaption").equals("") || jsonObject.getString("AddressCaption").equals("null"))){
                                txt_markertitle.setText(jsonObject.getString("AddressCaption"));
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else{
                    // With no point, the map and marker label are hidden and only the not-found
                    // label shows.
                    mapView.setVisibility(View.GONE);
                    lbl_marker.setVisibility(View.GONE);
                    lbl_notfoundaddress.setVisibility(View.VISIBLE);

                }

        }
    }
    /**
     * Keeps the given list and context as they are; rows read this list directly.
     */
    public PopUpSwipeLoadListAdapter(Context context, ArrayList<LoadList> objects) {
        loadLists = objects;
        mContext = context;
    }

    /**
     * Swaps the backing list without notifying, so the visible rows change only on the next rebind
     * or notify.
     */
    public void setMapLocations(ArrayList<LoadList> loadLists) {
        this.loadLists = loadLists;
    }





    @Override
    public MapLocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.as_custom_loadlist_adapter, viewGroup, false);

        return new MapLocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MapLocationViewHolder holder, final int position) {

        final LoadList item = loadLists.get(position);
        currentposition=position;
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.setRightSwipeEnabled(false);
         // The tag carries the bound load on the row view.
         holder.itemView.setTag(item);

         // The reference number is followed by a space and a localized suffix string.
         holder.txt_orderno.setText(item.getRefNo()+ " " + mContext.getString(R.string.nolusiparis));
         holder.txt_departure_city_name.setText(item.getDepartureCityName());
         holder.txt_departurecounty.setText(item.getDepartureCountyName());
         holder.txt_departurebranch.setText(item.getBranchName());

         holder.txt_arrivalcity.setText(item.getArrivalCityName());
         holder.txt_arrivalcounty.setText(item.getArrivalCountyName());
         holder.txt_arrivalbranch.setText(item.getArrivalBranchName());

        // Cards are compared by id with the shared active load. Every card gets an explicit
        // colour, so a recycled holder never keeps the previous row's highlight.
        if (AppEngine.AcTIVEPositionLoadOBJECT!=null){
            if (item.getId().equals(AppEngine.AcTIVEPositionLoadOBJECT.getId())){
                holder.lnr_loadinfo.setBackgroundResource(R.color.active_positioncolor);
            }else{
                holder.lnr_loadinfo.setBackgroundResource(R.color.white);
            }

        }else{
            // With no active load yet, the first row of the list becomes active and the tracker
            // service is started for it. This runs on whatever row binds first, and
            // loadLists.get(0) throws on an empty list. The block is caught by the generic handler
            // below, which logs e.getMessage().
            AppEngine.AcTIVEPositionLoadOBJECT=loadLists.get(0);
            holder.lnr_loadinfo.setBackgroundResource(R.color.active_positioncolor);
            try {
                // An empty or "null" destination skips the service entirely, though the first row
                // is still marked active.
                if (!AppEngine.AcTIVEPositionLoadOBJECT.getDestinationAddress().equals("") && !AppEngine.AcTIVEPositionLoadOBJECT.getDestinationAddress().equals("null")){
                    JSONObject actLoadDesAddress= new JSONObject(AppEngine.AcTIVEPositionLoadOBJECT.getDestinationAddress());
                    // When Lat or Lon is missing, empty or "null", the point is geocoded from the
                    // address instead.
                    if (actLoadDesAddress.has("Lat") && actLoadDesAddress.has("Lon") && !actLoadDesAddress.getString("Lat").equals("") && !actLoadDesAddress.getString("Lat").equals("null") && !actLoadDesAddress.getString("Lon").equals("") && !actLoadDesAddress.getString("Lon").equals("null")) {
                        // Every branch sends the same extras. Only the coordinate source differs:
                        // explicit Lat/Lon, the helper's result, or zeros.
                        final Intent mIntent = new Intent(mContext, VehicleGPSTrackerService.class);
                        // The id comes from AppEngine.ITEMACTIVEPOSITION, not from the load, so
                        // that object must be set before this runs; a null one throws and is
                        // logged below.
                        mIntent.putExtra("ActivePositionId", AppEngine.ITEMACTIVEPOSITION.getId());
                        mIntent.putExtra("username", AppEngine.USERNAME);
                        mIntent.putExtra("password", AppEngine.PASSWORD);
                        // Lat and Lon are passed as the JSON strings, unparsed.
                        mIntent.putExtra("DesLoadLatitude", actLoadDesAddress.getString("Lat"));
                        mIntent.putExtra("DesLoadLongitude", actLoadDesAddress.getString("Lon"));
                        mIntent.putExtra("ActiveLoadRefNo", AppEngine.AcTIVEPositionLoadOBJECT.getRefNo());
                        // A missing AddressDiameter is sent as the string "0".
                        if (actLoadDesAddress.has("AddressDiameter")) {
                            mIntent.putExtra("AddressDiameter", actLoadDesAddress.getString("AddressDiameter"));
                        }else{
                            mIntent.putExtra("AddressDiameter", "0");
                        }
                        mContext.startService(mIntent);
                    }else{
                        // The raw DestinationAddress JSON text goes to the helper; a null result
                        // falls through to the zero-coordinate branch.
                        LatLng getdesAddress =ValidationHelper.getDestinationAddress(mContext, AppEngine.AcTIVEPositionLoadOBJECT.getDestinationAddress());
                        if (getdesAddress!=null){
                            // String.valueOf on the doubles, so LatLng(41.0, 29.0) is sent as
                            // "41.0" and "29.0".
                            String llt=String.valueOf(getdesAddress.latitude);
                            String llg=String.valueOf(getdesAddress.longitude);

                            final Intent mIntent = new Intent(mContext, VehicleGPSTrackerService.class);
                            mIntent.putExtra("ActivePositionId", AppEngine.ITEMACTIVEPOSITION.getId());
                            mIntent.putExtra("username", AppEngine.USERNAME);
                            mIntent.putExtra("password",AppEngine. PASSWORD);
                            mIntent.putExtra("DesLoadLatitude", llt);
                            mIntent.putExtra("DesLoadLongitude", llg);
                            mIntent.putExtra("ActiveLoadRefNo", AppEngine.AcTIVEPositionLoadOBJECT.getRefNo());
                            if (actLoadDesAddress.has("AddressDiameter")) {
                                mIntent.putExtra("AddressDiameter", actLoadDesAddress.getString("AddressDiameter"));
                            }else{
                                mIntent.putExtra("AddressDiameter", "0");
                            }
                            mContext.startService(mIntent);

                        }else{

                            // No point found: the service is still started, with "0" for both
                            // coordinates.
                            final Intent mIntent = new Intent(mContext, VehicleGPSTrackerService.class);
                            mIntent.putExtra("ActivePositionId", AppEngine.ITEMACTIVEPOSITION.getId());
                            mIntent.putExtra("username", AppEngine.USERNAME);
                            mIntent.putExtra("password",AppEngine. PASSWORD);
                            mIntent.putExtra("DesLoadLatitude", "0");
                            mIntent.putExtra("DesLoadLongitude", "0");
                            mIntent.putExtra("ActiveLoadRefNo", AppEngine.AcTIVEPositionLoadOBJECT.getRefNo());
                            if (actLoadDesAddress.has("AddressDiameter")) {
                                mIntent.putExtra("AddressDiameter", actLoadDesAddress.getString("AddressDiameter"));
                            }else{
                                mIntent.putExtra("AddressDiameter", "0");
                            }
                            mContext.startService(mIntent);

                        }
                    }

                }
            } catch (Exception e) {
                Log.e("ExceptionStartServicePopUpSwipeLoadListAdater", String.valueOf(e.getMessage()));
            }
        }
        // The handler captures this bind's position, so it reads whatever row sits at that index
        // in loadLists when tapped.
        holder.swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadList loadList= new LoadList();
                int currentRowNumber=0;
                for (int i=0; i < loadLists.size(); i++){
                    // Every row with the tapped id becomes active. If ids repeat, the service
                    // starts once per match, and loadList and currentRowNumber end with the last
                    // match.
                    if (loadLists.get(i).getId().equals(loadLists.get(position).getId())){
                        AppEngine.AcTIVEPositionLoadOBJECT=loadLists.get(i);
                        loadLists.get(i).setActiveLoad(true);
                        holder.lnr_loadinfo.setBackgroundResource(R.color.active_positioncolor);
                        loadList=loadLists.get(i);
                        // The row number is one-based: a tap on the third row, i = 2, reports 3.
                        // With no match it stays 0, and loadList stays a fresh LoadList.
                        currentRowNumber=i+1;
                        // ACTIVEPOSTIONLOADLIST is indexed with the same i, so it must line up
                        // with loadLists and be at least as long, or this throws outside the try.
                        AppEngine.ACTIVEPOSTIONLOADLIST.get(i).setActiveLoad(true);
                        try {
                            // Same three-way coordinate choice as the first-bind block, run only
                            // for the matching row.
                            if (!AppEngine.AcTIVEPositionLoadOBJECT.getDestinationAddress().equals("") && !AppEngine.AcTIVEPositionLoadOBJECT.getDestinationAddress().equals("null")){
                                JSONObject actLoadDesAddress= new JSONObject(AppEngine.AcTIVEPositionLoadOBJECT.getDestinationAddress());
                                if (actLoadDesAddress.has("Lat") && actLoadDesAddress.has("Lon") && !actLoadDesAddress.getString("Lat").equals("") && !actLoadDesAddress.getString("Lat").equals("null") && !actLoadDesAddress.getString("Lon").equals("") && !actLoadDesAddress.getString("Lon").equals("null")) {
                                    final Intent mIntent = new Intent(mContext, VehicleGPSTrackerService.class);
                                    mIntent.putExtra("ActivePositionId", AppEngine.ITEMACTIVEPOSITION.getId());
                                    mIntent.putExtra("username", AppEngine.USERNAME);
                                    mIntent.putExtra("password", AppEngine.PASSWORD);
                                    mIntent.putExtra("DesLoadLatitude", actLoadDesAddress.getString("Lat"));
                                    mIntent.putExtra("DesLoadLongitude", actLoadDesAddress.getString("Lon"));
                                    mIntent.putExtra("ActiveLoadRefNo", AppEngine.AcTIVEPositionLoadOBJECT.getRefNo());
                                    if (actLoadDesAddress.has("AddressDiameter")) {
                                        mIntent.putExtra("AddressDiameter", actLoadDesAddress.getString("AddressDiameter"));
                                    }else{
                                        mIntent.putExtra("AddressDiameter", "0");
                                    }
                                    mContext.startService(mIntent);
                                }else{
                                    LatLng getdesAddress =ValidationHelper.getDestinationAddress(mContext, AppEngine.AcTIVEPositionLoadOBJECT.getDestinationAddress());
                                    if (getdesAddress!=null){
                                        String llt=String.valueOf(getdesAddress.latitude);
                                        String llg=String.valueOf(getdesAddress.longitude);

                                        final Intent mIntent = new Intent(mContext, VehicleGPSTrackerService.class);
                                        mIntent.putExtra("ActivePositionId", AppEngine.ITEMACTIVEPOSITION.getId());
                                        mIntent.putExtra("username", AppEngine.USERNAME);
                                        mIntent.putExtra("password", AppEngine.PASSWORD);
                                        mIntent.putExtra("DesLoadLatitude", llt);
                                        mIntent.putExtra("DesLoadLongitude", llg);
                                        mIntent.putExtra("ActiveLoadRefNo", AppEngine.AcTIVEPositionLoadOBJECT.getRefNo());
                                        if (actLoadDesAddress.has("AddressDiameter")) {
                                            mIntent.putExtra("AddressDiameter", actLoadDesAddress.getString("AddressDiameter"));
                                        }else{
                                            mIntent.putExtra("AddressDiameter", "0");
                                        }
                                        mContext.startService(mIntent);

                                    }else{

                                        final Intent mIntent = new Intent(mContext, VehicleGPSTrackerService.class);
                                        mIntent.putExtra("ActivePositionId", AppEngine.ITEMACTIVEPOSITION.getId());
                                        mIntent.putExtra("username", AppEngine.USERNAME);
                                        mIntent.putExtra("password",AppEngine. PASSWORD);
                                        mIntent.putExtra("DesLoadLatitude", "0");
                                        mIntent.putExtra("DesLoadLongitude", "0");
                                        mIntent.putExtra("ActiveLoadRefNo", AppEngine.AcTIVEPositionLoadOBJECT.getRefNo());
                                        if (actLoadDesAddress.has("AddressDiameter")) {
                                            mIntent.putExtra("AddressDiameter", actLoadDesAddress.getString("AddressDiameter"));
                                        }else{
                                            mIntent.putExtra("AddressDiameter", "0");
                                        }
                                        mContext.startService(mIntent);

                                    }
                                }

                            }
                        } catch (Exception e) {
                            Log.e("ExceptionClickSwipeLayout", String.valueOf(e.getMessage()));
                        }

                    }else{
                        // Every other row, in both lists, is marked inactive, so at most one id
                        // stays active.
                        loadLists.get(i).setActiveLoad(false);
                        holder.lnr_loadinfo.setBackgroundResource(R.color.white);
                        AppEngine.ACTIVEPOSTIONLOADLIST.get(i).setActiveLoad(false);
                    }

                }

                // Rebinds all rows so each card's colour is recomputed from the new active load,
                // replacing the colours set inside the loop.
                notifyDataSetChanged();
                // The popup is closed before the activity hears of the choice; the cast on the
                // next line throws if mContext is another kind of context.
                PopUpLoadList.dismisDialog();
                ((DomVehicleTrackingActivityNewVersion) mContext).updateActiveLoad(loadList,currentRowNumber);




            }
        });


        // Runs last, after texts and the listener are set, so the map shows this row's point or
        // its not-found label.
        holder.setMapLocation(loadLists.get(position), position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return loadLists == null ? 0 : loadLists.size();
    }

    /**
     * Returns the adapter's own set, not a copy.
     */
    public HashSet<MapView> getMapViews() {
        return mMapViews;
    }
}
