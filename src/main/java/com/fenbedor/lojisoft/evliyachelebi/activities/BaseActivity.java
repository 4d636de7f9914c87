/*
 * Shared helpers for screens built on the plain Activity. Each newActivity variant builds an
 * explicit Intent to the class of the Activity instance it is given and starts it. The find
 * methods cast the result of findViewById, and closeKeyboard hides the soft keyboard of the
 * focused view. The loading dialog is built on the first showLoadingPopup and kept in one field,
 * so later show and hide calls reuse the same Dialog. hideLoadingPopup does nothing before that
 * first show.
 */
package com.fenbedor.lojisoft.evliyachelebi.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbedor.lojisoft.evliyachelebi.R;

/**
 * Base of the screens that use the plain Activity: starting the next screen, view look-ups, the
 * keyboard, toasts and the loading dialog.
 */
public class BaseActivity extends Activity {

    /**
     * Null until the first showLoadingPopup, then reused for every later show and hide.
     */
    private Dialog loadingPopup;

    /**
     * Only the class of the given instance is used; the instance itself is not passed to the new
     * screen.
     */
    public void newActivity(Activity activity) {
        startActivity(new Intent(this, activity.getClass()));
    }

    public void newActivity(Activity activity, int flags) {
        Intent intent = new Intent(this, activity.getClass());
        intent.addFlags(flags);
        startActivity(intent);
    }

    /**
     * The target screen reads this value back under the extra key "Id".
     */
    public void newActivity(Activity activity, String id) {
        Intent intent = new Intent(this, activity.getClass());
        intent.putExtra("Id", id);
        startActivity(intent);
    }

    /** The scanner reports through AppEngine, which the caller reads again in onResume. */
    public void newActivityCamera(Activity activity) {
        startActivity(new Intent(this, activity.getClass()));
    }

    /**
     * The cast throws ClassCastException if the id names a view of another type, and findViewById
     * returns null when the id is not in the layout.
     */
    public TextView findTextViewById(int id) {
        return (TextView) findViewById(id);
    }

    public ListView findListViewById(int id) {
        return (ListView) findViewById(id);
    }

    public ImageView findImageViewById(int id) {
        return (ImageView) findViewById(id);
    }

    public void closeKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = getCurrentFocus();
        if (view != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void toastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showLoadingPopup() {
        // Built only once: no title bar, a transparent background, and not cancelable, so the back
        // key cannot dismiss it while work is running.
        if (loadingPopup == null) {
            loadingPopup = new Dialog(this, android.R.style.Theme_Holo_Dialog);
            loadingPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingPopup.setContentView(R.layout.loading_popup);
            loadingPopup.getWindow().setBackgroundDrawableResource(R.color.transparent);
            loadingPopup.setCancelable(false);
        }
        // A fade-in that reverses and repeats forever makes the logo pulse until hideLoadingPopup
        // clears the animation.
        Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        a.setRepeatMode(Animation.REVERSE);
        a.setRepeatCount(Animation.INFINITE);
        loadingPopup.findViewById(R.id.img_logo).startAnimation(a);
        loadingPopup.show();
    }

    public void hideLoadingPopup() {
        if (loadingPopup != null) {
            // The animation is cleared before dismissing so that the endless pulse does not carry
            // over to the next show of the reused dialog.
            loadingPopup.findViewById(R.id.img_logo).clearAnimation();
            loadingPopup.dismiss();
        }
    }
}
