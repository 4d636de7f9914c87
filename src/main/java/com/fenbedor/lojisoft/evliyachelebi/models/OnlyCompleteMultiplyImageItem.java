package com.fenbedor.lojisoft.evliyachelebi.models;

import android.graphics.Bitmap;

/**
 * One tile of a photo grid: the picture, its Base64 JPEG text, its file name and the user's caption.
 * The add-photo tile has the file name "Empty".
 */
public class OnlyCompleteMultiplyImageItem {

    /**
     * Texts start as "" and Bitmap as null. The add-photo tile is told apart only by FileName
     * "Empty", so a real photo must never carry that name.
     */
    private String FileName = "";
    private String IdDescription = "";
    private String Image = "";
    private Bitmap Bitmap;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getIdDescription() {
        return IdDescription;
    }

    public void setIdDescription(String idDescription) {
        IdDescription = idDescription;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public Bitmap getBitmap() {
        return Bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        Bitmap = bitmap;
    }
}
