package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

/**
 * An address of a load. Field names are the JSON keys; they come back whole when the reply is written
 * out again as JSON.
 */
public class DestinationAddress {

    private String AddressCaption;
    private String AddressLine1;
    private String AddressLine2;
    private String AddressLine3;
    private String AddressType;
    private String CountryName;
    private String CityName;
    private String CountyName;
    private String DistrictName;
    /**
     * Lat, Lon and AddressDiameter stay as received text; whoever uses them parses them.
     */
    private String Lat;
    private String Lon;
    private String AddressDiameter;
}
