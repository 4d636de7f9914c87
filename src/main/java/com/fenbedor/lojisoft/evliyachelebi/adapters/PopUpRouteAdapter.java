/*
 * Lists alternative routes as rows of the as_custom_router_adapter layout. Each row shows the
 * first leg's duration and distance text, the route summary, a highlight when the route is the
 * current one and a coloured badge naming the route's kind. Routes are kept in the caller's
 * ArrayList by reference; the add, insert and remove helpers change that shared list, and the view
 * redraws only after notifyDataSetChanged.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.directionroutegooglemaps.PrivateClassForRoute;

import java.util.ArrayList;

public class PopUpRouteAdapter extends BaseAdapter {
    Activity activity;
    private ArrayList<PrivateClassForRoute> items;
    private LayoutInflater inflater = null;


    public PopUpRouteAdapter(Activity activity, ArrayList<PrivateClassForRoute> privateClassForRoutes) {
        this.activity = activity;
        items = privateClassForRoutes;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position rather than the route object; the route itself is read through
        // getItems().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int position, PrivateClassForRoute item) {
        items.add(position, item);

    }

    public void addItem(PrivateClassForRoute item) {
        items.add(item);
    }

    public ArrayList<PrivateClassForRoute> getItems() {
        return items;
    }

    public void removeItem(int position) {
        // Index-based removal shifts every later route down by one position.
        items.remove(position);
    }

    public void removeItem(PrivateClassForRoute item) {
        items.remove(item);
    }


    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        PrivateClassForRoute item = items.get(position);
        if (convertView == null) {
            // Inflated without a parent, so layout parameters declared on the row's root element
            // are not applied; recycled rows are reused as they are.
            vi = inflater.inflate(R.layout.as_custom_router_adapter, null);
        }


        TextView txt_route_duration = (TextView) vi.findViewById(R.id.txt_route_duration);
        TextView txt_route_distance = (TextView) vi.findViewById(R.id.txt_route_distance);
        TextView txt_route_summary = (TextView) vi.findViewById(R.id.txt_route_summary);


        // Only the first leg is shown; the leg list must not be empty.
        txt_route_duration.setText(item.getLegList().get(0).getDuration().getText());
        txt_route_distance.setText(item.getLegList().get(0).getDistance().getText());
        txt_route_summary.setText(item.getSummary());


        RelativeLayout btn_route_description = (RelativeLayout) vi.findViewById(R.id.btn_route_description);
        TextView txt_route_description = (TextView) vi.findViewById(R.id.txt_route_description);


        // A recycled row that was once the active route goes back to the row's own background.
        if (item.getCurrentPolyLineColor()) {
            vi.setBackgroundResource(R.color.active_positioncolor);
        } else {
            vi.setBackgroundResource(R.color.white);
        }


        // The badge is chosen from the info status: "alternative", "shorter" and "faster" each get
        // their own background and text, while "only" reuses the faster background with the
        // only-route text. A status matching none of them leaves the badge's background and text
        // as the row view already had them, and a null status throws NullPointerException at the
        // first equals call.
        if (item.getInfoStatus().equals("alternative")) {
            btn_route_description.setBackgroundResource(R.drawable.alternative_route_bg);
            txt_route_description.setText(activity.getResources().getString(R.string.alternative_route));
        } else if (item.getInfoStatus().equals("shorter")) {
            btn_route_description.setBackgroundResource(R.drawable.shorter_route_bg);
            txt_route_description.setText(activity.getResources().getString(R.string.shorter_route));
        } else if (item.getInfoStatus().equals("faster")) {
            btn_route_description.setBackgroundResource(R.drawable.faster_route_bg);
            txt_route_description.setText(activity.getResources().getString(R.string.faster_route));
        } else if(item.getInfoStatus().equals("only")){
            btn_route_description.setBackgroundResource(R.drawable.faster_route_bg);
            txt_route_description.setText(activity.getResources().getString(R.string.only_route));

        }


        return vi;
    }
}
