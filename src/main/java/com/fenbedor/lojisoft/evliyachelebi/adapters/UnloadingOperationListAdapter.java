/*
 * Shows LandOrder records in unloading_operation_list_row rows, filling in the loading date,
 * trailer and vehicle plate, driver, supplier and both CMR values from each record. The caller's
 * ArrayList is kept by reference and edited in place by the insert, add and remove helpers, so the
 * list and the adapter share the same data. The list view redraws only after notifyDataSetChanged.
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
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.LandOrder;

import java.util.ArrayList;

public class UnloadingOperationListAdapter extends BaseAdapter {
    Activity activity;
    private ArrayList<LandOrder> items;
    private LayoutInflater inflater = null;

    public UnloadingOperationListAdapter(Activity activity, ArrayList<LandOrder> items) {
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
        // Returns the position index in place of the LandOrder record.
        return position;
    }

    public LandOrder getLast() {
        // Reads the element at size minus one, so with no items it throws
        // IndexOutOfBoundsException.
        return items.get(getCount() - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int position, LandOrder item) {
        items.add(position, item);

    }

    public void addItem(LandOrder item) {
        items.add(item);
    }

    public ArrayList<LandOrder> getItems() {
        return items;
    }

    public void removeItem(int position) {
        // Removing by index moves each later order down one position.
        items.remove(position);
    }

    public void removeItem(LandOrder item) {
        items.remove(item);
    }


    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        LandOrder item = items.get(position);
        if (convertView == null) {
            // A recycled row is reused as it is; the seven fields below are set on each call, so
            // no earlier record's values linger.
            vi = inflater.inflate(R.layout.unloading_operation_list_row, null);
        }


        TextView txt_loading_date = (TextView) vi.findViewById(R.id.txt_loading_date);
        TextView txt_trailer_plate_number = (TextView) vi.findViewById(R.id.txt_trailer_plate_number);
        TextView txt_vehicle_plate_number = (TextView) vi.findViewById(R.id.txt_vehicle_plate_number);
        TextView txt_driver = (TextView) vi.findViewById(R.id.txt_driver);
        TextView txt_supplier = (TextView) vi.findViewById(R.id.txt_supplier);
        TextView txt_tr_cmr = (TextView) vi.findViewById(R.id.txt_tr_cmr);
        TextView txt_iraq_cmr = (TextView) vi.findViewById(R.id.txt_iraq_cmr);

        // The loading date is shown after passing through Converter.stringToShortDate rather than
        // as the raw string.
        txt_loading_date.setText(Converter.stringToShortDate(item.getLoadingDate()));
        txt_trailer_plate_number.setText(item.getTrailerPlateNumber());
        txt_vehicle_plate_number.setText(item.getVehiclePlateNumber());
        txt_driver.setText(item.getDriverFullName());
        txt_supplier.setText(item.getSupplier());
        txt_tr_cmr.setText(item.getTrCmr());
        txt_iraq_cmr.setText(item.getIraqCmr());

        return vi;
    }


}
