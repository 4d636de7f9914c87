/*
 * Reads one address record from JSON into eleven text fields, covering caption, three address
 * lines, type, country, city, district, county and coordinates, and exposes them through getters
 * and setters. Every field ends up as a non-null string after construction, so callers may compare
 * or display them directly. Coordinates are kept as text and are not parsed into numbers here.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

public class DestinationAddress {

	private String AddressCaption;
	private String AddressLine1;
	private String AddressLine2;
	private String AddressLine3;
	private String AddressType;
	private String CountryName;
	private String CityName;
	private String Lat;
	private String Lon;
	private String DistrictName;
	private String CountyName;

	/**
	 * Each field takes the JSON value only when the key is present, not JSON null and not empty;
	 * otherwise it is "". The isNull test comes first, so a missing key never reaches getString,
	 * which would throw JSONException. Example: {"CityName":"Ankara"} with no Lat key gives
	 * CityName "Ankara" and Lat "". Unlike the other models, the literal text "null" is kept as
	 * is.
	 */
	public DestinationAddress(JSONObject jObj) throws JSONException {

		AddressCaption = ((!jObj.isNull("AddressCaption")) && (!jObj.getString("AddressCaption").equals(""))) ? jObj.optString("AddressCaption") : "";
		AddressLine1 = ((!jObj.isNull("AddressLine1")) && (!jObj.getString("AddressLine1").equals(""))) ? jObj.optString("AddressLine1") : "";
		AddressLine2 = ((!jObj.isNull("AddressLine2")) && (!jObj.getString("AddressLine2").equals(""))) ? jObj.optString("AddressLine2") : "";
		AddressLine3 = ((!jObj.isNull("AddressLine3")) && (!jObj.getString("AddressLine3").equals(""))) ? jObj.optString("AddressLine3") : "";
		AddressType = ((!jObj.isNull("AddressType")) && (!jObj.getString("AddressType").equals(""))) ? jObj.optString("AddressType") : "";
		CountryName = ((!jObj.isNull("CountryName")) && (!jObj.getString("CountryName").equals(""))) ? jObj.optString("CountryName") : "";
		CityName = ((!jObj.isNull("CityName")) && (!jObj.getString("CityName").equals(""))) ? jObj.optString("CityName") : "";
		// Lat and Lon stay strings; callers must parse them before any numeric use and must allow
		// for "" when the key was absent.
		Lat = ((!jObj.isNull("Lat")) && (!jObj.getString("Lat").equals(""))) ? jObj.optString("Lat") : "";
		Lon = ((!jObj.isNull("Lon")) && (!jObj.getString("Lon").equals(""))) ? jObj.optString("Lon") : "";
		DistrictName = ((!jObj.isNull("DistrictName")) && (!jObj.getString("DistrictName").equals(""))) ? jObj.optString("DistrictName") : "";
		CountyName = ((!jObj.isNull("CountyName")) && (!jObj.getString("CountyName").equals(""))) ? jObj.optString("CountyName") : "";

	}

	public String getAddressCaption() {
		return AddressCaption;
	}

	public void setAddressCaption(String AddressCaption) {
		this.AddressCaption = AddressCaption;
	}

	public String getCountryName() {
		return CountryName;
	}

	public void setCountryName(String CountryName) {
		this.CountryName = CountryName;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String CityName) {
		this.CityName = CityName;
	}

	public String getLat() {
		return Lat;
	}

	public void setLat(String Lat) {
		this.Lat = Lat;
	}

	public String getDistrictName() {
		return DistrictName;
	}

	public void setDistrictName(String DistrictName) {
		this.DistrictName = DistrictName;
	}

	public String getCountyName() {
		return CountyName;
	}

	public void setCountyName(String CountyName) {
		this.CountyName = CountyName;
	}

	public String getAddressType() {
		return AddressType;
	}

	public void setAddressType(String AddressType) {
		this.AddressType = AddressType;
	}

	public String getLon() {
		return Lon;
	}

	public void setLon(String Lon) {
		this.Lon = Lon;
	}

	public String getAddressLine1() {
		return AddressLine1;
	}

	public void setAddressLine1(String AddressLine1) {
		this.AddressLine1 = AddressLine1;
	}

	public String getAddressLine2() {
		return AddressLine2;
	}

	public void setAddressLine2(String AddressLine2) {
		this.AddressLine2 = AddressLine2;
	}

	public String getAddressLine3() {
		return AddressLine3;
	}

	public void setAddressLine3(String AddressLine3) {
		this.AddressLine3 = AddressLine3;
	}
}
