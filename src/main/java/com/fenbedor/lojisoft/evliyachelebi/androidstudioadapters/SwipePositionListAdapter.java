/*
 * Binds a list of PositionList rows to a RecyclerView whose rows sit in swipe layouts with swiping
 * switched off in both directions. onCreateViewHolder inflates the row and SimpleViewHolder looks
 * up each child view once. onBindViewHolder then fills those views from the item at the given
 * index and wires two tap targets. The tracking icon opens DomVehicleTrackingActivityNewVersion,
 * and the row button passes the position's id, cities and planning date to the hosting
 * PositionListNewVersion, so the context given must be that activity. Each bind also writes the
 * item's fullness rate into the shared AppEngine.VEHICLEFULLNESSRATE.
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomVehicleTrackingActivityNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionList;
import com.fenbedor.lojisoft.evliyachelebi.services.GPSTracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends the swipe library's adapter, which supplies mItemManger and calls
 * getSwipeLayoutResourceId to find the SwipeLayout inside each row.
 */
public class SwipePositionListAdapter extends RecyclerSwipeAdapter<SwipePositionListAdapter.SimpleViewHolder> {

    private Context mContext;
    /**
     * Kept by reference and read on every bind, count and tap, so changes the caller makes to this
     * list appear once the RecyclerView is notified.
     */
    private ArrayList<PositionList> positionLists;
    private GPSTracker gps;
    private int selectedposition = -1;
    private int transferselectedposition = -1;
    private int checkuseablecontrol = 0;
    private JSONObject lastactiontypeItem;
    private JSONArray positionHistoryActivePosition;

    /**
     * Builds the adapter without a position history and creates the GPSTracker from the same
     * context.
     */
    public SwipePositionListAdapter(Context context, ArrayList<PositionList> objects) {
        this.mContext = context;
        this.positionLists = objects;
        gps = new GPSTracker(mContext);

    }

    /**
     * Same as the two-argument form, but also keeps the given JSONArray of position history.
     */
    public SwipePositionListAdapter(Context context, ArrayList<PositionList> objects, JSONArray positionHistory) {
        this.mContext = context;
        this.positionLists = objects;
        this.positionHistoryActivePosition = positionHistory;
        gps = new GPSTracker(mContext);
    }

    @Override
    public SwipePositionListAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.as_custom_positionlist_adapter, parent, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SwipePositionListAdapter.SimpleViewHolder vi, final int position) {
        final PositionList item = positionLists.get(position);

        vi.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        vi.txt_refno.setText(item.getPositionRefNo());
        vi.txt_departurecityname.setText(item.getDepartureCityName());
        vi.txt_departurecountyname.setText(item.getDepartureCountyName());
        vi.txt_arrivalcityname.setText(item.getArrivalCityName());
        vi.txt_arrivalcountyname.setText(item.getArrivalCountyName());
        vi.txt_loadingdate.setText(Converter.stringToShortDate(item.getPlaningDate()));
        vi.txt_platenumber.setText(item.getPlateNumber());
        // Both swipe directions are turned off, so the row acts as a plain item even though it
        // sits inside a SwipeLayout.
        vi.swipeLayout.setLeftSwipeEnabled(false);
        vi.swipeLayout.setRightSwipeEnabled(false);

        // When the item is marked active for mobile, the road label is shown with the on-road
        // text. When it is marked inactive, the label is hidden.
        Boolean rs = item.getActivePositionForMobile();
        if (!rs.equals("") && !rs.equals("null")) {
            if (rs == false) {
                vi.lbl_roadInfo.setVisibility(View.GONE);
            } else if (rs == true) {
                vi.lbl_roadInfo.setVisibility(View.VISIBLE);
                vi.txt_roadinfo.setText(mContext.getString(R.string.onroad_positionlist));
            }
        } else {
            vi.lbl_roadInfo.setVisibility(View.GONE);
        }


        // The load count is compared as a string. Exactly "0" gives the no-orders background and
        // text. Any other value, for example "3", gives the normal background and the text "3 "
        // followed by the orders string.
        if (item.getLoadCount().equals("0")) {
            vi.lbl_ordercount.setBackgroundResource(R.drawable.as_orderinfo_background_notorders_positonlist);
            vi.txt_ordercount.setText(mContext.getString(R.string.notordersnboxtext));
        } else {
            vi.lbl_ordercount.setBackgroundResource(R.drawable.as_orderinfo_background_positonlist);
            vi.txt_ordercount.setText(item.getLoadCount() + " " + mContext.getString(R.string.bigorders));
        }

        // This shared static is overwritten on every bind, so it holds the rate of whichever row
        // was bound last. A value that is not a plain integer makes parseInt throw
        // NumberFormatException.
        AppEngine.VEHICLEFULLNESSRATE = Integer.parseInt(item.getVehicleFullnessRate());
        vi.img_route.setImageResource(R.drawable.route);

        // Active rows take the active colour, the others the row's own white, also on a recycled holder.
        vi.swipeLayout.setBackgroundResource(item.getActivePositionForMobile() ? R.color.active_positioncolor : R.color.white);



        // The icon is the fifth entry of AppEngine.myResourceArray. A tap starts the tracking
        // activity with no extras.
        vi.img_gpstracking.setImageResource(AppEngine.myResourceArray[4]);
        vi.img_gpstracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, DomVehicleTrackingActivityNewVersion.class));
            }
        });
        // Reads the list at the bound index at tap time, so it uses whatever item is at that index
        // when tapped.
        vi.btn_clicked_new_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PositionListNewVersion) mContext).callDomLoadListNewVersionActivity(positionLists.get(position).getId(),
                        positionLists.get(position).getDepartureCityName(),
                        positionLists.get(position).getArrivalCityName(),
                        positionLists.get(position).getPlaningDate());
            }
        });
        // Lets the library's item manager tie this row's SwipeLayout to the position, so its open
        // or closed state follows the position and not the recycled view.
        mItemManger.bindView(vi.itemView, position);
    }

    @Override
    public int getItemCount() {
        return positionLists.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returns the same id for every position, which the library uses to find the SwipeLayout
        // in each row.
        return R.id.swipe_positionlist;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        ImageView img_useable_icon;
        SwipeLayout swipeLayout;
        TextView txt_refno;
        TextView txt_departurecityname;
        TextView txt_departurecountyname;
        TextView txt_arrivalcityname;
        TextView txt_arrivalcountyname;
        TextView txt_loadingdate;
        TextView txt_platenumber;
        ImageView img_route;
        ImageView img_gpstracking;
        RelativeLayout lbl_ordercount;
        TextView txt_ordercount;

        RelativeLayout lbl_roadInfo;
        TextView txt_roadinfo;

        RelativeLayout btn_transfer;
        ImageView img_transfer_icon;

        TextView txt_transfer;
        LinearLayout btn_clicked_new_version;
        RelativeLayout btn_useableaction;

        /**
         * Looks up each child view by id once per holder, so binding does not search the row
         * layout again.
         */
        public SimpleViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_positionlist);
            txt_refno = (TextView) itemView.findViewById(R.id.txt_refno);
            txt_departurecityname = (TextView) itemView.findViewById(R.id.departure_city_name);
            txt_departurecountyname = (TextView) itemView.findViewById(R.id.departure_countname);
            txt_arrivalcityname = (TextView) itemView.findViewById(R.id.arrival_cityname);
            txt_arrivalcountyname = (TextView) itemView.findViewById(R.id.arrival_countname);
            txt_loadingdate = (TextView) itemView.findViewById(R.id.txt_loadingdate);
            img_route = (ImageView) itemView.findViewById(R.id.img_route);
            img_gpstracking = (ImageView) itemView.findViewById(R.id.img_gpstracking);
            lbl_ordercount = (RelativeLayout) itemView.findViewById(R.id.lbl_ordercount);
            txt_ordercount = (TextView) itemView.findViewById(R.id.txt_ordercount);


            lbl_roadInfo = (RelativeLayout) itemView.findViewById(R.id.lbl_roadInfo);
            txt_roadinfo = (TextView) itemView.findViewById(R.id.txt_roadinfo);

            btn_transfer = (RelativeLayout) itemView.findViewById(R.id.btn_transfer);
            img_transfer_icon = (ImageView) itemView.findViewById(R.id.img_transfer_icon);

            txt_transfer = (TextView) itemView.findViewById(R.id.txt_transfer);

            btn_clicked_new_version = (LinearLayout) itemView.findViewById(R.id.btn_clicked_new_version);
            txt_platenumber = (TextView) itemView.findViewById(R.id.txt_platenumber);
        }
    }
}
