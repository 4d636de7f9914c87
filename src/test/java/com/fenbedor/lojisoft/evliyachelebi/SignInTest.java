/*
 * Tests LoginActivity through its fields and login button. setUp first makes Retrofit deliver
 * callbacks on the main looper, then builds the activity, so TestSupport.waitFor can run the
 * looper until the sign-in answer arrives. Checks cover the started screen, the AppEngine statics,
 * the saved preferences, the server's error toast, and the local refusal of an empty field.
 */
package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.fenbedor.lojisoft.evliyachelebi.activities.LoginActivity;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in: a good password opens the position list with a saved session; a wrong or empty one doesn't. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // This must run before anything loads Retrofit's Platform class, because the VM name is
        // read when that class first loads. That is why it comes before the activity is built.
        TestSupport.androidRetrofit();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String userName, String password) {
        ((EditText) login.findViewById(R.id.txt_username)).setText(userName);
        ((EditText) login.findViewById(R.id.txt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void driverSignsInAndTheSessionIsSaved() throws Exception {
        signIn("surucu", "1234");
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line still returns it.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(PositionListNewVersion.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("surucu", AppEngine.USERNAME);
        assertEquals("1234", AppEngine.PASSWORD);
        // The ids come from the server's answer. CurrentUser in the preferences holds that answer
        // as JSON, including its LoginDriverInfo.
        assertEquals("59dcc66790183812ac549b47", AppEngine.CURRENT_USER.getLoginUserInfos().get(0).getId());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login);
        assertFalse(prefs.getBoolean("IsFirstLogin", true));
        assertEquals("59dcc66790183812ac549b47", prefs.getString("CurrentUserId", ""));
        assertEquals("59dcce6790183812ac549bbe", new org.json.JSONObject(prefs.getString("CurrentUser", "")).getJSONObject("LoginDriverInfo").getString("Id"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        signIn("surucu", "yanlis");
        // A wrong password still gets an answer. The test expects the server's message shown as a
        // toast and no screen started.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Kullanıcı adı veya şifre hatalı.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyCall() {
        // The toast is checked with no waiting, so the empty field is refused inside the click,
        // before any request.
        signIn("surucu", "");
        assertEquals(login.getString(R.string.enterusernamepassword), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
