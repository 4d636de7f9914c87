/*
 * Shows PositionList entries with plate number, reference number, departure and arrival places,
 * load count and a shortened loading date, and gives each row a route icon. A row whose last
 * action time is empty or the text "null" gets a still inactive image; any other row gets a
 * Runnable that cycles four in-progress images. The Runnable is stored as the image view's tag, so
 * the next bind of that recycled view can cancel it first. The list is held by reference, and
 * getItem and getItemId return the position.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionList;

import java.util.ArrayList;

public class DomMobilePositionList extends BaseAdapter {
    private LayoutInflater inflater=null;
    private ArrayList<PositionList> items;
    Activity activity;
    public DomMobilePositionList(Activity activity, ArrayList<PositionList> items){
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
     * Throws IndexOutOfBoundsException when the list is empty.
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
    public void removeItem(PositionList item){
        this.items.remove(item);

    }

    /**
     * Inflating with a null parent, which this annotation silences lint about, means the layout
     * params of the row's root element are not applied from a parent.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PositionList customlist = items.get(position);
        View vi = convertView;
        if(convertView == null)
            vi = inflater.inflate(R.layout.customposition_list_planned, null);

        TextView txt_refno,txt_departurecityname,txt_departurecountyname,txt_arrivalcityname,
        txt_arrivalcountyname,txt_loadcount,txt_loadingdate;
        TextView txt_platenumber;
        ImageView img_route;

        txt_platenumber=(TextView)vi.findViewById(R.id.txt_platenumber);
        txt_refno = (TextView)vi.findViewById(R.id.txt_refno);
        txt_departurecityname = (TextView)vi.findViewById(R.id.departure_city_name);
        txt_departurecountyname = (TextView)vi.findViewById(R.id.departure_countname);
        txt_arrivalcityname = (TextView)vi.findViewById(R.id.arrival_cityname);
        txt_arrivalcountyname = (TextView)vi.findViewById(R.id.arrival_countname);
        txt_loadcount = (TextView)vi.findViewById(R.id.load_count);
        txt_loadingdate = (TextView) vi.findViewById(R.id.txt_loadingdate);


        txt_platenumber.setText(customlist.getPlateNumber());
        txt_refno.setText(customlist.getPositionRefNo());
        txt_departurecityname.setText(customlist.getDepartureCityName());
        txt_departurecountyname.setText(customlist.getDepartureCountyName());
        txt_arrivalcityname.setText(customlist.getArrivalCityName());
        txt_arrivalcountyname.setText(customlist.getArrivalCountyName());
        txt_loadcount.setText(customlist.getLoadCount());
        txt_loadingdate.setText(Converter.stringToShortDate(customlist.getLoadingDate()));
        // getLastActionTime must not return null here, since equals is called on it; a missing
        // time has to arrive as "" or "null".
        if(customlist.getLastActionTime().equals("") || customlist.getLastActionTime().equals("null")){
            img_route = (ImageView)vi.findViewById(R.id.img_route);
            // A recycled row that was animated stops its loop and shows the inactive image again.
            img_route.removeCallbacks((Runnable) img_route.getTag());
            img_route.setImageResource(R.drawable.routeinactive);
            img_route.setBackgroundResource(R.drawable.routeinactive);
        }else{
            img_route = (ImageView)vi.findViewById(R.id.img_route);
            // Cancels any loop this recycled view is still running, so a view never has two loops
            // posting to it; on a new view the tag is null and removeCallbacks does nothing.
            img_route.removeCallbacks((Runnable) img_route.getTag());


            // The frames are shown in this order, one every two seconds.
            final int[] imageArray = {
                    R.drawable.routeinprogresszero,
                    R.drawable.routeinprogressone,
                    R.drawable.routeinprogresstwo,
                    R.drawable.routeinprogressthree
            };

            // One loop per row view: a rebind of the view stops the loop it had, and the loop
            // posts through the view, so it stops once the list is gone.
            // Cycles the route images every two seconds
            Runnable runnable = new Runnable() {
                // After frame 3 is shown, i becomes 4, which is past length - 1, so it wraps to 0
                // and the cycle restarts.
                int i = 0;
                @Override
                public void run() {
                    img_route.setImageResource(imageArray[i]);
                    i = ++i;
                    if(i > imageArray.length -1){
                        i = 0;
                    }
                    // Reposting itself keeps the loop running until removeCallbacks cancels it.
                    img_route.postDelayed(this, 2000);

                }
            };
            img_route.setTag(runnable);
            // The first frame appears two seconds after binding; until then the view keeps
            // whatever image it already showed.
            img_route.postDelayed(runnable,2000);
        }

        return vi;
    }




}
