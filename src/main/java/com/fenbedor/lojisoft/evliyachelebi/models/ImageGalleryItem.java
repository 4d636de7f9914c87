package com.fenbedor.lojisoft.evliyachelebi.models;

import android.graphics.Bitmap;

/**
 * One picture of the image gallery grid.
 */
public class ImageGalleryItem {

    private Bitmap Bitmap;

    /**
     * The bitmap is kept as passed; null stays null.
     */
    public ImageGalleryItem(Bitmap bitmap) {
        Bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return Bitmap;
    }
}
