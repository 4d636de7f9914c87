/*
 * Shows LandOrder entries as rows of tanker_control_list_row with the vehicle plate number, the
 * loading date shortened by Converter.stringToShortDate, and the driver's full name. The order
 * list belongs to the caller and is held by reference; insert, add and both remove forms change it
 * directly, and none calls notifyDataSetChanged. getItem and getItemId return the row position, so
 * the model comes from getItems or getLast.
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
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.LandOrder;

import java.util.ArrayList;

public class LandOrderAdapter extends BaseAdapter {
	private LayoutInflater inflater=null;
	private ArrayList<LandOrder> items;	
	Activity activity;
	public LandOrderAdapter(Activity activity, ArrayList<LandOrder> items){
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
	public LandOrder getLast() {
		return items.get(getCount()-1);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	public void insertItem(int index,LandOrder item){
		items.add(index,item);
	}

	public void addItem(LandOrder item){
		items.add(item);
	}
	public ArrayList<LandOrder> getItems(){
		return this.items;
	}

	public void removeItem(int position){
		this.items.remove(position);
	}
	/**
	 * Removes the first order equal to item by LandOrder.equals; with no match nothing changes.
	 */
	public void removeItem(LandOrder item){
		this.items.remove(item);

	}
	@SuppressLint("InflateParams")
	public View getView(int position,View convertView, ViewGroup parent){
		View vi = convertView;
		final LandOrder customlist = items.get(position);

		// Inflates only when no recycled row is given; a recycled row keeps its layout and gets
		// all three texts rewritten below.
		if(convertView == null)
			vi = inflater.inflate(R.layout.tanker_control_list_row, null);
		TextView txtPlateNumber, txtCreateDate, txtDriver;
		txtPlateNumber = (TextView) vi.findViewById(R.id.txt_plate_number);
		txtCreateDate = (TextView) vi.findViewById(R.id.txt_create_date);
		txtDriver = (TextView) vi.findViewById(R.id.txt_driver);
		txtPlateNumber.setText(customlist.getVehiclePlateNumber());
		txtCreateDate.setText(Converter.stringToShortDate(customlist.getLoadingDate()));
		txtDriver.setText(customlist.getDriverFullName());

		return vi;
	}

}
