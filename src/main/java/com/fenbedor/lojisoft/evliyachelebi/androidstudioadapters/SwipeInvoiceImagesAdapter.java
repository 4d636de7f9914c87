/*
 * Shows a swipeable list of invoice images, one row per PositionImage, each row carrying a caption
 * with a reference number. onBindViewHolder turns each item's stored bytes into a 600x600 bitmap
 * for the row's ImageView. It takes the caption from the item's description, or from the static
 * AppEngine.POSITIONREFNO when the description is the text "null". Tapping the image writes the
 * scaled bitmap to the MediaStore and offers the resulting content URI to other apps through an
 * ACTION_SEND chooser. The swipe library's item manager is bound last for every row, so it can
 * track that row's open or closed state.
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

public class SwipeInvoiceImagesAdapter extends RecyclerSwipeAdapter<SwipeInvoiceImagesAdapter.SimpleViewHolder> {

    private Context mContext;
    Bitmap bmp;

    private ArrayList<PositionImage> PositionImages;
    /**
     * Only the context and the list are stored; the JSONArray argument plays no further part, so
     * both constructors build the same adapter.
     */
    public SwipeInvoiceImagesAdapter( Context context, ArrayList<PositionImage> objects,JSONArray positionHistory ) {

        this.mContext = context;
        this.PositionImages = objects;


    }

    public SwipeInvoiceImagesAdapter( Context context, ArrayList<PositionImage> objects ) {

        this.mContext = context;
        this.PositionImages = objects;

    }


    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.as_custom_invoiceimages_adapter, parent, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder vi, final int position) {
        // The list is held by reference, so its size and order are whatever the caller's list
        // holds at bind time.
        final PositionImage item = PositionImages.get(position);



        vi.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        byte[] data=item.getPositionImage();
        Bitmap bmp = BitmapFactory.decodeByteArray(data,0,data.length);

        // The bitmap is scaled to exactly 600 by 600 whatever its shape, so a 1200x800 image is
        // squeezed, not cropped. The final true turns on filtering while scaling.
        Bitmap bmpScaled=Bitmap.createScaledBitmap(bmp,600,600,true);

        vi.FaturaResmi.setImageBitmap( bmpScaled );


        // The ref-no caption is set first so that a recycled row never keeps an earlier item's
        // text. The lines below replace it whenever a description exists.
        vi.PozisyonNumara.setText( mContext.getString( R.string.reports_ref_no ) + ": " + AppEngine.POSITIONREFNO );

        // The literal string "null" stands for a missing description here, so that value falls
        // back to the global reference number.
        if ( ! item.getDescription().equals( "null" ) )
        {
            vi.PozisyonNumara.setText( mContext.getString( R.string.reports_ref_no ) + ": " + item.getDescription() );
        }

        // Tapping the image shares it through ACTION_SEND
        vi.FaturaResmi.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The image is decoded again from the item's bytes at click time instead of
                // reusing the bitmap made for the row.
                byte[] data=item.getPositionImage();
                Bitmap bmp = BitmapFactory.decodeByteArray(data,0,data.length);
                Bitmap bmpScaled=Bitmap.createScaledBitmap(bmp,600,600,true);

                try {
                    // Creates an empty file under DCIM/Camera and records its path in
                    // AppEngine.mCurrentPhotoPath; nothing is written into it, so it is deleted
                    // again. An IOException is only logged, and sharing still goes ahead.
                    File photoFile = createImageFileWith();
                    FileProvider.getUriForFile( mContext,
                            "com.fenbedor.lojisoft.evliyachelebi.provider",
                            photoFile);
                    photoFile.delete();
                }
                catch ( IOException e ) {
                    Log.e("TakePicture", e.getMessage() );
                }

                Bitmap photo = bmpScaled;
                // insertImage compresses the bitmap into the shared image store under the fixed
                // title "title" and returns its content URI as a string.
                String pathofBmp = MediaStore.Images.Media.insertImage( mContext.getContentResolver(),photo,"title",null);
                if (pathofBmp == null) // not stored (no storage right): there is nothing to share
                    return;
                Uri bmpUri = Uri.parse(pathofBmp);
                final Intent emailIntent1 = new Intent(Intent.ACTION_SEND);
                // mContext need not be an Activity, and starting an activity from any other
                // context requires the new-task flag.
                emailIntent1.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                emailIntent1.putExtra(Intent.EXTRA_STREAM, bmpUri);
                emailIntent1.setType("image/jpeg"); // insertImage stores a JPEG
                mContext.startActivity(emailIntent1);
            }
        } );

        // Lets RecyclerSwipeAdapter's item manager record this row's swipe state by position, so
        // open or closed rows stay correct after recycling.
        mItemManger.bindView(vi.itemView, position);


    }

    /**
     * Builds a name of the form JPEG_yyyyMMdd_HHmmss_ plus the random part that createTempFile
     * adds and ".jpg". An IOException is thrown if DCIM/Camera does not exist or cannot be
     * written. As a side effect it overwrites the global AppEngine.mCurrentPhotoPath.
     */
    private File createImageFileWith() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";


        File storageDir = new File( Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        AppEngine.mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }
    /**
     * Encodes a bitmap as JPEG at quality 80, the reverse of the byte decoding done for each row.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        return stream.toByteArray();
    }
    @Override
    public int getItemCount() {
        return PositionImages.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe library which view inside the row layout is the SwipeLayout it should
        // manage.
        return R.id.swipe_invoiceimagelist;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        ImageView FaturaResmi;
        TextView PozisyonNumara;

        SwipeLayout swipeLayout;

        public SimpleViewHolder(View vi) {
            super(vi);

            swipeLayout = (SwipeLayout)itemView.findViewById(R.id.swipe_invoiceimagelist);

            FaturaResmi = (ImageView) vi.findViewById(R.id.imageViewFatura);
             PozisyonNumara = (TextView)vi.findViewById( R.id.position_no );


        }
    }
}
