/*
 * One GPS sample: position, time, altitude, speed, course, air pressure and accuracy; numeric
 * fields stay 0.0 when not set.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

import java.util.Date;

public class MobileGPSLogRequestItem {
    public double Latitude;
    public double Longitude;
    public Date Date;
    public double Altitude;
    public String AltitudeSource;
    public double Speed;
    public double Course;
    public String CardinalDirection;
    public double AirPressure;
    public double HorizontalAccuracy;

}
