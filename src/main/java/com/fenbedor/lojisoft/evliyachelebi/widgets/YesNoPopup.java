/*
 * Constructing it shows the dialog with the message at once. Yes dismisses and then calls the
 * hook, and no only dismisses.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;

/**
 * A question with yes and no; yes calls OnApplyConfirmation.
 */
public class YesNoPopup {
    private Context context;
    String message;

    public YesNoPopup(Context cntx, String message) {
        this.message = message;
        context = cntx;
        // show runs inside this constructor, before any subclass constructor body. A subclass
        // field is therefore not set yet while the dialog is built, but it is set by the time yes
        // is tapped.
        show();
    }

    private void show() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Holo_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.yes_no_popup);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;
        ((TextView) dialog.findViewById(R.id.txt_description)).setText(message);
        dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                OnApplyConfirmation();
            }
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A subclass overrides this to act on yes; without an override, yes only closes the dialog.
     */
    protected void OnApplyConfirmation() {
    }
}
