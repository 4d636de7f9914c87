/*
 * Shows a dialog that lists the driver actions available for a load position and sends the chosen
 * one to the remote service. The constructor stores the ids and builds and shows the dialog right
 * away: show lays out the window, then setUseableActionPopUp fills the list from the static
 * AppEngine.ArrayUseableAction, which it may add to or replace. Tapping an item reads the GPS
 * position and builds a request. Deliver and NotDeliver open the image-selection popup, whose
 * continue step offers camera or gallery; other actions are posted through
 * SendPositionActionDriver. The dialog and loadingPopup fields are shared across these steps, and
 * the context is cast to Activity, and after a successful call to particular activity classes.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.adapters.EmptyAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.UseableStatuesAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomLoadDetailsListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomLoadListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.helpers.ValidationHelper;
import com.fenbedor.lojisoft.evliyachelebi.models.account.UseableActionTypes;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailWithRetrofit;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.SentDriverActionTypeResponse;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoadListRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.SentUseableActionTypeRequest;
import com.fenbedor.lojisoft.evliyachelebi.services.GPSTracker;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AsPopUpUseableAction {


	GPSTracker gps;
	private Context context;
	String positionId,loadId,loadRefNo;
	Dialog dialog;
	private ArrayList<UseableActionTypes> useableActionTypes;
	UseableStatuesAdapter adapter;
	/**
	 * Request code for the camera intent; the result goes to the host activity's onActivityResult,
	 * which has to recognise 1313.
	 */
	private static final int CAMERA_REQUEST = 1313;
	/**
	 * Request code for the gallery chooser, returned to the host activity's onActivityResult like
	 * CAMERA_REQUEST.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	/**
	 * Built on the first showLoadingPopup call and reused after that, so one loading dialog serves
	 * every request this object makes.
	 */
	private Dialog loadingPopup;
	/**
	 * The fields are set before show() because the list click handler built there reads
	 * positionId, loadId and loadRefNo; callers get a visible dialog without calling anything
	 * else.
	 */
	public AsPopUpUseableAction(Context context, ArrayList<UseableActionTypes> useableActionTypes, String id, String positionId,String loadrefno) {
		this.useableActionTypes = useableActionTypes;
		this.context = context;
		this.positionId = positionId;
		this.loadId=id;
		this.loadRefNo=loadrefno;
		show();
	}
	
	/**
	 * Posts the undo-start-position request while the loading popup is shown. A true Status closes
	 * the action dialog and finishes the host list activity; otherwise the server's Message is
	 * shown as a toast.
	 */
	private void sentPostUnsetStartPosition(final LoadListRequest loadListRequest) {


		showLoadingPopup();

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example")
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		DomLoadDetailWithRetrofit service = retrofit.create(DomLoadDetailWithRetrofit.class);

		Call<SentDriverActionTypeResponse> servicecall = service.PostUnsetStartPosition("", "text/json;charset=UTF-8", loadListRequest);
		servicecall.enqueue(new retrofit2.Callback<SentDriverActionTypeResponse>() {
			@Override
			public void onResponse(Call<SentDriverActionTypeResponse> call, Response<SentDriverActionTypeResponse> response) {
				try {
					Gson gson = new Gson();
					// The body is turned back into JSON so Status and Message can be read by key;
					// a null body becomes the text "null", which JSONObject rejects, so that case
					// ends in the catch.
					String res = gson.toJson(response.body());

					JSONObject jsonObject = new JSONObject(res);

					if (jsonObject.getBoolean("Status")) {
						dialog.dismiss();
						((DomLoadListNewVersion) context).finish();
					} else
						Toast.makeText(context, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<SentDriverActionTypeResponse> call, Throwable t) {
			}
		});

	}
	
	
	private void setUseableActionPopUp() {
		
		ListView list_useable_popup = (ListView)dialog.findViewById(R.id.list_useable_popup);
		
		// With no actions the list gets an EmptyAdapter and no click listener, so nothing can be
		// sent.
		if (AppEngine.ArrayUseableAction.size() == 0) {
			// Adapter
			EmptyAdapter adapter = new EmptyAdapter(context);
			list_useable_popup.setAdapter(adapter);
		}
		else {

			try {
				// If the most recent entry in the position history is a StartPosition, an undo
				// entry is put first. The list is static, so this insertion outlives the dialog.
				if (
						(AppEngine.PositionHistoryForActiveLoad != null) && (AppEngine.PositionHistoryForActiveLoad.length() > 0)&&
						(AppEngine.PositionHistoryForActiveLoad.getJSONObject(AppEngine.PositionHistoryForActiveLoad.length() - 1).getString("ActionType").equals("StartPosition"))) {
					
					JSONObject ob = new JSONObject();
					ob.put("ActionType", context.getResources().getString(R.string.ReplacePositionEnglish));
					ob.put("ActionTypeDisplay", context.getResources().getString(R.string.UndoStartPosition));


					UseableActionTypes useableActionTypes=new UseableActionTypes(ob);
					AppEngine.ArrayUseableAction.add(0,useableActionTypes);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			// Runs after the undo insertion, so it only matches when FactoryArrival is still
			// first. For example, with history ending in StartPosition, index 0 is the undo entry
			// and the list is left as it is.
			if(AppEngine.REACHED_THE_POINT.equals("Reached")){
				if (AppEngine.ArrayUseableAction.get(0).getActionType().equals("FactoryArrival")) {
					try {
						// Once the factory is reached, only starting the loading is offered
						JSONObject ob = new JSONObject();
						ob.put("ActionType","StartLoading");
						ob.put("ActionTypeDisplay",context.getString(R.string.startloading));

						UseableActionTypes types=new UseableActionTypes(ob);
						
						// A new list replaces the old one rather than clearing it, so any other
						// holder of the old reference keeps the old entries.
						AppEngine.ArrayUseableAction = new ArrayList<UseableActionTypes>();

						AppEngine.ArrayUseableAction.add(0, types);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
			
			// Kept in a field so SendPositionActionDriver can call notifyDataSetChanged after a
			// successful send.
			adapter =new UseableStatuesAdapter((Activity) context, AppEngine.ArrayUseableAction);
			list_useable_popup.setAdapter(adapter);
			list_useable_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long idlist) {

					// These defaults are sent as the position whenever the tracker cannot give a
					// location.
					double lat=1.1;
					double lon=1.1;

					GPSTracker gps = new GPSTracker(context);
					if (gps.canGetLocation()) {
						lat = gps.getLatitude();
						lon = gps.getLongitude();
					}

					final SentUseableActionTypeRequest sentUseableActionTypeRequest=new SentUseableActionTypeRequest();

					sentUseableActionTypeRequest.PositionId=positionId;
					// position indexes the same static list that was handed to the adapter, so
					// both must stay the same list while the dialog is open.
					sentUseableActionTypeRequest.ActionType=AppEngine.ArrayUseableAction.get(position).getActionType();
					sentUseableActionTypeRequest.UserName=AppEngine.USERNAME;
					sentUseableActionTypeRequest.Password=AppEngine.PASSWORD;
					sentUseableActionTypeRequest.LoadId=loadId;
					sentUseableActionTypeRequest.Lat=lat;
					sentUseableActionTypeRequest.Lon=lon;
					// Computed from the same coordinates, so it also comes from 1.1, 1.1 when no
					// location is available.
					sentUseableActionTypeRequest.LocationText= ValidationHelper.getAdressInfo(context,lat,lon);

					// Deliver and NotDeliver wait for the image step. Every other action is sent
					// now, and REACHED_THE_POINT_FURHTER is set at once, before the server has
					// replied.
					if (!sentUseableActionTypeRequest.ActionType.equals("Deliver")&&
							!(sentUseableActionTypeRequest.ActionType.equals("NotDeliver"))) {
						SendPositionActionDriver(sentUseableActionTypeRequest);
						AppEngine.REACHED_THE_POINT_FURHTER = "Reached Further";
					}else{
						callPopUpSelectImage(context, positionId, loadId,sentUseableActionTypeRequest.ActionType,loadRefNo);
					}
				}
			});
		}		
	}

	/**
	 * Posts a driver action with the loading popup shown. On a true Status it either opens the
	 * image popup or closes the dialog and reloads and finishes the host detail activity;
	 * otherwise it shows the server message.
	 */
	private void SendPositionActionDriver(final SentUseableActionTypeRequest sentUseableActionTypeRequest) {

		showLoadingPopup();

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example")
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		DomLoadDetailWithRetrofit service = retrofit.create(DomLoadDetailWithRetrofit.class);

		Call<SentDriverActionTypeResponse> servicecall = service.DomMobileSendPositionDriverAction("", "text/json;charset=UTF-8", sentUseableActionTypeRequest);
		servicecall.enqueue(new retrofit2.Callback<SentDriverActionTypeResponse>() {
			@Override
			public void onResponse(Call<SentDriverActionTypeResponse> call, Response<SentDriverActionTypeResponse> response) {
				try {
					Gson gson = new Gson();
					String res = gson.toJson(response.body());

					JSONObject jsonObject = new JSONObject(res);

					if (jsonObject.getBoolean("Status"))
					{
						 // Deliver and NotDeliver replies open the image popup with an empty load
						 // reference number instead of loadRefNo.
						 if (sentUseableActionTypeRequest.ActionType.equals("Deliver") ||
								sentUseableActionTypeRequest.ActionType.equals("NotDeliver")) {
							callPopUpSelectImage(context, positionId, loadId,sentUseableActionTypeRequest.ActionType,"");
						} else {
							// Dismissing first, then asking the host to reload the details for
							// loadId, then finishing it: the host must be a
							// DomLoadDetailsListNewVersion or the cast throws and the catch shows
							// its message.
							dialog.dismiss();
							adapter.notifyDataSetChanged();

							((DomLoadDetailsListNewVersion)context).GetListLoadDetails(loadId);
							((DomLoadDetailsListNewVersion)context).finish();

						}
					}
					else{
						Toast.makeText(context, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
				}
				// Placed after the try/catch so the loading popup closes on success, on a server
				// refusal and on a parse error alike.
				hideLoadingPopup();
			}

			@Override
			public void onFailure(Call<SentDriverActionTypeResponse> call, Throwable t) {
				hideLoadingPopup();
				Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
			}
		});

		
		
	}

	/**
	 * Hook called after the cancel button has dismissed the dialog; it does nothing unless a
	 * subclass overrides it.
	 */
	protected void OnCancelConfirmation() {
	}

	/**
	 * Creates an anonymous PopUpSelectImage whose OnContinue hook leads to takePhoto, so the photo
	 * choice only appears after that popup continues.
	 */
	public void callPopUpSelectImage(Context context, String positionId, String loadId,String actionType,String loadRefNo) {

		new PopUpSelectImage(context, positionId, loadId,actionType,loadRefNo) {
			@Override
			protected void OnContinue() {
				takePhoto();
			}
		};
	}
	
	/**
	 * The option picked is found by comparing its label with the string resources, so the three
	 * labels must differ.
	 */
	private void takePhoto() {

		final CharSequence[] options = { context.getResources().getString(R.string.takephoto),
		context.getResources().getString(R.string.takegallery),
		context.getResources().getString(R.string.takephotocancel) };

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");
		builder.setItems(options, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (options[which].equals(context.getResources().getString(R.string.takephoto))) {

					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					((Activity) context).startActivityForResult(cameraIntent,
							CAMERA_REQUEST);

				}
				else if (options[which].equals(context.getResources().getString(R.string.takegallery))) {

					Intent i = new Intent();
					i.setType("image/*");
					// Picks an image through a chooser; the result comes back to the host activity
					// with request code RESULT_LOAD_IMAGE.
					i.setAction(Intent.ACTION_PICK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					((Activity) context).startActivityForResult(
							Intent.createChooser(i, "Select Picture"),
							RESULT_LOAD_IMAGE);
				}
				else if (options[which].equals(context.getResources().getString(R.string.takephotocancel))) {
					// This dialog is the listener's parameter, the option list, not the action
					// dialog field.
					dialog.dismiss();
				}
			}
		});
		builder.show();

	}

	/**
	 * Builds the dialog once and then, on every call, restarts the logo animation and shows it; it
	 * cannot be cancelled, so it stays until hideLoadingPopup runs.
	 */
	public void showLoadingPopup() {
		if (loadingPopup == null) {
			loadingPopup = new Dialog(context, android.R.style.Theme_Holo_Dialog);
			loadingPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
			loadingPopup.setContentView(R.layout.loading_popup);
			loadingPopup.getWindow().setBackgroundDrawableResource(
					R.color.transparent);
			loadingPopup.setCancelable(false);
		}

		ImageView img_logo = (ImageView) loadingPopup
				.findViewById(R.id.img_logo);

		Animation a = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
		a.setDuration(200);
		// REVERSE with INFINITE repeats fade in and fade out, 200 ms each, as a steady pulse.
		a.setRepeatMode(Animation.REVERSE);
		a.setRepeatCount(Animation.INFINITE);
		img_logo.startAnimation(a);

		loadingPopup.show();
	}

	/**
	 * Does nothing if the popup was never built; otherwise it stops the pulse and dismisses,
	 * keeping the dialog for the next show.
	 */
	public void hideLoadingPopup() {
		if (loadingPopup != null) {
			ImageView img_logo = (ImageView) loadingPopup
					.findViewById(R.id.img_logo);
			img_logo.clearAnimation();
			loadingPopup.dismiss();
		}
	}
	
	/**
	 * Builds the full-width, content-height action dialog, which ignores outside touches, fills
	 * the list before showing it and wires the cancel button.
	 */
	private void show() {
		
		dialog = new Dialog(context, android.R.style.Theme_Holo_Dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.as_useable_action_popup);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		dialog.setCanceledOnTouchOutside(false);		
		params.x = 10;
		params.y = 10;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(params);
		setUseableActionPopUp();

		RelativeLayout btn_cancel = (RelativeLayout) dialog.findViewById(R.id.btn_cancel);	
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses before the hook, so an override runs with the dialog already closed.
				dialog.dismiss();
				OnCancelConfirmation();
			}
		});

		dialog.show();		
	}
	
}
