/*
 * Lists MobileDomLoadSubStatus entries by name in deliver_problem_popup_customlist rows. The
 * adapter can be built from an Activity or from a plain Context; each constructor stores its
 * argument in the matching field and leaves the other null, and only the inflater built from it is
 * used when drawing rows. The status list is shared by reference, so edits through the helpers or
 * by the caller show after notifyDataSetChanged.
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
import com.fenbedor.lojisoft.evliyachelebi.models.account.MobileDomLoadSubStatus;

import java.util.ArrayList;

public class SubStatuesAdapter extends BaseAdapter {
    Context context;
    Activity activity;
    private ArrayList<MobileDomLoadSubStatus> items;
    private LayoutInflater inflater = null;

    public SubStatuesAdapter(Activity activity, ArrayList<MobileDomLoadSubStatus> items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Lets the adapter be built where no Activity is at hand; the activity field stays null on
     * this path.
     */
    public SubStatuesAdapter(Context context, ArrayList<MobileDomLoadSubStatus> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the position rather than the status entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int position, MobileDomLoadSubStatus good) {
        items.add(position, good);

    }

    public void addItem(MobileDomLoadSubStatus good) {
        items.add(good);
    }

    public ArrayList<MobileDomLoadSubStatus> getItems() {
        return items;
    }

    public void removeItem(int position) {
        items.remove(position);
    }

    public void removeItem(MobileDomLoadSubStatus good) {
        items.remove(good);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        MobileDomLoadSubStatus item = items.get(position);
        if (convertView == null) {
            // Only new rows are inflated; the name is set on every call, so recycled rows never
            // show a stale entry.
            vi = inflater.inflate(R.layout.deliver_problem_popup_customlist, null);
        }
        TextView txt_goodescription = (TextView) vi.findViewById(R.id.txt_deliverproblem);
        txt_goodescription.setText(item.getName());

        return vi;
    }
}
