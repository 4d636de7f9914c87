/*
 * Shows each ChoosePopUpBarcodeModels entry as a row of two texts, its same status and its product
 * status, and is built only for DomMobileLoadListDetailActivity. The list is held by reference, so
 * insertItem and addItem change the caller's list, and the caller must call notifyDataSetChanged
 * to see the change. getItem and getItemId both return the position itself rather than the model,
 * so callers read the model from their own list.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.activities.DomMobileLoadListDetailActivity;
import com.fenbedor.lojisoft.evliyachelebi.models.account.ChoosePopUpBarcodeModels;

import java.util.ArrayList;

public class ChoosePopUpBarcodeAdapter extends BaseAdapter {
    private LayoutInflater inflater=null;
    private ArrayList<ChoosePopUpBarcodeModels> items;
    private DomMobileLoadListDetailActivity mainActivity;
    public ChoosePopUpBarcodeAdapter(DomMobileLoadListDetailActivity activity, ArrayList<ChoosePopUpBarcodeModels> items){
        this.mainActivity=activity;
        this.items=items;
        inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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

    public void insertItem(int index,ChoosePopUpBarcodeModels item){
        items.add(index,item);
    }

    public void addItem(ChoosePopUpBarcodeModels item){
        items.add(item);
    }

    public View getView(int position,View convertView, ViewGroup parent){
        View vi = convertView;
        final ChoosePopUpBarcodeModels customlist = items.get(position);

        // A row is inflated only when the list view offers no recycled one; a recycled row keeps
        // its layout, and both of its texts are overwritten below, so it never shows the previous
        // item's values.
        if(convertView == null)
            vi = inflater.inflate(R.layout.custom_choose_popup, null);

        TextView txtdoc_name = (TextView)vi.findViewById(R.id.txt_same);
        TextView txt_create_date = (TextView)vi.findViewById(R.id.txt_product);

            txtdoc_name.setText(customlist.getSameStatus());
        txt_create_date.setText(customlist.getProductStatus());
        return vi;
    }
}
