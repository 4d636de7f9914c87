/*
 * Binds PositionList rows to a RecyclerView for completed positions, each row a swipe layout with
 * a goods-info panel pulled in from the right edge. The holder looks up child views once.
 * onBindViewHolder fills the route cities, planning date, position time, invoice image count and
 * order count. It also makes the linearID area call callPopUpSelectImage on the hosting
 * PositionListNewVersion with the position's id and reference number.
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionList;

import java.util.ArrayList;

/**
 * Extends the swipe library's adapter, which supplies mItemManger and finds each row's SwipeLayout
 * through getSwipeLayoutResourceId.
 */
public class SwipePositionListComplateAdapter extends RecyclerSwipeAdapter<SwipePositionListComplateAdapter.SimpleViewHolderComplate> {

    private Context mContext;
    /**
     * Kept by reference and read on every bind, count and tap.
     */
    private ArrayList<PositionList> positionLists;

    public SwipePositionListComplateAdapter(Context context, ArrayList<PositionList> objects) {
        this.mContext = context;
        this.positionLists = objects;


    }

    @Override
    public SwipePositionListComplateAdapter.SimpleViewHolderComplate onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.as_custom_positionlist_complate_adapter, parent, false);
        return new SimpleViewHolderComplate(v);
    }

    @Override
    public void onBindViewHolder(final SwipePositionListComplateAdapter.SimpleViewHolderComplate vi, final int position) {
        final PositionList item = positionLists.get(position);


        vi.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Registers the goods-info panel as the view revealed by dragging from the right edge, in
        // PullOut mode.
        vi.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, vi.swipeLayout.findViewById(R.id.swiperight_goodsinfo));
        vi.txt_date_info.setText(item.getPositionTime());

        vi.txt_refno.setText(item.getPositionRefNo());
        vi.txt_departurecityname.setText(item.getDepartureCityName());
        vi.txt_departurecountyname.setText(item.getDepartureCountyName());
        vi.txt_arrivalcityname.setText(item.getArrivalCityName());
        vi.txt_arrivalcountyname.setText(item.getArrivalCountyName());
        // Shows the planning date shortened by Converter.stringToShortDate.
        vi.txt_loadingdate.setText(Converter.stringToShortDate(item.getPlaningDate()));
        // Converts the int count to text first, because setText with an int would treat it as a
        // string resource id. For example, 3 shows "3".
        vi.invoice_count.setText(Integer.toString(item.getInvoiceImageCount()));
        vi.img_route.setImageResource(R.drawable.route);

        // A load count of exactly "0" shows the no-orders background and text. Any other string,
        // for example "2", shows "2 " followed by the orders string.
        if (item.getLoadCount().equals("0")) {
            vi.lbl_ordercount.setBackgroundResource(R.drawable.as_orderinfo_background_notorders_positonlist);
            vi.txt_ordercount.setText(mContext.getString(R.string.notordersnboxtext));
        } else {
            vi.lbl_ordercount.setBackgroundResource(R.drawable.as_orderinfo_background_positonlist);
            vi.txt_ordercount.setText(item.getLoadCount() + " " + mContext.getString(R.string.bigorders));
        }

        // Lets the library's item manager tie this row's SwipeLayout to the position, so its open
        // or closed state follows the position.
        mItemManger.bindView(vi.itemView, position);

        // Reads the list at the bound index at tap time, and the cast requires the context to be a
        // PositionListNewVersion.
        vi.linearComplated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PositionListNewVersion) mContext).callPopUpSelectImage(positionLists.get(position).getId(), positionLists.get(position).getPositionRefNo());
            }
        });


    }

    @Override
    public int getItemCount() {
        return positionLists.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returns the same id for every position, which the library uses to find the SwipeLayout
        // in each row.
        return R.id.swipe_positionlistcomplate;
    }

    public static class SimpleViewHolderComplate extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        TextView txt_refno;
        TextView txt_departurecityname;
        TextView txt_departurecountyname;
        TextView txt_arrivalcityname;
        TextView txt_arrivalcountyname;
        TextView txt_loadingdate;
        TextView txt_platenumber;
        TextView txt_date_info;
        LinearLayout swiperight_goodsinfo;
        RelativeLayout lbl_ordercount;
        TextView txt_ordercount;
        LinearLayout linearComplated;
        TextView invoice_count;
        ImageView img_route;

        /**
         * Looks up each child view by id once per holder. The tap area is the view with id
         * linearID.
         */
        public SimpleViewHolderComplate(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_positionlistcomplate);
            txt_refno = (TextView) itemView.findViewById(R.id.txt_refno);
            txt_departurecityname = (TextView) itemView.findViewById(R.id.departure_city_name);
            txt_departurecountyname = (TextView) itemView.findViewById(R.id.departure_countname);
            txt_arrivalcityname = (TextView) itemView.findViewById(R.id.arrival_cityname);
            txt_arrivalcountyname = (TextView) itemView.findViewById(R.id.arrival_countname);
            txt_loadingdate = (TextView) itemView.findViewById(R.id.txt_loadingdate);
            txt_platenumber = (TextView) itemView.findViewById(R.id.txt_platenumber);
            txt_date_info = (TextView) itemView.findViewById(R.id.txt_date_info);
            swiperight_goodsinfo = (LinearLayout) itemView.findViewById(R.id.swiperight_goodsinfo);
            lbl_ordercount = (RelativeLayout) itemView.findViewById(R.id.lbl_ordercount);
            txt_ordercount = (TextView) itemView.findViewById(R.id.txt_ordercount);
            linearComplated = (LinearLayout) itemView.findViewById(R.id.linearID);
            invoice_count = (TextView) itemView.findViewById(R.id.invoice_count);
            img_route = (ImageView) itemView.findViewById(R.id.img_route);
        }
    }
}
