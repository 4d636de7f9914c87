/*
 * Binds LoadList entries to rows of the dom_position_details layout, showing the departure and
 * arrival city and county, the branch name, the order content and the unloading address type. The
 * adapter holds the caller's list by reference: insertItem, addItem and both removeItem forms
 * change that list directly, and getItems returns it, with no notifyDataSetChanged call of their
 * own. getItem and getItemId return the position, so the model itself is reached through getItems
 * or getLast.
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

public class DomMobileLoadListAdapter extends BaseAdapter {
    private LayoutInflater inflater=null;
    private ArrayList<LoadList> items;
    Activity activity;
    public DomMobileLoadListAdapter(Activity activity, ArrayList<LoadList> items){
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
     * Returns the final entry; on an empty list getCount() - 1 is -1 and ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    public LoadList getLast() {
        return items.get(getCount()-1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int index,LoadList item){
        items.add(index,item);
    }

    public void addItem(LoadList item){
        items.add(item);
    }
    public ArrayList<LoadList> getItems(){
        return this.items;
    }

    public void removeItem(int position){
        this.items.remove(position);
    }
    /**
     * Removes the first entry that equals item by LoadList.equals; if none matches, the list stays
     * as it was.
     */
    public void removeItem(LoadList item){
            this.items.remove(item);
    }

    public View getView(int position,View convertView, ViewGroup parent){
        View vi = convertView;
        final LoadList customlist = items.get(position);

        // A layout is inflated only when the list view gives no recycled row to reuse.
        if(convertView == null)
            vi = inflater.inflate(R.layout.dom_position_details, null);

        if(convertView == null)
            vi = inflater.inflate(R.layout.dom_position_details, null);

        // Every field is looked up and every text set on each bind, so a recycled row never keeps
        // values from the item it showed before.
        final TextView txt_departurecityname, txt_departurecountyname,txt_arrivalcityname,
        txt_arrivalcountyname,txt_branchname,txt_ordercontent,txt_unloadingcustomeraddresstype;
        txt_departurecityname = (TextView)vi.findViewById(R.id.departure_city_name);
        txt_departurecountyname = (TextView)vi.findViewById(R.id.departure_countname);
        txt_arrivalcityname = (TextView)vi.findViewById(R.id.arrival_cityname);
        txt_arrivalcountyname = (TextView)vi.findViewById(R.id.arrival_countname);
        txt_branchname = (TextView)vi.findViewById(R.id.txt_antrepo);
        txt_ordercontent = (TextView)vi.findViewById(R.id.txt_ordercontent);
        txt_unloadingcustomeraddresstype = (TextView)vi.findViewById(R.id.txt_unloadingcustomeraddresstype);

        txt_departurecityname.setText(customlist.getDepartureCityName());
        txt_departurecountyname.setText(customlist.getDepartureCountyName());
        txt_arrivalcityname.setText(customlist.getArrivalCityName());
        txt_arrivalcountyname.setText(customlist.getArrivalCountyName());
        txt_branchname.setText(customlist.getBranchName());
        txt_ordercontent.setText(customlist.getOrderContent());
        txt_unloadingcustomeraddresstype.setText(customlist.getUnloadingCustomerAddressType());
        return vi;
    }
}
