/*
 * Shows one position's load list and the driver actions available for it, and lets the driver
 * record an action at the current location. On create and on every resume, GetListDetails posts
 * the position id with the stored credentials. Its success callback fills shared AppEngine state
 * (reference number, last action, usable action types) and calls bindData, which binds the load
 * list and then setUseableAction for the header and the action list. Clicking an action reads GPS,
 * asks getAddressInfo for an address, and SendPositionActionDriver posts the action; its reply
 * replaces the same AppEngine fields, and bindDataLastUseable redraws them. Two loading indicators
 * are toggled separately: one covers the load list, the other the action list.
 */
package com.fenbedor.lojisoft.evliyachelebi.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.adapters.DomMobileLoadListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.EmptyAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.UseableStatuesAdapter;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.helpers.ConnectionHelper;
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.account.DomMobileLoadList;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadList;
import com.fenbedor.lojisoft.evliyachelebi.models.account.UseableActionTypes;
import com.fenbedor.lojisoft.evliyachelebi.services.GPSTracker;

import garin.artemiy.quickaction.library.QuickAction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DomMobileLoadListActivity extends BaseActivity {
	/**
	 * Position id read from the "Id" intent extra; it goes into the query string and the JSON body
	 * of both position requests.
	 */
	private String id;
	Context context = this;
	/**
	 * Panel holding the usable action list; btn_actionlist shows it, and the cancel button or any
	 * action click hides it.
	 */
	RelativeLayout fragmentplace;
	FragmentManager manager;
	ImageView imgLastActionIcon;
	LinearLayout[] lLayout;
	ListView listViewuseableaction;
	TextView txt_positionRefNo;
	TextView txt_lastActionTime;
	TextView txt_lastActionType;
	String useableActionType;
	String[] useableHeaderItems = null;

	/**
	 * Written by getAddressInfo and by its success callback, and read when an action body is
	 * built.
	 */
	String addressinfo = "";
	/**
	 * Replaced with a new tracker on each action click.
	 */
	GPSTracker gps;

	
	private QuickAction quickAction;
	private PopupWindow pwindo;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {  
		// requestWindowFeature has to come before setContentView, otherwise the platform throws
		// when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dom_position_details_list);
		// Resets the shared order counter each time this screen is created; onResume resets it
		// again.
		AppEngine.TOTALORDERCOUNT = 0;
		listViewuseableaction = findListViewById(R.id.cclistview);
		fragmentplace = (RelativeLayout) findViewById(R.id.fragmentplace);
		txt_lastActionTime = findTextViewById(R.id.txt_lastActionTime);
		txt_lastActionType = findTextViewById(R.id.lastActionType);
		imgLastActionIcon = findImageViewById(R.id.imgLastActionIcon);
		
		RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.badge,null);
		quickAction = new QuickAction(this,R.style.PopupAnimation, root,root);
		
		// Without an "Id" extra this is null: String.format then writes the text null into the
		// URLs, and JSONObject.put drops the PositionId key from the body.
		id = getIntent().getStringExtra("Id"); 
	
		super.onCreate(savedInstanceState);
		// Looked up before GetListDetails runs, because its success callback writes the reference
		// number into this view.
		txt_positionRefNo=(TextView)findViewById(R.id.txtheader);
		GetListDetails(id, AppEngine.USERNAME, AppEngine.PASSWORD);
		initButtons();
		manager = getFragmentManager();
		// The action panel starts hidden.
		fragmentplace.setVisibility(View.GONE);

		// Starts with an empty barcode list, as onResume also does.
		AppEngine.readOldBarcode = new ArrayList<String>();
	}

	@Override
	public void onBackPressed() {
		// Calls closeKeyboard before the default back handling finishes the activity.
		closeKeyboard();
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the shared barcode counters and the detail screen's mode flags, then reloads, so
		// each return to this screen starts with zeroed counts and the server's current state.
		AppEngine.TOTALORDERCOUNT = 0;
		AppEngine.barcodenum = 0;
		AppEngine.falsebarcode = 0;
		AppEngine.truebarcode = 0;
		AppEngine.readBarcode = 0;
		AppEngine.readOldBarcode = new ArrayList<String>();
		// a load opened from here starts unread, without the modes of the last delivery
		AppEngine.isBarcodeRead = false;
		DomMobileLoadListDetailActivity.complateallbarcodeflag = false;
		DomMobileLoadListDetailActivity.onlyimageflaf = false;
		DomMobileLoadListDetailActivity.notdeliveredflag = false;
		GetListDetails(id, AppEngine.USERNAME, AppEngine.PASSWORD);
	}

	/**
	 * Back closes the keyboard and finishes; the other two buttons only show or hide the action
	 * panel and reload nothing.
	 */
	private void initButtons() {
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeKeyboard();
				finish();
			}
		});
		findViewById(R.id.btn_actionlist).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentplace.setVisibility(View.VISIBLE);
			}
		});
		findViewById(R.id.btn_cancel_domlist).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						fragmentplace.setVisibility(View.GONE);
					}
				});

	}

	/**
	 * Posts the id, username and password as JSON, with the id also in the query string. On
	 * success the reply is parsed into AppEngine and bound. A parse error is only logged, and all
	 * three callbacks hide the load-list indicator.
	 */
	private void GetListDetails(String id, String username, String password) {
		showLoading();

		String url = String
				.format("https://api.fleetdesk.example/api/TransmapLoadList/Post?PositionId=%s", id);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("PositionId", id);
			jsonObject.put("UserName", username);
			jsonObject.put("Password", password);
		} catch (Exception Ex) {
		}
		new ConnectionHelper(this, url, jsonObject.toString()) {
			@Override
			protected void OnSuccess(String response) {
				try {
					
					JSONObject jsonObject = new JSONObject(response);
					String PositionRefNo;
					// A missing key, a JSON null or the literal text "null" all give an empty
					// header, e.g. {"PositionRefNo":null} shows "".
					if(jsonObject.isNull("PositionRefNo") || jsonObject.getString("PositionRefNo").equals("null")){
						PositionRefNo="";
					}else{
						PositionRefNo=jsonObject.optString("PositionRefNo");
					}
					txt_positionRefNo.setText(PositionRefNo);
					AppEngine.POSITIONREFNO=PositionRefNo;
				    
					// A false Status only shows the server's Message; parsing still continues with
					// the same reply.
					if (!jsonObject.getBoolean("Status"))
						toastMessage(DomMobileLoadListActivity.this, jsonObject.getString("Message"));
					ArrayList<DomMobileLoadList> domMobileLoadLists = new ArrayList<DomMobileLoadList>();
					domMobileLoadLists.add(new DomMobileLoadList(jsonObject));
	 
					JSONObject posinfo = jsonObject.getJSONObject("PositionInformation");
					 
					// getString turns a JSON null into the text "null", which the check below
					// treats as having no last action.
					AppEngine.LastActionTypeItem = posinfo.getString("LastActionTypeItem");
				 
				    // Time and object are read only when a last action exists; otherwise
				    // LastActionTime and LastActionTypeItemJsonObject are left unchanged.
				    if (!AppEngine.LastActionTypeItem.equals("null") && !AppEngine.LastActionTypeItem.equals(null) && !AppEngine.LastActionTypeItem.equals("")) {
				    	AppEngine.LastActionTime = posinfo.getString("LastActionTime");				   
				    	AppEngine.LastActionTypeItemJsonObject = posinfo.getJSONObject("LastActionTypeItem");
				    }

					// The usable actions are rebuilt from scratch into
					// AppEngine.ArrayUseableAction, which both the action list adapter and its
					// click handler read.
					AppEngine.jsonArrayUseableStayues = posinfo.getJSONArray("UseableActionTypes");

					AppEngine.ArrayUseableAction = new ArrayList<UseableActionTypes>();
					for (int i = 0; i < AppEngine.jsonArrayUseableStayues.length(); i++) {
						AppEngine.ArrayUseableAction.add(new UseableActionTypes(AppEngine.jsonArrayUseableStayues.getJSONObject(i)));
					}

					// Each LoadList entry becomes one row of the load list.
					JSONArray jsonPositionList = jsonObject.getJSONArray("LoadList");
					ArrayList<LoadList> items = new ArrayList<LoadList>();
					for (int i = 0; i < jsonPositionList.length(); i++) {
						items.add(new LoadList(jsonPositionList.getJSONObject(i)));
					}
					bindData(items, AppEngine.ArrayUseableAction);
				} catch (Exception e) {
					Log.e("E:X", e.toString());
				}
				// Runs after the catch, so the indicator is hidden whether or not parsing
				// succeeded.
				hideLoading();
			}

			@Override
			protected void OnFail(Throwable error, String message) {
				hideLoading();
			}

			@Override
			protected void OnException(Exception exception) {
				hideLoading();
			}
		};
	}

	/**
	 * Fills the last-action header from AppEngine and binds the action list. Clicking an action
	 * records it with the current location.
	 */
	private void setUseableAction() throws JSONException {
		if (!AppEngine.LastActionTypeItem.equals("null") && !AppEngine.LastActionTypeItem.equals("")	&& !AppEngine.LastActionTime.equals(null)) {		 
			txt_lastActionTime.setText("Pozisyonun Son Durumu ("+ Converter.stringToShortDate(AppEngine.LastActionTime)+ ")");
			txt_lastActionType.setText(AppEngine.LastActionTypeItemJsonObject.getString("ActionTypeDisplay"));
			// ActionType picks the icon: StartPosition, StartBreak, EndBreak and EndPosition each
			// have one, and any other type leaves the previous icon in place.
			if (AppEngine.LastActionTypeItemJsonObject.getString("ActionType").equals("StartPosition")) {
			imgLastActionIcon.setBackgroundResource(R.drawable.whitepositionstart);

			} else if (AppEngine.LastActionTypeItemJsonObject.getString("ActionType").equals("StartBreak")) {
			imgLastActionIcon.setBackgroundResource(R.drawable.whitebreakstart);

			} else if (AppEngine.LastActionTypeItemJsonObject.getString("ActionType").equals("EndBreak")) {
			
				imgLastActionIcon.setBackgroundResource(R.drawable.whiteendbreak);

			}else if (AppEngine.LastActionTypeItemJsonObject.getString("ActionType").equals("EndPosition")) {
			
				imgLastActionIcon.setBackgroundResource(R.drawable.whitepositionend);

			}
			
		}else {
			// With no last action, the header shows the waiting text and the pending icon.
			txt_lastActionType.setText(R.string.PositionWaiting);
			imgLastActionIcon.setBackgroundResource(R.drawable.whitepending);
		}

		// An empty action list gets EmptyAdapter and no click listener.
		if (AppEngine.ArrayUseableAction.size() == 0) {
			EmptyAdapter adapter = new EmptyAdapter(this);
			listViewuseableaction.setAdapter(adapter);
		} else {
			UseableStatuesAdapter adapter = new UseableStatuesAdapter(this,
					AppEngine.ArrayUseableAction);
			listViewuseableaction.setAdapter(adapter);
			
			// The listener reads AppEngine.ArrayUseableAction at click time. After
			// bindDataLastUseable swaps in a new list, the same listener indexes into that new
			// list.
			listViewuseableaction.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int Statuesindex, long idlist) {
					Log.e("getitem", AppEngine.ArrayUseableAction.get(Statuesindex).getActionType());
						
					 gps = new GPSTracker(DomMobileLoadListActivity.this);
				        // check if GPS enabled		
						
				        if(gps.canGetLocation()){		            
				        	// Coordinates are sent as String.valueOf text, e.g. 41.0 becomes
				        	// "41.0".
				        	double latitude = gps.getLatitude();
				            double longitude = gps.getLongitude();	           
				            String lat = String.valueOf(latitude);
				            String lng = String.valueOf(longitude);
				            // The address lookup runs before the body is built; the body takes
				            // whatever getAddressInfo returns.
				            addressinfo = getAddressInfo(lat, lng);
				            JSONObject jObjectDriverAction = new JSONObject();
					            try {
									jObjectDriverAction.put("PositionId", id);	
									jObjectDriverAction.put("Lat", lat);
									jObjectDriverAction.put("Lon",lng);
									jObjectDriverAction.put("LocationText", addressinfo);
									jObjectDriverAction.put("ActionType", AppEngine.ArrayUseableAction.get(Statuesindex).getActionType());									
									jObjectDriverAction.put("UserName", AppEngine.USERNAME);
									jObjectDriverAction.put("Password", AppEngine.PASSWORD);							
									// The position id in the body and in the query string is this
									// screen's id.
									SendPositionActionDriver(jObjectDriverAction, id, AppEngine.USERNAME, AppEngine.PASSWORD);								
								} catch (JSONException e1) {							
									e1.printStackTrace();
								} 				             
				            
				        }else{
				            // can't get location
				            // GPS or Network is not enabled
				            // Ask user to enable GPS/network in settings
				            gps.showSettingsAlert();
				        }
				       

					// The panel closes after any click, whether or not an action was sent.
					fragmentplace.setVisibility(View.GONE);
				}
			});	

		}
	}

	/**
	 * Posts the action body. The reply's PositionInformation replaces the last action and the
	 * usable action types in AppEngine, and bindDataLastUseable redraws them.
	 */
	public void SendPositionActionDriver(JSONObject jObjectDriverAction,String id, String username, String password) {
		showLoadingUseable();

		String url = String
				.format("https://api.fleetdesk.example/api/TransmapSendLoadDriverAction/Post?PositionId=%s", id);
		
		 
		new ConnectionHelper(this, url, jObjectDriverAction.toString()) {
			@Override
			protected void OnSuccess(String response) {
				try {
				
				JSONObject jsonObject = new JSONObject(response);
				JSONObject posinfo;
				
				// A field that is missing or of the wrong type throws JSONException, which skips
				// the redraw; the indicator is still hidden after the catch.
				posinfo = jsonObject.getJSONObject("PositionInformation");
				AppEngine.LastActionTypeItem = new String();
				AppEngine.LastActionTypeItem = posinfo.getString("LastActionTypeItem");
				AppEngine.LastActionTypeItemJsonObject = new JSONObject();
				AppEngine.LastActionTypeItemJsonObject = posinfo.getJSONObject("LastActionTypeItem");
				AppEngine.LastActionTime = new String();
				AppEngine.LastActionTime = posinfo.getString("LastActionTime");

				 
				
				AppEngine.jsonArrayUseableStayues = new JSONArray();
			    AppEngine.jsonArrayUseableStayues = posinfo
						.getJSONArray("UseableActionTypes");
				
				// Rebuilt the same way as in GetListDetails, which keeps the list that the click
				// listener reads up to date.
				AppEngine.ArrayUseableAction = new ArrayList<UseableActionTypes>();
				for (int i = 0; i < AppEngine.jsonArrayUseableStayues.length(); i++) {
					AppEngine.ArrayUseableAction.add(new UseableActionTypes(
							AppEngine.jsonArrayUseableStayues.getJSONObject(i)));
				}
				
			
				bindDataLastUseable();
				} catch (JSONException e) {					
					e.printStackTrace();
				}
				hideLoadingUseable();
			}
			
			@Override
			protected void OnFail(Throwable error, String message) {
				hideLoadingUseable();
			}
			@Override
			protected void OnException(Exception exception) {
				hideLoadingUseable();
			}
		};
	}

	/**
	 * Requests reverse geocoding for "lat,lon" and stores the first result's formatted address in
	 * addressinfo.
	 */
	public String getAddressInfo(String lat, String lon) {
		showLoadingUseable();		
		addressinfo = ""; // no address of an earlier call when this one finds none
		String latlng = lat + "," + lon;

		String url = String
				.format("https://maps.googleapis.com/maps/api/geocode/json?latlng=%s&sensor=%s",
						latlng, false);

		new ConnectionHelper(this, url, "", "") {
			@Override
			protected void OnSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONArray jsonPositionList = jsonObject.getJSONArray("results");			 
				
					// Only the first result is kept; an empty results array leaves addressinfo as
					// it was reset above.
					if (jsonPositionList.length() > 0) {	
						addressinfo = jsonPositionList.getJSONObject(0).getString("formatted_address");						 
				      }
			    	} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void OnFail(Throwable error, String message) {
				hideLoadingUseable();
			}
			@Override
			protected void OnException(Exception exception) {
				hideLoadingUseable();
			}
		};
		// OnSuccess does not hide the action indicator; this call and the two failure callbacks
		// do.
		hideLoadingUseable();
		// Returns the field as it stands at this point; the success callback writes to the same
		// field.
		return addressinfo;
	}
	/**
	 * Redraws the last-action header and the action list from AppEngine after an action is sent.
	 * Unlike setUseableAction it attaches no click listener, because the one set earlier stays on
	 * the ListView across setAdapter.
	 */
	private void bindDataLastUseable() throws JSONException {
		 
		    if (!AppEngine.LastActionTypeItem.equals("") && !AppEngine.LastActionTypeItem.equals("null")) {		   
				txt_lastActionTime.setText("Pozisyonun Son Durumu ("+ Converter.stringToShortDate(AppEngine.LastActionTime)+ ")");
				txt_lastActionType.setText(AppEngine.LastActionTypeItemJsonObject.getString("ActionTypeDisplay"));
				if (AppEngine.LastActionTypeItemJsonObject.getString("ActionType").equals("StartPosition")) {
				imgLastActionIcon.setBackgroundResource(R.drawable.whitepositionstart);

				} else if (AppEngine.LastActionTypeItemJsonObject.getString("ActionType").equals("StartBreak")) {
				imgLastActionIcon.setBackgroundResource(R.drawable.whitebreakstart);

				} else if (AppEngine.LastActionTypeItemJsonObject.getString("ActionType").equals("EndBreak")) {
				
					imgLastActionIcon.setBackgroundResource(R.drawable.whiteendbreak);

				}else if (AppEngine.LastActionTypeItemJsonObject.getString("ActionType").equals("EndPosition")) {
				
					imgLastActionIcon.setBackgroundResource(R.drawable.whitepositionend);

				}
				
			}else {
				txt_lastActionType.setText(R.string.PositionWaiting);
				imgLastActionIcon.setBackgroundResource(R.drawable.whitepending);
			}

			if (AppEngine.ArrayUseableAction.size() == 0) {
				EmptyAdapter adapter = new EmptyAdapter(this);
				listViewuseableaction.setAdapter(adapter);
			} else {
				UseableStatuesAdapter adapter = new UseableStatuesAdapter(this,
						AppEngine.ArrayUseableAction);
				listViewuseableaction.setAdapter(adapter);
			}
		

	} 

	/**
	 * Binds the load list, then always calls setUseableAction, so the header and the action list
	 * are refreshed even when there are no loads.
	 */
	private void bindData(ArrayList<LoadList> items, ArrayList<UseableActionTypes> useableAction) 	throws JSONException {
			
			ListView list_items = findListViewById(R.id.dom_list_details_items);
		// With no loads, the list gets EmptyAdapter and no row click handler.
		if (items.size() == 0) {
			EmptyAdapter adapter = new EmptyAdapter(this);
			list_items.setAdapter(adapter);
		} else {
			DomMobileLoadListAdapter adapter = new DomMobileLoadListAdapter(
					this, items);
			list_items.setAdapter(adapter);
			list_items.setAdapter(adapter);
			// Clicking a row passes that load's id to newActivity to open
			// DomMobileLoadListDetailActivity.
			list_items.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {			 
					newActivity(new DomMobileLoadListDetailActivity(), items.get(index).getId());

				}
			});

		}
		setUseableAction(); // Bind UseableActionType items within the adapter

	}

	/**
	 * This pair swaps the action-list spinner with cclistview. showLoading and hideLoading do the
	 * same for the load list, so neither request hides the other's list.
	 */
	private void showLoadingUseable() {
		findViewById(R.id.loadingUseable).setVisibility(View.VISIBLE);
		findViewById(R.id.cclistview).setVisibility(View.GONE);
	}

	private void hideLoadingUseable() {
		findViewById(R.id.loadingUseable).setVisibility(View.GONE);
		findViewById(R.id.cclistview).setVisibility(View.VISIBLE);
	}
	
	private void showLoading() {
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		findViewById(R.id.dom_list_details_items).setVisibility(View.GONE);
	}

	private void hideLoading() {
		findViewById(R.id.loading).setVisibility(View.GONE);
		findViewById(R.id.dom_list_details_items).setVisibility(View.VISIBLE);
	}
	
}
