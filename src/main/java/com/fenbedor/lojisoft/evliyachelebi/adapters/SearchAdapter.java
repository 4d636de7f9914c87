/*
 * Shows Search entries in a popup list, one search_popup_row per entry with the entry's value in
 * its single text field. The list is held by reference and only grows through insertItem and
 * addItem; the view shows new entries once notifyDataSetChanged is called.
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
import com.fenbedor.lojisoft.evliyachelebi.models.Search;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {
    private ArrayList<Search> searchs;
    private LayoutInflater inflater = null;

    public SearchAdapter(Activity activity, ArrayList<Search> searchs) {
        this.searchs = searchs;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return searchs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Search entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int position, Search customer) {
        // Position may be 0 up to the current size; other values throw IndexOutOfBoundsException.
        searchs.add(position, customer);
    }

    public void addItem(Search customer) {
        searchs.add(customer);
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        Search search = searchs.get(position);
        // A recycled row is reused without inflating; its text is overwritten below.
        if (convertView == null)
            vi = inflater.inflate(R.layout.search_popup_row, null);

        TextView txt = (TextView) vi.findViewById(R.id.txt);
        txt.setText(search.getValue());
        return vi;
    }
}
