package com.fenbedor.lojisoft.evliyachelebi.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.account.User;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailPojoClassResponse;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailWithRetrofit;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoginRequest;
import com.fenbedor.lojisoft.evliyachelebi.services.GoogleService;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Signs the user in with the user name and password, saves the session and opens the position list.
 */
public class LoginActivity extends BaseActivity {

    private EditText txt_username, txt_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar is turned off before any content is set, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login);
        super.onCreate(savedInstanceState);
        txt_username = (EditText) findViewById(R.id.txt_username);
        txt_password = (EditText) findViewById(R.id.txt_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                // Only the user name is trimmed; the password is sent exactly as typed.
                Login(txt_username.getText().toString().trim(), txt_password.getText().toString());
            }
        });
    }

    /**
     * Rejects an empty field before any request. On success, the session goes to AppEngine and to
     * the default preferences. Then GoogleService starts and the position list opens in place of
     * this screen.
     */
    private void Login(final String userName, final String password) {
        if (userName.equals("") || password.equals("")) {
            toastMessage(this, getString(R.string.enterusernamepassword));
            return;
        }
        LoginRequest request = new LoginRequest();
        request.UserName = userName;
        request.Password = password;
        // The device's ANDROID_ID goes with the credentials.
        request.DeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        showLoadingPopup();
        retrofit.create(DomLoadDetailWithRetrofit.class).Login("ioWDn//VJSvDeWDmfmO5eyuKO9lM/STcNU7zWeqtICN9XkSBjK9vdSqLYhcKYZtU", "text/json;charset=UTF-8", request)
                .enqueue(new Callback<DomLoadDetailPojoClassResponse>() {
                    @Override
                    public void onResponse(Call<DomLoadDetailPojoClassResponse> call, Response<DomLoadDetailPojoClassResponse> response) {
                        hideLoadingPopup();
                        try {
                            // The typed reply is turned back into JSON so that fields are read by
                            // name, and the same text is saved as "CurrentUser". A reply without a
                            // body becomes the text "null", which JSONObject rejects, so it ends
                            // in the catch's toast.
                            String res = new Gson().toJson(response.body());
                            JSONObject jsonObject = new JSONObject(res);
                            if (!jsonObject.getBoolean("Status")) {
                                toastMessage(LoginActivity.this, jsonObject.getString("Message"));
                                return;
                            }
                            // Later requests read the credentials from these static fields, as
                            // GetListLoadDetails does.
                            AppEngine.USERNAME = userName;
                            AppEngine.PASSWORD = password;
                            AppEngine.CURRENT_USER = new User(jsonObject);
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
                            editor.putString("CurrentUser", res);
                            // false marks a saved session; clearSession sets it back to true.
                            editor.putBoolean("IsFirstLogin", false);
                            // At least one login user info is needed. With none, get(0) throws,
                            // and the catch shows the message before apply runs, so the
                            // preferences stay as they were.
                            editor.putString("CurrentUserId", AppEngine.CURRENT_USER.getLoginUserInfos().get(0).getId());
                            editor.putString("UserName", userName);
                            editor.putString("Password", password);
                            editor.apply();
                            startService(new Intent(LoginActivity.this, GoogleService.class));
                            // NEW_TASK with CLEAR_TOP, then finish, so that back does not return
                            // to the login screen.
                            newActivity(new PositionListNewVersion(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                        } catch (Exception ex) {
                            toastMessage(LoginActivity.this, ex.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<DomLoadDetailPojoClassResponse> call, Throwable t) {
                        // The popup is hidden on failure as well, before the message is shown.
                        hideLoadingPopup();
                        toastMessage(LoginActivity.this, t.getMessage());
                    }
                });
    }

    /** Ends the saved session that Login keeps; each sign-out does this before it opens the login screen. */
    public static void clearSession(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // These are the keys Login writes. IsFirstLogin is not removed but set back to true.
        editor.remove("CurrentUser").remove("CurrentUserId").remove("UserName").remove("Password");
        editor.putBoolean("IsFirstLogin", true);
        editor.apply();
        // User name and password become empty strings, not null. CURRENT_USER stays null until the
        // next login.
        AppEngine.USERNAME = "";
        AppEngine.PASSWORD = "";
        AppEngine.CURRENT_USER = null;
    }
}
