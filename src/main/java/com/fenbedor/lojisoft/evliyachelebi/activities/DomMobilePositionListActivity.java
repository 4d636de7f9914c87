/*
 * Shows the user's transport positions in one list, which switches between open positions and
 * positions completed on a chosen date. The header toggle picks the mode. When checked, it posts
 * the stored credentials to the position-list service and binds the result with tap and long-press
 * handlers. When unchecked, it reads the date label, rewrites it as a timestamp and asks the
 * completed-position service for that day. Both requests share showLoading and hideLoading, and
 * both parse the same Status/Message/PositionList response into PositionList models.
 */
package com.fenbedor.lojisoft.evliyachelebi.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.adapters.DomMobilePositionList;
import com.fenbedor.lojisoft.evliyachelebi.adapters.DomMobilePositionListComplated;
import com.fenbedor.lojisoft.evliyachelebi.adapters.EmptyAdapter;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.helpers.ConnectionHelper;
import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionList;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpGoodInfo;
import com.fenbedor.lojisoft.evliyachelebi.widgets.YesNoPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class DomMobilePositionListActivity extends BaseActivity {

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView adds content, or the
		// framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dom_position_list);
		super.onCreate(savedInstanceState);
		// Get current date by calender

		Calendar c = Calendar.getInstance();
		// Today's date in dd.MM.yyyy; the unchecked branch of the toggle later slices this text by
		// character position.
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
		String formattedDate = df.format(c.getTime());
		findTextViewById(R.id.txt_position_date).setText(formattedDate);

		final ToggleButton tbutton = (ToggleButton) findViewById(R.id.toogle_header);

		// A ToggleButton flips its checked state before onClick runs, so isChecked here already
		// reflects the mode the user just switched to.
		tbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (tbutton.isChecked()) {
					tbutton.setChecked(true);
					GetList(AppEngine.USERNAME, AppEngine.PASSWORD);

				} else {
					tbutton.setChecked(false);

					// Format date
					String fullText = findTextViewById(
							R.id.txt_position_date).getText().toString();
					String headerTextTime = "";
					Log.e("firsttext", fullText);
					// Slicing by index needs a ten-character day, month, four-digit year label:
					// characters 0-1 are the day, 3-4 the month and 6-9 the year, and positions 2
					// and 5 are skipped, so the dd.MM.yyyy start label and the dd-MM-yyyy picker
					// label parse the same way. A shorter text throws
					// ArrayIndexOutOfBoundsException.
					char[] array = fullText.toCharArray();

					String day = String.valueOf(array[0])
							+ String.valueOf(array[1]);
					String month = String.valueOf(array[3])
							+ String.valueOf(array[4]);
					String year = String.valueOf(array[6])
							+ String.valueOf(array[7])
							+ String.valueOf(array[8])
							+ String.valueOf(array[9]);
					// Rebuilds the date as yyyy-MM-ddT00:00:00, midnight of the chosen day, which
					// is the form sent as PlaningDate.
					headerTextTime = year + "-" + month + "-" + day
							+ "T00:00:00";
					Log.e("headerTextTime", headerTextTime);

					GetListComlatePosition(AppEngine.USERNAME,
							AppEngine.PASSWORD, headerTextTime);
				}
			}
		});
		// Starts in open-positions mode and loads it at once; initButtons then wires logout and
		// the date picker.
		tbutton.setChecked(true);
		GetList(AppEngine.USERNAME, AppEngine.PASSWORD);
		initButtons();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		closeKeyboard();
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		// Reloads open positions each time the activity comes to the front; in completed mode the
		// list already shown is kept.
		if (((ToggleButton) findViewById(R.id.toogle_header)).isChecked())
			GetList(AppEngine.USERNAME, AppEngine.PASSWORD);
		super.onResume();
	}

	private void initButtons() {

		findViewById(R.id.btn_logout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The confirm callback calls LoginActivity.clearSession, opens
						// LoginActivity and finishes this activity, so back will not return to the
						// list.
						new YesNoPopup(DomMobilePositionListActivity.this,
								getResources().getString(
										R.string.do_you_want_to_quit)) {
							@Override
							protected void OnApplyConfirmation() {
								LoginActivity.clearSession(DomMobilePositionListActivity.this);
								newActivity(new LoginActivity());
								finish();
							}
						};
					}
				});

		findViewById(R.id.dt_position).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// The picker opens on today, not on the date currently in the label.
						Calendar c = Calendar.getInstance();
						int mYear = c.get(Calendar.YEAR);
						int mMonth = c.get(Calendar.MONTH);
						int mDay = c.get(Calendar.DAY_OF_MONTH);

						DatePickerDialog datepickerdialog = new DatePickerDialog(
								DomMobilePositionListActivity.this,
								new mDateSetListener(), mYear, mMonth, mDay);
						datepickerdialog.show();

					}
				});
	}

	/**
	 * Only writes the picked date into the label and does not reload, so the toggle has to be
	 * switched to completed mode to query that date.
	 */
	public class mDateSetListener implements DatePickerDialog.OnDateSetListener {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			Calendar c = Calendar.getInstance();
			// DatePickerDialog passes a zero-based month, as Calendar uses, so it is set directly:
			// monthOfYear 2 means March and formats as 03.
			c.set(year, monthOfYear, dayOfMonth);
			// Uses dashes where the start label uses dots; the header parser reads only digit
			// positions, so either works.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			String formattedDate = sdf.format(c.getTime());
			findTextViewById(R.id.txt_position_date).setText(formattedDate);
		}
	}

	/**
	 * Requests positions completed on planningDate, sending the date both in the query string and
	 * in the JSON body with the credentials, and binds them with binDataComplated.
	 */
	private void GetListComlatePosition(String username, String password,
			final String planningDate) {
		showLoading();
		String url = "";
		url = String
				.format("https://api.fleetservice.example/api/TransmapMobilePositionList/PostEndedPosition?PlaningDate=%s",
						planningDate);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("UserName", username);
			jsonObject.put("Password", password);
			jsonObject.put("PlaningDate", planningDate);

		} catch (Exception e) {
			Log.e("headerEXC", e.toString());

		}

		new ConnectionHelper(this, url, jsonObject.toString()) {
			@Override
			protected void OnSuccess(String response) {
				Log.e("plannnindateResponse", response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					boolean Status = jsonObject.getBoolean("Status");
					String Message = jsonObject.getString("Message");
					JSONArray jsonPositionList = jsonObject
							.getJSONArray("PositionList");
					ArrayList<PositionList> items = new ArrayList<PositionList>();
					// Each array element becomes one PositionList; a missing key or malformed
					// element throws, the catch only logs it, and the adapter already on screen
					// stays.
					for (int i = 0; i < jsonPositionList.length(); i++) {
						items.add(new PositionList(jsonPositionList
								.getJSONObject(i)));
					}
					binDataComplated(items);

				} catch (Exception e) {
					Log.e("headerEXC", e.toString());
				}

				// Placed after the try/catch so the spinner is hidden even when parsing fails.
				hideLoading();
			}

			@Override
			protected void OnFail(Throwable error, String message) {
				Log.e("OnFail", message);
				hideLoading();
			}

			@Override
			protected void OnException(Exception exception) {
				Log.e("OnException", exception.toString());
				hideLoading();
			}
		};

	}

	/**
	 * Requests the open positions for the stored credentials; the response has the same shape as
	 * the completed request but goes to bindData, which adds row handlers.
	 */
	private void GetList(String username, String password) {
		showLoading();
		String url = "";
		url = String
				.format("https://api.fleetservice.example/api/TransmapMobilePositionList/Post");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("UserName", username);
			jsonObject.put("Password", password);
		} catch (Exception e) {

		}

		new ConnectionHelper(this, url, jsonObject.toString()) {
			@SuppressLint("NewApi")
			@Override
			protected void OnSuccess(String response) {
				Log.e("secondresponse", response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					boolean Status = jsonObject.getBoolean("Status");
					String Message = jsonObject.getString("Message");
					JSONArray jsonPositionList = jsonObject
							.getJSONArray("PositionList");
					ArrayList<PositionList> items = new ArrayList<PositionList>();
					for (int i = 0; i < jsonPositionList.length(); i++) {
						items.add(new PositionList(jsonPositionList
								.getJSONObject(i)));
					}
					bindData(items);

				} catch (Exception e) {
					Log.e("exception", e.toString());
				}

				hideLoading();
			}

			@Override
			protected void OnFail(Throwable error, String message) {
				Log.e("Ofail", error.toString());
				Log.e("Onfail", message);
				hideLoading();
			}

			@Override
			protected void OnException(Exception exception) {
				Log.e("Onexception", exception.toString());
				hideLoading();
			}
		};

	}

	// completed positions
	private void binDataComplated(final ArrayList<PositionList> items) {
		ListView list_items = findListViewById(R.id.dom_list_items);
		// the open list's handlers index the open positions: a completed row has none
		list_items.setOnItemClickListener(null);
		list_items.setOnItemLongClickListener(null);
		// An empty result shows EmptyAdapter's placeholder instead of a blank list.
		if (items.size() == 0) {
			EmptyAdapter adapter = new EmptyAdapter(DomMobilePositionListActivity.this);
			list_items.setAdapter(adapter);

		} else {
			DomMobilePositionListComplated adapter = new DomMobilePositionListComplated(DomMobilePositionListActivity.this, items);
			list_items.setAdapter(adapter);
		}
	}

	// positions not yet completed
	private void bindData(final ArrayList<PositionList> items) {
		ListView list_items = findListViewById(R.id.dom_list_items);
		if (items.size() == 0)
		{
			EmptyAdapter adapter = new EmptyAdapter(DomMobilePositionListActivity.this);
			list_items.setAdapter(adapter);

		} else {
			DomMobilePositionList adapter = new DomMobilePositionList(DomMobilePositionListActivity.this, items);
			list_items.setAdapter(adapter);
			// The handlers capture items, the same list the adapter shows, so position indexes the
			// row that was tapped.
			list_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					
					Log.e("ID position", items.get(position).getId());
					Log.e("", String.valueOf(position));
					// Opens DomMobileLoadListActivity with the tapped position's id.
					newActivity(new DomMobileLoadListActivity(), items.get(position).getId());

				}
			});
			
			// Good info
			list_items.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {
					
					// Returning true consumes the long press, so no click follows and the load
					// list is not opened as well.
					new PopUpGoodInfo(DomMobilePositionListActivity.this,items.get(position).getGoodItemsForPositionLists());
					
					return true;
				}
			});

			}

	}

	/**
	 * Hides the list while a request runs; each ConnectionHelper callback in this activity
	 * (success, fail, exception) ends with hideLoading.
	 */
	private void showLoading() {
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		findViewById(R.id.dom_list_items).setVisibility(View.GONE);

	}

	private void hideLoading() {
		findViewById(R.id.loading).setVisibility(View.GONE);
		findViewById(R.id.dom_list_items).setVisibility(View.VISIBLE);
	}
}
