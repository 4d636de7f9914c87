/*
 * Each construction builds a new full-screen dialog with a white background, a recycler list of
 * the loads and an exit button, and shows it.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.PopUpSwipeLoadListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadList;

import java.util.ArrayList;

/**
 * Full-screen dialog listing the active position's loads to choose the active one; constructing
 * it shows the dialog at once. The context must be a DomVehicleTrackingActivityNewVersion, which
 * the adapter tells of the chosen load.
 */
public class PopUpLoadList {

	/**
	 * Static, so dismisDialog closes the dialog of the most recent PopUpLoadList from anywhere.
	 * Each new popup replaces the reference to the earlier one.
	 */
	static Dialog dialog;
	private Context context;

	public PopUpLoadList(Context context, ArrayList<LoadList> loadLists) {
		this.context = context;
		show(loadLists);
	}

	/**
	 * Does nothing when no dialog has been made yet or it is already closed.
	 */
	public static void dismisDialog() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	private void show(ArrayList<LoadList> loadLists) {
		dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.as_loadlist_popup);
		dialog.getWindow().setBackgroundDrawableResource(R.color.white);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpRoute;

		dialog.findViewById(R.id.btnexit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View paramView) {
						dialog.dismiss();
					}
				});

		RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.loadlist_popup_recycler_view);
		// The RecyclerView needs a layout manager before the adapter's rows can be laid out; this
		// one lists them vertically.
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(new PopUpSwipeLoadListAdapter(context, loadLists));

		dialog.show();
	}
}
