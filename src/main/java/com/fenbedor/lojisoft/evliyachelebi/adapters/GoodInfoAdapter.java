/*
 * Lists GoodItemsForPositionList entries for the custom_good_list_popup row layout, each row a
 * description and a count followed by " adet". Either constructor may be used: one keeps an
 * Activity and the other a Context, each sets only its own field, and each takes the inflater from
 * the object it was given. The list is held by reference and changed in place by the add, insert
 * and remove methods, none of which calls notifyDataSetChanged. getItem and getItemId return the
 * position.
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
import com.fenbedor.lojisoft.evliyachelebi.models.account.GoodItemsForPositionList;

import java.util.ArrayList;

public class GoodInfoAdapter extends BaseAdapter {
    private LayoutInflater inflater=null;
    private ArrayList<GoodItemsForPositionList> items;
    Activity activity;
    Context context;

    public GoodInfoAdapter(Activity activity, ArrayList<GoodItemsForPositionList> items){
        this.activity=activity;
        this.items=items;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Serves callers that have a Context but no Activity; activity then stays null, which getView
     * never reads.
     */
    public GoodInfoAdapter(Context context, ArrayList<GoodItemsForPositionList> items){
        this.context=context;
        this.items=items;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int index,GoodItemsForPositionList item){
        items.add(index,item);
    }

    public void addItem(GoodItemsForPositionList item){
        items.add(item);
    }
    public ArrayList<GoodItemsForPositionList> getItems(){
        return this.items;
    }

    public void removeItem(int position){
        this.items.remove(position);
    }
    /**
     * Removes the first entry equal to item; with no match nothing changes.
     */
    public void removeItem(GoodItemsForPositionList item){
        this.items.remove(item);

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final GoodItemsForPositionList customlist = items.get(position);
        View vi = convertView;
        // Inflates only when the list view has no recycled row to give.
        if(convertView == null)
            vi = inflater.inflate(R.layout.custom_good_list_popup, null);

        final TextView txt_goodescription,txt_goodcount;

        txt_goodescription = (TextView)vi.findViewById(R.id.txt_goodescription);
        txt_goodcount = (TextView)vi.findViewById(R.id.txt_goodcount);

        txt_goodescription.setText(customlist.getGoodsDescription());
        // Concatenation builds the text from the count, so a count of 3 is shown as "3 adet".
        txt_goodcount.setText(customlist.getCount()+" adet");

        return vi;
    }

}
