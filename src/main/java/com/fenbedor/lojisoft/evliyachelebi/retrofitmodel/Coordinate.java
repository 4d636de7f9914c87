/*
 * Public longitude and latitude pair as doubles, both 0.0 until assigned.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

public class Coordinate {

    public double Longitude;
    public double Latitude;
}
