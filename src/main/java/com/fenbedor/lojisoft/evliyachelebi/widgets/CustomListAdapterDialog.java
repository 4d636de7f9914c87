/*
 * Adapter over the caller's list: getCount follows its size, and getView fills a row from the item
 * at that position.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;

import java.util.ArrayList;

/**
 * Rows of the tutorial popup's list, one per ItemClass, showing its two texts.
 */
public class CustomListAdapterDialog extends BaseAdapter {
    private LayoutInflater inflater = null;
    private ArrayList<ItemClass> items;

    public CustomListAdapterDialog(Context context, ArrayList<ItemClass> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the ItemClass, so getItemAtPosition on the list gives an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemClass item = items.get(position);
        View vi = convertView;
        // A recycled row is reused, and only a missing one is inflated. Both texts are set every
        // time, so a reused row never keeps another item's text.
        if (convertView == null)
            vi = inflater.inflate(R.layout.custom_list_dialog_row, parent, false);

        ((TextView) vi.findViewById(R.id.txt_add)).setText(item.getAdd());
        ((TextView) vi.findViewById(R.id.txt_cdf)).setText(item.getCdf());
        return vi;
    }
}
