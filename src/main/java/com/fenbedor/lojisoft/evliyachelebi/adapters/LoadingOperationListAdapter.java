/*
 * Shows a list of LandPosition records as rows of the loading_operation_list_row layout, each row
 * filling eight text fields from one record. The adapter keeps the caller's ArrayList by
 * reference, so the insert, add and remove helpers and any outside change to that list all act on
 * the data that getCount and getView read. None of these helpers notifies the view, so a caller
 * calls notifyDataSetChanged after changing the list before the change appears.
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
import com.fenbedor.lojisoft.evliyachelebi.models.LandPosition;

import java.util.ArrayList;

public class LoadingOperationListAdapter extends BaseAdapter {
    Activity activity;
    private ArrayList<LandPosition> items;
    private LayoutInflater inflater = null;

    public LoadingOperationListAdapter(Activity activity, ArrayList<LandPosition> items) {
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
        // Returns the position index itself, not the LandPosition; code that needs the record
        // reads it from getItems().
        return position;
    }

    public LandPosition getLast() {
        // Reads index size minus one, so on an empty list this asks for index -1 and ArrayList
        // throws IndexOutOfBoundsException.
        return items.get(getCount() - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int position, LandPosition landPosition) {
        // Valid positions run from 0 to the current size; inserting at size appends, and any other
        // value throws IndexOutOfBoundsException.
        items.add(position, landPosition);

    }

    public void addItem(LandPosition landPosition) {
        items.add(landPosition);
    }

    public ArrayList<LandPosition> getItems() {
        return items;
    }

    public void removeItem(int position) {
        items.remove(position);
    }

    public void removeItem(LandPosition landPosition) {
        // Removes only the first element equal to the argument and does nothing if none matches.
        items.remove(landPosition);
    }


    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        LandPosition item = items.get(position);
        if (convertView == null) {
            // Only a fresh row is inflated; a recycled convertView is reused, and because every
            // text field below is set on each call, no value from the row's earlier record
            // survives.
            vi = inflater.inflate(R.layout.loading_operation_list_row, null);
        }


        TextView txt_loading_date = (TextView) vi.findViewById(R.id.txt_loading_date);
        TextView txt_doc_no = (TextView) vi.findViewById(R.id.txt_document_no);
        TextView txt_trailer_plate_number = (TextView) vi.findViewById(R.id.txt_trailer_plate_number);
        TextView txt_vehicle_plate_number = (TextView) vi.findViewById(R.id.txt_vehicle_plate_number);
        TextView txt_driver = (TextView) vi.findViewById(R.id.txt_driver);
        TextView txt_supplier = (TextView) vi.findViewById(R.id.txt_supplier);
        TextView txt_tr_cmr = (TextView) vi.findViewById(R.id.txt_tr_cmr);
        TextView txt_iraq_cmr = (TextView) vi.findViewById(R.id.txt_iraq_cmr);

        txt_loading_date.setText(Converter.stringToShortDate(item.getLoadingDate()));
        txt_doc_no.setText(item.getDocumentNo());
        txt_trailer_plate_number.setText(item.getTrailerPlateNumber());
        txt_vehicle_plate_number.setText(item.getVehiclePlateNumber());
        txt_driver.setText(item.getDriverFullName());
        txt_supplier.setText(item.getSupplier());
        txt_tr_cmr.setText(item.getTrCmr());
        txt_iraq_cmr.setText(item.getIraqCmr());

        return vi;
    }


}
