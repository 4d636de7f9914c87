/*
 * Constructing the popup shows it at once with the given list, and the close button only dismisses
 * it.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.adapters.EmptyAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.GoodInfoAdapter;
import com.fenbedor.lojisoft.evliyachelebi.models.account.GoodItemsForPositionList;

import java.util.ArrayList;

/**
 * The goods of a position, with their counts.
 */
public class PopUpGoodInfo {
    private Context context;
    ArrayList<GoodItemsForPositionList> goodItems;

    public PopUpGoodInfo(Context cntx, ArrayList<GoodItemsForPositionList> goodItems) {
        this.goodItems = goodItems;
        context = cntx;
        show();
    }

    private void show() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Holo_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.good_info_popup);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;
        ListView list_goods = (ListView) dialog.findViewById(R.id.list_goods);
        // A null or empty list gets EmptyAdapter instead, so GoodInfoAdapter is only built with at
        // least one item.
        if (goodItems == null || goodItems.size() == 0) {
            list_goods.setAdapter(new EmptyAdapter(context));
        } else {
            list_goods.setAdapter(new GoodInfoAdapter(context, goodItems));
        }
        dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
