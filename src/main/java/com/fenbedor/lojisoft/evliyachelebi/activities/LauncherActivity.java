/*
 * Shows an animated splash screen and, after SPLASH_DURATION milliseconds, sends the user either
 * to PositionListNewVersion or to LoginActivity. onCreate hides the letter layouts, starts the
 * slide and fade animations and posts a delayed runnable. That runnable picks the route with
 * checkIsAlreadyLogin, which restores the saved user and credentials from shared preferences into
 * AppEngine and starts GoogleService before the main screen opens. The splash finishes itself
 * after starting the next screen.
 */
package com.fenbedor.lojisoft.evliyachelebi.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.account.User;
import com.fenbedor.lojisoft.evliyachelebi.services.GoogleService;

import java.util.ArrayList;

import org.json.JSONObject;

public class LauncherActivity extends BaseActivity {

	Animation slideDownAnimation, slideUpAnimation, animationFadein;
	RelativeLayout imageViewLetterA;
	RelativeLayout imageView2LetterP;
	RelativeLayout evliyaCelebiImage;
	TextView txt_letterA, txt_letterP, txt_letterM;
	RelativeLayout frigolojistik, frigolojistik2;

	private SharedPreferences prefs;
	/**
	 * Delay in milliseconds from onCreate until the next screen opens; the 2000 ms slide and the
	 * 1000 ms fade that follows both fit inside it.
	 */
	private int SPLASH_DURATION = 5000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Preferences are loaded here because checkIsAlreadyLogin reads this field when the
		// delayed runnable fires.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.testtransitanimation);

		imageViewLetterA = (RelativeLayout) findViewById(R.id.imageView1);
		imageView2LetterP = (RelativeLayout) findViewById(R.id.imageView2);
		evliyaCelebiImage = (RelativeLayout) findViewById(R.id.imageView3);
		frigolojistik = (RelativeLayout) findViewById(R.id.frigolojistik);
		frigolojistik2 = (RelativeLayout) findViewById(R.id.frigolojistik2);

		txt_letterA = (TextView) findViewById(R.id.txt_letterA);
		txt_letterP = (TextView) findViewById(R.id.txt_letterP);

		// The two letter layouts stay hidden for the whole splash; evliyaCelebiImage is made
		// visible again in startSlideDownAnimation.
		imageViewLetterA.setVisibility(View.GONE);
		evliyaCelebiImage.setVisibility(View.GONE);
		imageView2LetterP.setVisibility(View.GONE);

		startSlideDownAnimation();

        // The Handler is created on the main thread, so the runnable runs on the UI thread after
        // the delay and can start activities.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A restored login goes to the position list with NEW_TASK and CLEAR_TOP flags;
                // anything else goes to the login screen.
                if(checkIsAlreadyLogin())
                    newActivity(new PositionListNewVersion(), Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                else
                    newActivity(new LoginActivity());
                // Finishing removes the splash so that back from the next screen does not show it
                // again.
                finish();
            }
        }, SPLASH_DURATION);
	}

	public void startSlideDownAnimation() {

		ObjectAnimator scaleAnimation = ObjectAnimator.ofFloat(
				evliyaCelebiImage, "scaleY", 1.0f);

		scaleAnimation.setDuration(3000);
		scaleAnimation.setInterpolator(new DecelerateInterpolator());

		ArrayList<Animator> animatorList = new ArrayList<Animator>();
		animatorList.add(scaleAnimation);

		Display display = getWindowManager().getDefaultDisplay();
		// Screen height in pixels sets the slide distance below.
		int mScreenHeight = display.getHeight();

		// Fades the first frigolojistik layout in while the slide runs, using the animator's
		// default duration.
		ObjectAnimator anim6 = ObjectAnimator.ofFloat(frigolojistik, View.ALPHA, 0f,
				1f);
		anim6.start();

		// slide up from a third of the screen height
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(evliyaCelebiImage,
				"translationY", mScreenHeight / 3, 0);
		// On a 1920-pixel-high screen the image starts 640 pixels below its place and reaches 0
		// after 2000 ms.
		anim1.setRepeatCount(0);
		anim1.setDuration(2000);

		AnimatorSet animSet = new AnimatorSet();
		animSet.play(anim1);

		animSet.start();

		evliyaCelebiImage.setVisibility(View.VISIBLE);
		// When the slide ends, the listener fades frigolojistik2 in over 1000 ms, so the two logo
		// layouts appear one after the other.
		animSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

				ObjectAnimator textshow = ObjectAnimator.ofFloat(
						evliyaCelebiImage, View.ALPHA, 0f, 3f);
				textshow.start();
				textshow.setDuration(3000);

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				ObjectAnimator anim6 = ObjectAnimator.ofFloat(frigolojistik2,
						View.ALPHA, 0f, 1f);
				anim6.start();
				anim6.setDuration(1000);

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

	private void StartColorAnimationLetterE() {

		// Fades the layout's background from the first splash color to its bold color once, over
		// 1000 ms.
		int startColor = getApplicationContext().getResources().getColor(
				R.color.splashscreenfirstcolor);
		int endColorE = getApplicationContext().getResources().getColor(
				R.color.splashsccreenboldcolorE);
		// ArgbEvaluator blends alpha, red, green and blue separately; ofInt alone would step
		// through raw integer values and pass through unrelated colors.
		ValueAnimator coloramimLetterE = ObjectAnimator.ofInt(evliyaCelebiImage,
				"backgroundColor", startColor, endColorE);
		coloramimLetterE.setDuration(1000);
		coloramimLetterE.setEvaluator(new ArgbEvaluator());
		coloramimLetterE.setRepeatCount(0);
		coloramimLetterE.start();
	}

	private void StartColorAnimationLetterM() {
		// Same fade as the E variant, applied to imageViewLetterA with the M bold color.
		int startColor = getApplicationContext().getResources().getColor(
				R.color.splashscreenfirstcolor);
		int endColorM = getApplicationContext().getResources().getColor(
				R.color.splashsccreenboldcolorM);

		ValueAnimator coloramimLetterM = ObjectAnimator.ofInt(imageViewLetterA,
				"backgroundColor", startColor, endColorM);
		coloramimLetterM.setDuration(1000);
		coloramimLetterM.setEvaluator(new ArgbEvaluator());
		coloramimLetterM.setRepeatCount(0);
		coloramimLetterM.start();

	}

	private void StartColorAnimationLetterD() {
		// Same fade again, applied to imageView2LetterP with the D bold color.
		final int startColor = getApplicationContext().getResources().getColor(
				R.color.splashscreenfirstcolor);
		final int endColorD = getApplicationContext().getResources().getColor(
				R.color.splashsccreenboldcolorD);

		ValueAnimator coloramimLetterD = ObjectAnimator.ofInt(
				imageView2LetterP, "backgroundColor", startColor, endColorD);
		coloramimLetterD.setDuration(1000);
		coloramimLetterD.setEvaluator(new ArgbEvaluator());
		coloramimLetterD.setRepeatCount(0);
		coloramimLetterD.start();

	}
	/**
	 * Returns false when no user JSON is stored or IsFirstLogin is true. A missing IsFirstLogin
	 * counts as true, so without saved preferences the launcher goes to login.
	 */
	public boolean checkIsAlreadyLogin(){
        boolean temp = true;
        String userStr = prefs.getString("CurrentUser", "");
        boolean firstLogin = prefs.getBoolean("IsFirstLogin", true);
        if(userStr.equals("") || firstLogin)
            return false;
        else {
            try {
                // On success the parsed User and the stored credentials become the global
                // AppEngine values and GoogleService starts; a JSON error sets temp to false and
                // routes to login.
                JSONObject userObject = new JSONObject(userStr);
                AppEngine.CURRENT_USER = new User(userObject);
                AppEngine.USERNAME = prefs.getString("UserName", "");
                AppEngine.PASSWORD = prefs.getString("Password", "");
                startService(new Intent(this, GoogleService.class));
            } catch (Exception e) {
                temp = false;
            }
        }
        return temp;
    }
}
