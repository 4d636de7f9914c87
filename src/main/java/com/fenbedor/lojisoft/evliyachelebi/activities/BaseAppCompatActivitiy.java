/*
 * Shared helpers for AppCompat screens: hiding the keyboard, typed view look-ups, long toasts,
 * starting a load screen with its extras, and turning a content Uri into a file path.
 * newActivityWithLoadInformation sets the four extras "Id", "DestinationAddress",
 * "LoadInformation" and "PositionId", and DomLoadDetailsListNewVersion.onCreate reads them back
 * under the same keys.
 */
package com.fenbedor.lojisoft.evliyachelebi.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadInformation;

import java.util.ArrayList;

/**
 * Base of the new screens, which use AppCompat, the RecyclerView and the SwipeRefreshLayout.
 */
public class BaseAppCompatActivitiy extends AppCompatActivity {

    public void closeKeyboard() {
        View view = getCurrentFocus();
        if (view != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public TextView findTextViewById(int id) {
        return (TextView) findViewById(id);
    }

    public SwipeRefreshLayout findSwipeRefreshLayoutById(int id) {
        return (SwipeRefreshLayout) findViewById(id);
    }

    public void toastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void newActivityWithLoadInformation(Activity activity, String id, String destinationAddress,
                                               ArrayList<LoadInformation> loadInformation, String positionId) {
        Intent intent = new Intent(this, activity.getClass());
        intent.putExtra("Id", id);
        intent.putExtra("DestinationAddress", destinationAddress);
        // The list goes in as a Serializable extra, so every LoadInformation in it must be
        // serializable; the receiver casts getSerializableExtra back to an ArrayList.
        intent.putExtra("LoadInformation", loadInformation);
        intent.putExtra("PositionId", positionId);
        startActivity(intent);
    }

    /**
     * Reads the media store's DATA column for the Uri from the first row of the result. Any
     * exception, such as a missing column or a null cursor, falls back to the Uri's own path.
     */
    public String getRealPathFromURI(Uri contentUri) {

        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // On an empty cursor, getString throws and control goes to the catch below.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return contentUri.getPath();
        }
    }
}
