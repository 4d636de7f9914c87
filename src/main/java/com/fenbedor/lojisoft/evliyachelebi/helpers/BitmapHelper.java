package com.fenbedor.lojisoft.evliyachelebi.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

/**
 * Images as the screens need them: a picked file scaled to about 1000 px, and Base64 text (JPEG 80).
 */
public class BitmapHelper {

    /** The image file at the path, scaled down to about 1000 px on its longer side; null if it can't be read. */
    public static Bitmap getBitmapFromPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the size is read into options. No pixels are decoded
        // and the call returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Halves until the longer side is at most 1000 px. For example, a side of 4032 gives
        // 4032/4 = 1008, then 4032/8 = 504, so the sample size is 8. If the file can't be read,
        // the sizes stay at -1 and the sample size stays 1.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > 1000) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The bitmap as Base64 text of a JPEG; "" without a bitmap. */
    public static String getByteStringFromBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return "";
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG quality is 80 of 100, and the output goes to memory only.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    /** What the image view shows, as Base64 text of a JPEG; "" when it shows no bitmap. */
    public static String getBase64StringFromImage(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable))
            return "";
        return getByteStringFromBitmap(((BitmapDrawable) drawable).getBitmap());
    }
}
