/*
 * Shows LoadList records through the dom_position_details layout, one row per record with
 * departure and arrival city and county, branch, order content and unloading address type. The
 * list passed in is kept by reference and shared with callers through getItems, so the add, insert
 * and remove helpers and outside edits change what getCount and getView see. The list view only
 * redraws once notifyDataSetChanged is called.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadList;

import java.util.ArrayList;

public class NewLoadListAdapter extends BaseAdapter {
    Activity activity;
    private ArrayList<LoadList> items;
    private LayoutInflater inflater = null;

    public NewLoadListAdapter(Activity activity, ArrayList<LoadList> items) {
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
        // The position number is returned in place of the LoadList, so the element has to be
        // fetched through getItems().
        return position;
    }

    public LoadList getLast() {
        // With no items this reads index -1 and throws IndexOutOfBoundsException.
        return items.get(getCount() - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int position, LoadList landPosition) {
        items.add(position, landPosition);

    }

    public void addItem(LoadList landPosition) {
        items.add(landPosition);
    }

    public ArrayList<LoadList> getItems() {
        return items;
    }

    public void removeItem(int position) {
        // Removes by index and shifts later items down by one, so a position held from before the
        // call may now point at a different record.
        items.remove(position);
    }

    public void removeItem(LoadList landPosition) {
        items.remove(landPosition);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        LoadList item = items.get(position);
        if (convertView == null) {
            // Recycled rows skip inflation; all seven fields are rewritten below, so nothing from
            // a previous record stays visible.
            vi = inflater.inflate(R.layout.dom_position_details, null);
        }

        TextView txt_departurecityname = (TextView) vi.findViewById(R.id.departure_city_name);
        TextView txt_departurecountyname = (TextView) vi.findViewById(R.id.departure_countname);
        TextView txt_arrivalcityname = (TextView) vi.findViewById(R.id.arrival_cityname);
        TextView txt_arrivalcountyname = (TextView) vi.findViewById(R.id.arrival_countname);
        TextView txt_branchname = (TextView) vi.findViewById(R.id.txt_antrepo);
        TextView txt_ordercontent = (TextView) vi.findViewById(R.id.txt_ordercontent);
        TextView txt_unloadingcustomeraddresstype = (TextView) vi.findViewById(R.id.txt_unloadingcustomeraddresstype);


        txt_departurecityname.setText(item.getDepartureCityName());
        txt_departurecountyname.setText(item.getDepartureCountyName());
        txt_arrivalcityname.setText(item.getArrivalCityName());
        txt_arrivalcountyname.setText(item.getArrivalCountyName());
        txt_branchname.setText(item.getBranchName());
        txt_ordercontent.setText(item.getOrderContent());
        txt_unloadingcustomeraddresstype.setText(item.getUnloadingCustomerAddressType());

        return vi;
    }


}
