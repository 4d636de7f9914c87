/*
 * A ListView adapter that always reports exactly one row, inflated from empty_adapter, to show
 * that there is no record. The row is disabled, so it cannot be clicked.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenbedor.lojisoft.evliyachelebi.R;

/**
 * One disabled row saying that there is no record, for a ListView whose list is empty.
 */
public class EmptyAdapter extends BaseAdapter {

    private Context context;

    public EmptyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // No data stands behind the single row, so there is no item to return.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row uses the same layout, so a recycled view is returned as it is.
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.empty_adapter, parent, false);
    }
}
