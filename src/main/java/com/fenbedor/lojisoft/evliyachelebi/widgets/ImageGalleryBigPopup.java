/*
 * Shows a bitmap in a full-width, transparent, untitled dialog with save and delete buttons, and
 * the dialog opens as soon as it is constructed. Save calls OnSave and delete calls OnDelete, and
 * then each closes the dialog through onBackPressed. Both hooks are empty here, so a subclass
 * overrides them to act.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.helpers.BitmapHelper;

import org.json.JSONException;

public class ImageGalleryBigPopup extends Dialog {

	ImageView imageView;
    Button btndelete;
    Button btnsave;
    /**
     * This field is static and written by every constructor, so it holds the Base64 string of the
     * most recently opened popup.
     */
    public static  String img=null;
	protected static final String String = null;


	public ImageGalleryBigPopup(Context context, Bitmap bitmap) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_photo_big_popup);

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(layoutParams);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;


        btndelete= (Button)findViewById(R.id.btndelete);
        // The save handler is wired to the view with id btnclose.
        btnsave= (Button)findViewById(R.id.btnclose);

        ImageView imageView1 = (ImageView)findViewById(R.id.imageView1);
        imageView1.setImageBitmap(bitmap);

        // The encoding is taken from the ImageView after the bitmap has been set on it, so it
        // reflects the image being shown.
        img= BitmapHelper.getBase64StringFromImage(imageView1);

        btnsave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

                try {
                    OnSave();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On a Dialog, onBackPressed cancels the dialog when it is cancelable, which it is
                // by default.
                onBackPressed();
			}
		});

        btndelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

                Log.e("HELLO","alex");
                Log.e("HELLO", "alex");

                OnDelete();
                onBackPressed();




			}
		});

		show();

	}

	/**
	 * @Description On Save
	 * 
	 */
	protected void OnSave() throws JSONException {
	}

	/**
	 * @Description OnDelete
	 * 
	 */
	protected void OnDelete() {
	}

}
