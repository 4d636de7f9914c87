/*
 * Abstract full-screen dialog that lists Search items and hands the tapped one to the subclass
 * through OnItemSelected, then closes. The constructor sets one of three modes. Given a url with
 * isSearchOffline true, getData downloads the whole list once and it is filtered locally as the
 * user types. With isSearchOffline false, each text change sends a new query through search. Given
 * a ready list, that list is shown with the search_text_area view hidden. Each load replaces the
 * list field and the adapter, and each click listener reads that field at click time, so a tap is
 * looked up in the list last assigned.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.adapters.SearchAdapter;
import com.fenbedor.lojisoft.evliyachelebi.helpers.ConnectionHelper;
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.Search;

import java.util.ArrayList;

import org.json.JSONArray;

public abstract class SearchPopup extends Dialog {

	private Activity activity;
	private String title;
	private String url;
	private boolean isSearchOffline;

	private ArrayList<Search> searchs = new ArrayList<Search>(); // empty until the download has come
	private ArrayList<Search> filteredSearchs;
	private ListView list_search;
	private SearchAdapter adapter;

	private int detail;
	private String detailValue;

	private boolean isDetailFilterEnable;

	/**
	 * context must be an Activity, as it is cast here and later used for the keyboard service and
	 * the adapters.
	 */
	public SearchPopup(Context context, String url, String title,
			boolean isSearchOffline) {/*
									 * popup for a search query against the
									 * given url
									 */
		super(context);
		this.activity = (Activity) context;
		this.url = url;
		this.title = title;
		this.isSearchOffline = isSearchOffline;
		// Only the constructor given a detail and its value filters on it, in getData.
		this.isDetailFilterEnable = false;
		initPopup();
	}

	/**
	 * The list is shown as given; this path adds no text listener, so the rows are never filtered.
	 */
	public SearchPopup(Context context, ArrayList<Search> searchs,
			String title, boolean isSearchOffline) {/*
													 * popup for search query
													 * which will execute
													 * completly offline
													 */
		super(context);
		this.activity = (Activity) context;
		this.searchs = searchs;
		this.title = title;
		this.isSearchOffline = isSearchOffline;
		this.isDetailFilterEnable = false;
		initPopupOffline();
	}

	/**
	 * Same as the url constructor, except that getData keeps only rows whose getDetail(detail)
	 * text contains detailValue, ignoring case. The filter applies only when isSearchOffline is
	 * true, since only then does getData run.
	 */
	public SearchPopup(Context context, String url, String title,
			boolean isSearchOffline, int detail, String detailValue) {/*
																	 * popup for
																	 * a search
																	 * query
																	 * against
																	 * the given
																	 * url
																	 */
		super(context);
		this.activity = (Activity) context;
		this.url = url;
		this.title = title;
		this.isSearchOffline = isSearchOffline;
		this.isDetailFilterEnable = true;
		this.detail = detail;
		this.detailValue = detailValue;
		initPopup();
	}

	/**
	 * Both init methods already call show, so this only brings back a dialog that was dismissed.
	 */
	public void showPopup() {
		show();
	}

	private void initPopupOffline() {

		// requestWindowFeature must come before setContentView, or Android throws once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_popup);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;

		// Filling the parent in both directions makes the transparent dialog cover the whole
		// screen.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		getWindow().setAttributes(params);

		findViewById(R.id.search_text_area).setVisibility(View.GONE);
		list_search = (ListView) findViewById(R.id.list_search);

		findViewById(R.id.btn_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Hides the keyboard before dismissing, so it does not stay open over the
						// activity.
						InputMethodManager imm = (InputMethodManager) activity
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(((EditText) findViewById(R.id.txt_search))
								.getWindowToken(), 0);
						dismiss();
					}
				});

		adapter = new SearchAdapter(activity, searchs);
		list_search.setAdapter(adapter);
		list_search.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Reads the searchs field at click time, which on this path is the list passed to
				// the constructor.
				OnItemSelected(searchs.get(position), searchs.get(position)
						.getCode(), searchs.get(position).getValue(), position);
				dismiss();
			}
		});

		show();
	}

	private void initPopup() {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_popup);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		getWindow().setAttributes(params);

		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		EditText txt_search = (EditText) findViewById(R.id.txt_search);
		txt_title.setText(title);

		list_search = (ListView) findViewById(R.id.list_search);

		// Only afterTextChanged acts, so every edit, deletions included, triggers either a local
		// filter or a new network query.
		txt_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable txt) {
				if (isSearchOffline) {
					String filter = String.valueOf(txt);
					searchOffline(filter);
				} else {
					// The typed text is encoded and then put in place of the url's single format
					// specifier. For example, a url ending in q=%s receives the encoded text where
					// %s stood.
					String filter = Converter
							.encodeUrl(String.valueOf(txt));
					search(String.format(url, filter));
				}
			}
		});

		findViewById(R.id.btn_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InputMethodManager imm = (InputMethodManager) activity
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(((EditText) findViewById(R.id.txt_search))
								.getWindowToken(), 0);
						dismiss();
					}
				});

		// Offline mode loads the full list once, up front, while online mode loads nothing until
		// the user types.
		if (isSearchOffline)
			getData();

		show();
	}

	@SuppressLint("DefaultLocale")
	private void getData() {
		// The loading view replaces the list until a callback runs hideLoading, which each of the
		// three callbacks below does.
		showLoading();
		new ConnectionHelper(activity, url) {
			@Override
			protected void OnSuccess(String data) {
				try {
					JSONArray jArr = new JSONArray(data);
					// A fresh list is built, so rows from an earlier load are dropped.
					searchs = new ArrayList<Search>();
					for (int i = 0; i < jArr.length(); i++) {
						Search temp = new Search(jArr.getJSONObject(i));

						// Case-insensitive substring test: with detailValue "Ank", a row whose
						// detail is "ANKARA" is kept, because "ankara" contains "ank".
						if (isDetailFilterEnable) {
							if (temp.getDetail(detail)
									.toLowerCase()
									.contains(detailValue.toLowerCase())) {
								searchs.add(temp);
							}
						} else {
							searchs.add(temp);
						}

					}
					// Adapter and listener are replaced together, so taps index the list just
					// built.
					adapter = new SearchAdapter(activity, searchs);
					list_search.setAdapter(adapter);
					list_search
							.setOnItemClickListener(new OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int position, long arg3) {
									OnItemSelected(searchs.get(position),
											searchs.get(position).getCode(),
											searchs.get(position).getValue(),
											position);
									dismiss();
								}
							});
					hideLoading();
				} catch (Exception ex) {
					hideLoading();
				}
			}

			@Override
			protected void OnFail(Throwable error, String content) {
				Log.e("ONFAIL", content);
				hideLoading();
			}

			@Override
			protected void OnException(Exception ex) {
				Log.e("ONEXCEPTION", ex.toString());
				hideLoading();
			}
		};
	}

	/**
	 * ConnectionHelper waits for the reply before it returns, so each query's results are shown
	 * before the next query is sent, and the list matches the last text searched.
	 */
	private void search(String uri) {
		showLoading();
		new ConnectionHelper(activity, uri, "") {
			@Override
			protected void OnSuccess(String data) {
				try {
					JSONArray jArr = new JSONArray(data);
					// Each reply replaces the whole list, and no detail filter is applied on this
					// path.
					searchs = new ArrayList<Search>();
					for (int i = 0; i < jArr.length(); i++) {
						Search temp = new Search(jArr.getJSONObject(i));
						searchs.add(temp);
					}
					adapter = new SearchAdapter(activity, searchs);
					list_search.setAdapter(adapter);
					list_search
							.setOnItemClickListener(new OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int position, long arg3) {
									OnItemSelected(searchs.get(position),
											searchs.get(position).getCode(),
											searchs.get(position).getValue(),
											position);
									dismiss();
								}
							});
					hideLoading();
				} catch (Exception ex) {
					hideLoading();
				}
			}

			@Override
			protected void OnFail(Throwable error, String content) {
				hideLoading();
			}

			@Override
			protected void OnException(Exception ex) {
				hideLoading();
			}
		};
	}

	@SuppressLint("DefaultLocale")
	private void searchOffline(String filter) {

		// Filtering always starts again from the full searchs list, so deleting characters widens
		// the result. An empty filter keeps every row, since any string contains "". A value of
		// "Izmir" with filter "zm" is kept because "izmir" contains "zm".
		filteredSearchs = new ArrayList<Search>();

		for (int i = 0; i < searchs.size(); i++) {
			if (searchs.get(i).getValue().toLowerCase()
					.contains(filter.toLowerCase())) {
				filteredSearchs.add(searchs.get(i));
			}
		}
		adapter = new SearchAdapter(activity, filteredSearchs);
		list_search.setAdapter(adapter);
		// Taps look up filteredSearchs, so position refers to the filtered rows, not the full
		// list.
		list_search.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				OnItemSelected(filteredSearchs.get(position),
						filteredSearchs.get(position).getCode(),
						filteredSearchs.get(position).getValue(), position);
				dismiss();
			}
		});
		show();
	}

	/**
	 * Both toggles look the views up by id each time, so they only work after setContentView has
	 * run.
	 */
	private void showLoading() {
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		findViewById(R.id.list_search).setVisibility(View.GONE);
	}

	private void hideLoading() {
		findViewById(R.id.loading).setVisibility(View.GONE);
		findViewById(R.id.list_search).setVisibility(View.VISIBLE);
	}

	/**
	 * Called before the dialog is dismissed, with the tapped item and its code and value. position
	 * is the row in the list shown at that moment, whether filtered or not.
	 */
	protected abstract void OnItemSelected(Search item, String code,
			String value, int position);
}
