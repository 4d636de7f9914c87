/*
 * Shows a list of Uss items as rows from the badgecustoms layout, with the list handed to the
 * BaseListAdapter constructor. getView never reads the item at its position, so every row carries
 * the same fixed text.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;

import java.util.ArrayList;

public class UssListAdapter extends BaseListAdapter<Uss> {

    public UssListAdapter(Activity activity,
                          ArrayList<Uss> modelItems) {
        super(activity, modelItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        // Only inflates a new row when no recycled view is supplied; a recycled row just has its
        // text set again.
        if (convertView == null)
            vi = inflate(R.layout.badgecustoms, parent, false);
        TextView txt_actionTypeDescription = (TextView) vi.findViewById(R.id.txt_actiondescription);
        // The text is a fixed literal, not taken from any item, so every row shows the same words.
        txt_actionTypeDescription.setText("Pozisyon seferlerini sonland\u00ef\u00bf\u00bdrd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdm\u00ef\u00bf\u00bdz\u00ef\u00bf\u00bd belirtmek i\u00ef\u00bf\u00bdin bu se\u00ef\u00bf\u00bdene\u00ef\u00bf\u00bdi kullan\u00ef\u00bf\u00bdn");
        return vi;
    }
}
