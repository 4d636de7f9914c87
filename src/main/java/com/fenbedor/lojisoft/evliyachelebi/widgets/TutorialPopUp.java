/*
 * Shows a dialog whose list is filled with two fixed ItemClass rows through
 * CustomListAdapterDialog, built and shown straight from the constructor. The layout is inflated
 * into a separate view and the list inside that view is bound. That view then replaces the content
 * first set from the same layout id.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.fenbedor.lojisoft.evliyachelebi.R;

import java.util.ArrayList;

public class TutorialPopUp {

	private String samestatus;
	private String productstatus;
	private Context context;

	public TutorialPopUp(final Context context, String samestatus,
			String productstatus) {
		this.samestatus = samestatus;
		this.productstatus = productstatus;
		this.context = context;
		showDialog();
	}

	private void showDialog() {

		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Holo_Dialog);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.zmain,
				null);
		
		// Must come before both setContentView calls, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.zmain);
		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;

		final ArrayList<ItemClass> ital = new ArrayList<ItemClass>();
		ItemClass ic;

		ic = new ItemClass("abc", "cde");
		ital.add(ic);

		ic = new ItemClass("134", "789");
		ital.add(ic);

		ListView lv = (ListView) layout
				.findViewById(R.id.custom_list);

		CustomListAdapterDialog clad = new CustomListAdapterDialog(context, ital);
		lv.setAdapter(clad);
		// This replaces the content set earlier, so the list on screen is the one in layout that
		// received the adapter.
		dialog.setContentView(layout);
		dialog.show();

	}

}
