/*
 * Shows LandOrder records as rows of the reports_row layout, with rows striped in two colours.
 * Each row has twelve text fields: plate, supplier, goods type, sender and arrival region and
 * factory, both CMR values, the two net values and leakage. The adapter works on the caller's
 * ArrayList by reference; the add, insert and remove helpers edit it in place, and the list view
 * picks up those edits only after notifyDataSetChanged.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.models.LandOrder;

import java.util.ArrayList;

public class ReportsAdapter extends BaseAdapter {
    Activity activity;
    private ArrayList<LandOrder> items;
    private LayoutInflater inflater = null;

    public ReportsAdapter(Activity activity, ArrayList<LandOrder> items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // The position index is returned instead of the LandOrder; the record is reached through
        // getItems().
        return position;
    }

    public LandOrder getLast() {
        // On an empty list the index is -1 and ArrayList throws IndexOutOfBoundsException.
        return items.get(getCount() - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int position, LandOrder landPosition) {
        items.add(position, landPosition);

    }

    public void addItem(LandOrder landPosition) {
        items.add(landPosition);
    }

    public ArrayList<LandOrder> getItems() {
        return items;
    }

    public void removeItem(int position) {
        items.remove(position);
    }

    public void removeItem(LandOrder landPosition) {
        // Only the first equal element is removed, matched through LandOrder's equals, and a
        // missing element leaves the list unchanged.
        items.remove(landPosition);
    }


    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        LandOrder item = items.get(position);
        if (convertView == null) {
            vi = inflater.inflate(R.layout.reports_row, null);
        }

        // Stripes rows by position parity: position 0 is white, 1 is gray and 2 is white again.
        // The background is set on every call, because a recycled row would otherwise keep the
        // stripe of the position it was last used for.
        if (position % 2 == 0) {
            vi.setBackgroundResource(R.color.white);
        } else {
            vi.setBackgroundResource(R.color.unloading_operation_gray);
        }


        TextView txt_vehicle_plate_number = (TextView) vi.findViewById(R.id.txt_vehicle_plate_number);
        TextView txt_supplier = (TextView) vi.findViewById(R.id.txt_supplier);
        TextView txt_good_type = (TextView) vi.findViewById(R.id.txt_good_type);
        TextView txt_sender_region = (TextView) vi.findViewById(R.id.txt_sender_region);
        TextView txt_arrival_region = (TextView) vi.findViewById(R.id.txt_arrival_region);
        TextView txt_sender_factory = (TextView) vi.findViewById(R.id.txt_sender_factory);
        TextView txt_arrival_factory = (TextView) vi.findViewById(R.id.txt_arrival_factory);
        TextView txt_tr_cmr = (TextView) vi.findViewById(R.id.txt_tr_cmr);
        TextView txt_iraq_cmr = (TextView) vi.findViewById(R.id.txt_iraq_cmr);
        TextView txt_ir_net = (TextView) vi.findViewById(R.id.txt_ir_net);
        TextView txt_tr_net = (TextView) vi.findViewById(R.id.txt_tr_net);
        TextView txt_leakage = (TextView) vi.findViewById(R.id.txt_leakage);


        // All twelve fields are written each time, so values from a recycled row's previous record
        // never remain.
        txt_vehicle_plate_number.setText(item.getVehiclePlateNumber());
        txt_supplier.setText(item.getSupplier());
        txt_good_type.setText(item.getGoodType());
        txt_sender_region.setText(item.getSenderRegion());
        txt_arrival_region.setText(item.getArrivalRegion());
        txt_sender_factory.setText(item.getSenderFactory());
        txt_arrival_factory.setText(item.getArrivalFactory());
        txt_tr_cmr.setText(item.getTrCmr());
        txt_iraq_cmr.setText(item.getIraqCmr());
        txt_ir_net.setText(item.getIraqNet());
        txt_tr_net.setText(item.getTurkiyeNet());
        txt_leakage.setText(item.getLeakage());


        return vi;
    }


}
