/*
 * Backs an image list with OnlyCompleteMultiplyImageItem entries, each row showing the item's
 * description and either its bitmap or, for the placeholder entry, a fixed add-photo picture. The
 * item list is held by reference, and the add, insert, update and remove helpers edit it in place;
 * the view reflects such edits only after notifyDataSetChanged. Unlike the other adapters shown,
 * getItem returns the element itself, so click handlers can read the item directly.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.models.OnlyCompleteMultiplyImageItem;

import java.util.ArrayList;

public class OnlyComplateMultiplyImageAdapter extends BaseAdapter {
    Activity activity;
    private ArrayList<OnlyCompleteMultiplyImageItem> images;
    private LayoutInflater inflater = null;
    String name;

    public OnlyComplateMultiplyImageAdapter(Activity activity, ArrayList<OnlyCompleteMultiplyImageItem> images) {
        this.activity = activity;
        this.images = images;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public OnlyCompleteMultiplyImageItem getItem(int position) {
        return images.get(position);
    }

    public OnlyCompleteMultiplyImageItem getLast() {
        // An empty list makes this read index -1, which throws IndexOutOfBoundsException.
        return images.get(getCount() - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int position, OnlyCompleteMultiplyImageItem img) {
        images.add(position, img);

    }

    public void addItem(OnlyCompleteMultiplyImageItem img) {
        images.add(img);
    }

    public ArrayList<OnlyCompleteMultiplyImageItem> getItems() {
        return images;
    }

    public void removeItem(int position) {
        images.remove(position);
    }

    public void removeItem(OnlyCompleteMultiplyImageItem img) {
        images.remove(img);
    }

    public void updateItem(OnlyCompleteMultiplyImageItem img, int index) {
        // Replaces the element at index by removing it and inserting the new one at the same spot,
        // so the other items keep their positions; index must be below the current size or the
        // removal throws.
        images.remove(index);
        images.add(index, img);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        OnlyCompleteMultiplyImageItem img = images.get(position);
        if (convertView == null) {
            vi = inflater.inflate(R.layout.complatemultiplyimageadapter, null);
        }

        ImageView img_custom_gallery_item_image = (ImageView) vi.findViewById(R.id.id_index_gallery_item_image);


        TextView txt_descrptn = (TextView) vi.findViewById(R.id.txt_descrptn);
        txt_descrptn.setText(img.getIdDescription());


        // Placeholder item: show the "add photo" image instead of a picture
        if (img.getFileName().equals("Empty") && img.getIdDescription().equals("Resim Ekle")) {
            Drawable d = activity.getResources().getDrawable(R.drawable.littleadd);
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            // The picture shown is the addphotoonlyimage1 resource, decoded and scaled to 300 by
            // 300 pixels with filtering, and this is done again on every call for a placeholder
            // row.
            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.addphotoonlyimage1), 300, 300, true);
            img_custom_gallery_item_image.setImageBitmap(bitmap);

        } else {
            // Both branches set the image, so a recycled row never keeps the picture of the item
            // it showed before.
            img_custom_gallery_item_image.setImageBitmap(img.getBitmap());
        }

        return vi;
    }

}
