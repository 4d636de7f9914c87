/*
 * Binds PositionList rows to a RecyclerView for an admin list, each row a swipe layout with a
 * goods-info panel dragged in from the right. onBindViewHolder fills labelled plate, driver,
 * reference and date texts, plus three read-only check boxes for invoice, bill and damage images.
 * It then wires three tap areas that each call callInvoiceImageActivity on the hosting
 * PositionListNewVersion with the position id. The tap areas differ only in the shared AppEngine
 * field they then write: the reference number for invoices, or AppEngine.barcode set to "Bill" or
 * "Damage".
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionList;

import java.util.ArrayList;

/**
 * Extends the swipe library's adapter, which supplies mItemManger and finds each row's SwipeLayout
 * through getSwipeLayoutResourceId.
 */
public class SwipePositionListAdminAdapter extends RecyclerSwipeAdapter<SwipePositionListAdminAdapter.SimpleViewHolderAdmin> {

    private Context mContext;
    /**
     * Kept by reference and read on every bind, count and tap.
     */
    private ArrayList<PositionList> positionLists;

    public SwipePositionListAdminAdapter(Context context, ArrayList<PositionList> objects) {
        this.mContext = context;
        this.positionLists = objects;


    }

    @Override
    public SwipePositionListAdminAdapter.SimpleViewHolderAdmin onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.as_custom_positionlist_admin_adapter, parent, false);
        return new SimpleViewHolderAdmin(v);
    }

    @Override
    public void onBindViewHolder(final SwipePositionListAdminAdapter.SimpleViewHolderAdmin vi, final int position) {
        final PositionList item = positionLists.get(position);


        vi.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Registers the goods-info panel as the view revealed by dragging from the right edge.
        // With PullOut mode set just above, it slides in beside the row.
        vi.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, vi.swipeLayout.findViewById(R.id.swiperight_goodsinfo));
        vi.txt_date_info.setText(item.getPositionTime());

        // The labels are fixed strings joined to the values, not string resources, so they do not
        // change with the device language.
        vi.txt_platenumber_admin.setText("Plaka No: " + item.getPlateNumber());
        vi.txt_driverfullname.setText("Sürücü: " + item.getDriverFullName());
        vi.txt_refno.setText("Ref No:" + item.getPositionRefNo());
        vi.txt_departurecityname.setText(item.getDepartureCityName());
        vi.txt_departurecountyname.setText(item.getDepartureCountyName());
        vi.txt_arrivalcityname.setText(item.getArrivalCityName());
        vi.txt_arrivalcountyname.setText(item.getArrivalCountyName());
        // The loading date goes through Converter.stringToShortDate, while the unloading date is
        // shown as the raw string.
        vi.txt_loadingdate.setText("Yük. Tarihi:" + Converter.stringToShortDate(item.getLoadingDate()));
        vi.txt_unloadingdate.setText("B. Tarihi:" + item.getUnloadingDate());
        // The check boxes are disabled so they only display state and the user cannot toggle them.
        vi.invoice_exists.setEnabled(false);
        vi.damage_exists.setEnabled(false);
        vi.bill_exists.setEnabled(false);

        // Each box is set in both branches, so a reused holder never keeps the previous row's
        // tick. Invoice is ticked when the image count is above zero, so 2 ticks it and 0 clears
        // it. Bill and damage follow their boolean flags.
        if (item.getInvoiceImageCount() > 0){
            vi.invoice_exists.setChecked(true);
        } else {
            vi.invoice_exists.setChecked(false);
        }
        if (item.getBillImageExists()){
            vi.bill_exists.setChecked(true);
        } else {
            vi.bill_exists.setChecked(false);
        }
        if (item.getDamageImageExists()){
            vi.damage_exists.setChecked(true);
        } else {
            vi.damage_exists.setChecked(false);
        }

        vi.img_route.setImageResource(R.drawable.route);

        // A load count of exactly "0" shows the no-orders background and text. Any other string,
        // for example "5", shows "5 " followed by the orders string.
        if (item.getLoadCount().equals("0")) {
            vi.lbl_ordercount.setBackgroundResource(R.drawable.as_orderinfo_background_notorders_positonlist);
            vi.txt_ordercount.setText(mContext.getString(R.string.notordersnboxtext));
        } else {
            vi.lbl_ordercount.setBackgroundResource(R.drawable.as_orderinfo_background_positonlist);
            vi.txt_ordercount.setText(item.getLoadCount() + " " + mContext.getString(R.string.bigorders));
        }

        // Lets the library's item manager tie this row's SwipeLayout to the position, so its open
        // or closed state follows the position.
        mItemManger.bindView(vi.itemView, position);

        // Each listener reads the list at the bound index at tap time, and the cast requires the
        // context to be a PositionListNewVersion.
        vi.clickableinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PositionListNewVersion) mContext).callInvoiceImageActivity(positionLists.get(position).getId());
                // Stores the row's reference number in shared static state once the call returns.
                // AppEngine.barcode is not touched here, so it keeps whatever value it last held.
                AppEngine.POSITIONREFNO = positionLists.get(position).getPositionRefNo();
            }
        });

        vi.clickablebill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PositionListNewVersion) mContext).callInvoiceImageActivity(positionLists.get(position).getId());
                // Records the picked image kind in AppEngine.barcode once callInvoiceImageActivity
                // returns.
                AppEngine.barcode = "Bill";
            }
        });

        vi.clickabledamage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PositionListNewVersion) mContext).callInvoiceImageActivity(positionLists.get(position).getId());
                // Same as the bill tap, but records "Damage" as the kind.
                AppEngine.barcode = "Damage";
            }
        });


    }

    @Override
    public int getItemCount() {
        return positionLists.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returns the same id for every position, which the library uses to find the SwipeLayout
        // in each row.
        return R.id.swipe_positionlistadmin;
    }

    public static class SimpleViewHolderAdmin extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        TextView txt_refno;
        TextView txt_departurecityname;
        TextView txt_departurecountyname;
        TextView txt_arrivalcityname;
        TextView txt_arrivalcountyname;
        TextView txt_loadingdate;
        TextView txt_unloadingdate;
        TextView txt_platenumber_admin;
        TextView txt_driverfullname;
        TextView txt_date_info;
        LinearLayout swiperight_goodsinfo;
        RelativeLayout lbl_ordercount;
        TextView txt_ordercount;
        LinearLayout linearComplated;
        TextView invoice_count;
        ImageView img_route;

        CheckBox invoice_exists, damage_exists, bill_exists;
        LinearLayout clickableinvoice, clickablebill, clickabledamage;

        /**
         * Looks up each child view by id once per holder, including the three check boxes and the
         * three tap areas used in binding.
         */
        public SimpleViewHolderAdmin(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_positionlistadmin);
            txt_refno = (TextView) itemView.findViewById(R.id.txt_refno);
            txt_departurecityname = (TextView) itemView.findViewById(R.id.departure_city_name);
            txt_departurecountyname = (TextView) itemView.findViewById(R.id.departure_countname);
            txt_arrivalcityname = (TextView) itemView.findViewById(R.id.arrival_cityname);
            txt_arrivalcountyname = (TextView) itemView.findViewById(R.id.arrival_countname);
            txt_loadingdate = (TextView) itemView.findViewById(R.id.txt_loading_date);
            txt_unloadingdate = (TextView) itemView.findViewById(R.id.txt_unloading_date);
            txt_platenumber_admin = (TextView) itemView.findViewById(R.id.txt_plate_number_admin);
            txt_driverfullname = (TextView) itemView.findViewById(R.id.txt_driverfullname);
            txt_date_info = (TextView) itemView.findViewById(R.id.txt_date_info);
            swiperight_goodsinfo = (LinearLayout) itemView.findViewById(R.id.swiperight_goodsinfo);
            lbl_ordercount = (RelativeLayout) itemView.findViewById(R.id.lbl_ordercount);
            txt_ordercount = (TextView) itemView.findViewById(R.id.txt_ordercount);
            linearComplated = (LinearLayout) itemView.findViewById(R.id.linearID);
            invoice_count = (TextView) itemView.findViewById(R.id.invoice_count);
            img_route = (ImageView) itemView.findViewById(R.id.img_route);

            invoice_exists = (CheckBox) itemView.findViewById(R.id.invoice_exists);
            damage_exists = (CheckBox) itemView.findViewById(R.id.damage_exists);
            bill_exists = (CheckBox) itemView.findViewById(R.id.bill_exists);

            clickableinvoice = (LinearLayout) itemView.findViewById(R.id.clickableinvoice);
            clickablebill = (LinearLayout) itemView.findViewById(R.id.clickablebill);
            clickabledamage = (LinearLayout) itemView.findViewById(R.id.clickabledamage);
        }
    }
}
