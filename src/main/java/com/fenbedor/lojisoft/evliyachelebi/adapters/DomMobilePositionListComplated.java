/*
 * Binds completed PositionList entries to rows of the customposition_list_complated layout,
 * showing position time, plate number, reference number, departure and arrival city and county,
 * and the loading date shortened by Converter.stringToShortDate. Unlike DomMobilePositionList it
 * has no route animation and no load count. The list is the caller's own, held by reference; the
 * add, insert and remove methods change it without calling notifyDataSetChanged, and getItem and
 * getItemId return the position rather than the model.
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
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionList;

import java.util.ArrayList;

public class DomMobilePositionListComplated extends BaseAdapter {
    private LayoutInflater inflater=null;
    private ArrayList<PositionList> items;
    Activity activity;

    public DomMobilePositionListComplated(Activity activity, ArrayList<PositionList> items){
        this.activity=activity;
        this.items=items;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }
    /**
     * Throws IndexOutOfBoundsException when the list is empty, because getCount() - 1 is then -1.
     */
    public PositionList getLast() {
        return items.get(getCount()-1);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int index,PositionList item){
        items.add(index,item);
    }

    public void addItem(PositionList item){
        items.add(item);
    }
    public ArrayList<PositionList> getItems(){
        return this.items;
    }

    public void removeItem(int position){
        this.items.remove(position);
    }
    /**
     * Removes only the first entry equal to item by PositionList.equals; with no match the list is
     * unchanged.
     */
    public void removeItem(PositionList item){
        this.items.remove(item);

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final PositionList customlist = items.get(position);
        View vi = convertView;
        // A row is inflated only when no recycled view is offered, so views are reused as the list
        // scrolls.
        if(convertView == null)
            vi = inflater.inflate(R.layout.customposition_list_complated, null);

        final TextView txt_refno,txt_departurecityname,txt_departurecountyname,txt_arrivalcityname,
        txt_arrivalcountyname,txt_loadingdate,txt_platenumber,txt_date_info;



        txt_refno = (TextView)vi.findViewById(R.id.txt_refno);
        txt_departurecityname = (TextView)vi.findViewById(R.id.departure_city_name);
        txt_departurecountyname = (TextView)vi.findViewById(R.id.departure_countname);
        txt_arrivalcityname = (TextView)vi.findViewById(R.id.arrival_cityname);
        txt_arrivalcountyname = (TextView)vi.findViewById(R.id.arrival_countname);
        txt_loadingdate = (TextView) vi.findViewById(R.id.txt_loadingdate);
        txt_platenumber = (TextView)vi.findViewById(R.id.txt_platenumber);
        txt_date_info=(TextView)vi.findViewById(R.id.txt_date_info);

        // All eight texts are set on every bind, so a recycled row shows none of the previous
        // item's values.
        txt_date_info.setText(customlist.getPositionTime());
        txt_platenumber.setText(customlist.getPlateNumber());
        txt_refno.setText(customlist.getPositionRefNo());
        txt_departurecityname.setText(customlist.getDepartureCityName());
        txt_departurecountyname.setText(customlist.getDepartureCountyName());
        txt_arrivalcityname.setText(customlist.getArrivalCityName());
        txt_arrivalcountyname.setText(customlist.getArrivalCountyName());
        txt_loadingdate.setText(Converter.stringToShortDate(customlist.getLoadingDate()));

        return vi;
    }

}
