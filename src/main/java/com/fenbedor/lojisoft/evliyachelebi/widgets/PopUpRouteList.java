/*
 * Shows a full-screen list of the routes in the shared AppEngine.PRIVATECLASSFORROUTE list and
 * lets the user pick one. The constructor stores the context and calls show, which builds the
 * dialog, wires the exit button and calls bindata before displaying it. Picking a row recolours
 * every route polyline: routes whose polyline id equals the picked one's are marked active and all
 * the rest passive. It then passes the updated list to the hosting activity and closes the dialog.
 * The context must be a DomVehicleTrackingActivityNewVersion, because bindata casts it to Activity
 * and, on a click, to that class.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.adapters.EmptyAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.PopUpRouteAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomVehicleTrackingActivityNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.directionroutegooglemaps.PrivateClassForRoute;

import java.util.ArrayList;

public class PopUpRouteList {

	Dialog dialog;
	private ArrayList<PrivateClassForRoute> privateClassForRoute;
	private Context context;

	public PopUpRouteList(Context context,
			ArrayList<PrivateClassForRoute> privateClassForRoute) {
		this.privateClassForRoute = privateClassForRoute;
		this.context = context;
		show();

	}

	/**
	 * Converts density-independent pixels to pixels using the horizontal dpi.
	 */
	private static int dpToPx(Context context,int dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// xdpi is the physical horizontal density, not the density bucket. With xdpi 320 and
		// DENSITY_DEFAULT 160, a dp of 7 becomes round(7 × 2.0) = 14 px.
		return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	/**
	 * Needs dialog to be set already, since it looks up the list inside it; show assigns dialog
	 * before calling this. An empty list gets a placeholder adapter and no click listener, so
	 * nothing can be picked.
	 */
	public void bindata(ArrayList<PrivateClassForRoute> privateClassForRoute) {
		if(privateClassForRoute.size() ==0){
			EmptyAdapter adapter = new EmptyAdapter(context);
			((ListView) dialog.findViewById(R.id.list_routes))
			.setAdapter(adapter);
		}else{
			PopUpRouteAdapter popUpRouteAdapter = new PopUpRouteAdapter(
					(Activity) context, privateClassForRoute);
			((ListView) dialog.findViewById(R.id.list_routes))
			.setAdapter(popUpRouteAdapter);
			
			((ListView) dialog.findViewById(R.id.list_routes))
			.setOnItemClickListener(new OnItemClickListener() {
				// position indexes the shared list, and it lines up with the adapter rows because
				// show binds that same list.
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// Highlight the selected route and mark all others as passive
					for (int i = 0; i < AppEngine.PRIVATECLASSFORROUTE.size(); i++) {
						if (AppEngine.PRIVATECLASSFORROUTE.get(i).getPolyline()
								.getId()
								.equals(AppEngine.PRIVATECLASSFORROUTE
										.get(position).getPolyline().getId())) {

							// Both branches set the same 7 dp width, so only the colour and the
							// active flag tell the chosen route apart.
							AppEngine.PRIVATECLASSFORROUTE.get(i).getPolyline()
							.setColor(context.getResources().getColor(R.color.active_polyline));
							
							AppEngine.PRIVATECLASSFORROUTE.get(i).getPolyline()
							.setWidth(dpToPx(context, 7));
							
							AppEngine.PRIVATECLASSFORROUTE.get(i)
							.setCurrentPolyLineColor(true);

						} else {
							AppEngine.PRIVATECLASSFORROUTE.get(i).getPolyline()
							.setColor(context.getResources().getColor(R.color.passive_polyline));
							
							AppEngine.PRIVATECLASSFORROUTE.get(i).getPolyline()
							.setWidth(dpToPx(context, 7));
							
							AppEngine.PRIVATECLASSFORROUTE.get(i)
							.setCurrentPolyLineColor(false);
						}

					}

					((DomVehicleTrackingActivityNewVersion) context)
					.updateRouteInformationHeader(AppEngine.PRIVATECLASSFORROUTE);

					// Closing after the header update leaves the activity showing the route just
					// chosen.
					dialog.dismiss();

				}
			});
		}

	
		

	}

	private void show() {
		dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// requestWindowFeature must run before setContentView, or Android throws once content has
		// been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.as_route_list_popup);
		dialog.getWindow().setBackgroundDrawableResource(R.color.white);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpRoute;

		dialog.findViewById(R.id.btnexit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View paramView) {
						dialog.dismiss();
					}
				});

		bindata(AppEngine.PRIVATECLASSFORROUTE);

		dialog.show();

	}

}
