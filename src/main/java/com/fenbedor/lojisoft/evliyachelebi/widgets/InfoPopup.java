/*
 * Shows a transparent, untitled dialog that displays a header and a description text, and it opens
 * as soon as it is constructed.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;

/**
 * @Description Info popup
 * 
 */
public class InfoPopup extends Dialog {

	private String header;
	private String description;

	/**
	 * @Description initialize popup
	 * @param context
	 * @param header
	 * @param description
	 */
	public InfoPopup(Context context, String header, String description) {
		// The strings are stored before initPopup runs, because initPopup reads them into the text
		// views.
		super(context);
		this.header = header;
		this.description = description;

		initPopup();
	}

	/**
	 * @Description init popup
	 * 
	 */
	@SuppressLint("InlinedApi")
	private void initPopup() {
		// The feature request must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info_popup);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;

		((TextView) (findViewById(R.id.txt_header))).setText(header);
		((TextView) (findViewById(R.id.txt_description)))
				.setText(description);

		show();
	}
}
