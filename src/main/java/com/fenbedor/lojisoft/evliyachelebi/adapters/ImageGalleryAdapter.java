/*
 * Feeds ImageGalleryItem entries to an Android adapter view, each row being an image_gallery_item
 * layout that shows the item's bitmap. Unlike the other adapters here, getItem returns the item
 * itself, so a caller can read the chosen ImageGalleryItem straight from the adapter, while
 * getItemId still returns the position. The image list is the caller's own, held by reference;
 * insert, add and remove change it in place without calling notifyDataSetChanged.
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

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.models.ImageGalleryItem;

import java.util.ArrayList;

public class ImageGalleryAdapter extends BaseAdapter {
    Activity activity;
    private ArrayList<ImageGalleryItem> images;
    private LayoutInflater inflater = null;

    public ImageGalleryAdapter(Activity activity, ArrayList<ImageGalleryItem> images) {
        this.activity = activity;
        this.images = images;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public ImageGalleryItem getItem(int position) {
        return this.images.get(position);
    }

    /**
     * Throws IndexOutOfBoundsException when there are no images, since getCount() - 1 is then -1.
     */
    public ImageGalleryItem getLast() {
        return this.images.get(this.getCount() - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int index, ImageGalleryItem image) {
        this.images.add(index, image);
    }

    public void addItem(ImageGalleryItem image) {
        this.images.add(image);
    }

    public ArrayList<ImageGalleryItem> getItems() {
        return this.images;
    }

    public void removeItem(int position) {
        this.images.remove(position);
    }

    public void removeItem(ImageGalleryItem image) {
        this.images.remove(image);
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ImageGalleryItem currentitem = this.images.get(position);

        if (convertView == null)
            vi = inflater.inflate(R.layout.image_gallery_item, null);

        ImageView img = (ImageView) vi.findViewById(R.id.img);
        // The bitmap is set on every bind, so a recycled row shows the current item's picture and
        // not the one it held before.
        img.setImageBitmap(currentitem.getBitmap());

        return vi;
    }
}
