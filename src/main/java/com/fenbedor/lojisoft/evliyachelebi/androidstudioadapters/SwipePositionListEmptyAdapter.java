/*
 * A RecyclerSwipeAdapter that always shows a single row inflated from empty_adapter. It replaces
 * the real adapter when a list has no records, as InvoiceImageActivity does, and nothing is bound
 * to the row.
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.fenbedor.lojisoft.evliyachelebi.R;

/**
 * One row saying that there is no record, for a RecyclerView whose list is empty.
 */
public class SwipePositionListEmptyAdapter extends RecyclerSwipeAdapter<SwipePositionListEmptyAdapter.SimpleViewHolder> {

    private Context mContext;

    public SwipePositionListEmptyAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_adapter, parent, false));
    }

    /**
     * The row holds only static layout content, so binding has nothing to fill.
     */
    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The single row names no swipe layout id.
        return 0;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
