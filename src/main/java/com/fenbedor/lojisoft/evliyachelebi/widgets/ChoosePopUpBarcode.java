/*
 * Shows a dialog that lets the user choose between two barcode modes, with the given texts on its
 * two labels. Each button stores a fixed value in the static AppEngine.CHOOSEBARKODETYPE, shows a
 * toast, calls an overridable hook and dismisses. The constructor shows the dialog at once, and
 * getbtypevalue reads the stored choice back.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;

public class ChoosePopUpBarcode {
	private Context context;
	String samestatus, productstatus,ret;
	DialogInterface.OnDismissListener dismissListener;

	public ChoosePopUpBarcode(Context cntx,String samestatus,
			String productstatus) {
		this.samestatus = samestatus;
		this.productstatus = productstatus;
		context = cntx;
		show();
	}

	/**
	 * Returns whatever AppEngine holds, either the last button pressed in any instance or its
	 * earlier value if neither button has been pressed.
	 */
	public static String getbtypevalue() {
		return AppEngine.CHOOSEBARKODETYPE;
	}
	@SuppressLint("InlinedApi")
	private void show() {
		final Dialog dialog = new Dialog(context,android.R.style.Theme_Holo_Dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.choosebarcodepopup);
		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;
		TextView txt_same = (TextView) dialog.findViewById(R.id.txt_same);
		txt_same.setText(samestatus);
		TextView txt_product = (TextView) dialog.findViewById(R.id.txt_product);
		txt_product.setText(productstatus);
		dialog.findViewById(R.id.btn_samestatus).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The same-base button fires OnCancelConfirmation and the product button
						// fires OnApplyConfirmation, so subclasses tell the two apart by which
						// hook runs.
						AppEngine.CHOOSEBARKODETYPE = "COMMONBASE";
						Toast.makeText(context, 
								context.getResources().getString(R.string.choosedsamebase), Toast.LENGTH_SHORT).show();
						
							OnCancelConfirmation();					
						dialog.dismiss();
					}
				});
		dialog.findViewById(R.id.btn_productstatus).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {					
						Toast.makeText(context, 
								context.getResources().getString(R.string.choosedproductbase), Toast.LENGTH_SHORT).show();
						// Set after the toast, but still before the hook, so OnApplyConfirmation
						// already sees BASEDPRODUCT.
						AppEngine.CHOOSEBARKODETYPE = "BASEDPRODUCT";
						OnApplyConfirmation();
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/**
	 * Both hooks are empty by default; callers override them in an anonymous subclass to react to
	 * the choice.
	 */
	protected void OnApplyConfirmation() {
	};

	protected void OnCancelConfirmation() {
	};
}
