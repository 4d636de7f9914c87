/*
 * Builds the rows of a list view from a list of action types, each row inflated from the
 * badgecustoms layout with a text label and an icon. The list given to the constructor is held as
 * it is, so insertItem, addItem, removeItem and getItems all read and change the caller's own
 * list. None of these calls notifyDataSetChanged, so whoever changes the list must refresh the
 * view. getView first shows the server's display text on a placeholder icon, then swaps in a fixed
 * label and image for five known action type strings.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.models.account.UseableActionTypes;

import java.util.ArrayList;

public class UseableStatuesAdapter extends BaseAdapter {
    Activity activity;
    private ArrayList<UseableActionTypes> items;
    private LayoutInflater inflater = null;

    public UseableStatuesAdapter(Activity activity,
                                 ArrayList<UseableActionTypes> modelItems) {
        this.activity = activity;
        this.items = modelItems;
        // The inflater is fetched once here and reused for every row that getView has to create.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
     * Row ids are the positions themselves, so an item's id changes when an item is inserted or
     * removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * As with ArrayList, index must lie from 0 to the current size, or an
     * IndexOutOfBoundsException is thrown.
     */
    public void insertItem(int index, UseableActionTypes item) {
        this.items.add(index, item);
    }

    public void addItem(UseableActionTypes item) {
        this.items.add(item);
    }

    public ArrayList<UseableActionTypes> getItems() {
        return this.items;
    }

    /**
     * A call with an int picks this overload and removes by position; the overload below removes
     * the first equal item and leaves the list as it is if none matches.
     */
    public void removeItem(int index) {
        this.items.remove(index);
    }

    public void removeItem(UseableActionTypes item) {
        this.items.remove(item);
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi;
        vi = convertView;
        UseableActionTypes acmodel = items.get(position);

        // The row is inflated with no parent, which is why the lint warning is suppressed; a
        // recycled row skips inflation and is reset below.
        if (convertView == null)
            vi = inflater.inflate(R.layout.badgecustoms, null);
        TextView txt_actionTypeDescription = (TextView) vi.findViewById(R.id.txt_actiondescription);
        ImageView imageView = (ImageView) vi.findViewById(R.id.img_useable);
        // a recycled row drops the icon of its last action: no image, the placeholder background
        imageView.setImageDrawable(null);
        imageView.setBackgroundResource(R.drawable.whitepending);
        // The server's text of the action; the types below have their own label.
        txt_actionTypeDescription.setText(acmodel.getActionTypeDisplay());
        // The checks match distinct strings, so at most one branch runs; for example "Deliver"
        // gives the deliverr label and the positionend2 image over the whitepending background,
        // while an unknown type keeps the server text and only the placeholder.
        if (acmodel.getActionType().equals("StartLoading")) {
            txt_actionTypeDescription.setText(activity.getResources().getString(R.string.startloading));
            imageView.setImageResource(R.drawable.littleadd);
        }
        if (acmodel.getActionType().equals("Deliver")) {
            txt_actionTypeDescription.setText(R.string.deliverr);
            imageView.setImageResource(R.drawable.positionend2);
        }
        if (acmodel.getActionType().equals("NotDeliver")) {
            txt_actionTypeDescription.setText(R.string.notdeliverr);
            imageView.setImageResource(R.drawable.exclamation);

        }
        // These two types set the background rather than the image, so the image stays cleared and
        // their picture replaces the placeholder background.
        if (acmodel.getActionType().equals("EndBreak")) {
            txt_actionTypeDescription.setText(R.string.EndBreakDescription);
            imageView.setBackgroundResource(R.drawable.endbreak2);
        }
        if (acmodel.getActionType().equals("EndPosition")) {
            txt_actionTypeDescription.setText(R.string.EndPositionDescription);
            imageView.setBackgroundResource(R.drawable.positionend2);
        }


        return vi;
    }
}
