package com.fenbedor.lojisoft.evliyachelebi.directionroutegooglemaps;

import com.akexorcist.googledirection.model.Leg;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

/**
 * One route drawn on the tracking map: its line, legs and summary, whether it is the only, the
 * faster, the shorter or an alternative route, and whether it is the one chosen.
 */
public class PrivateClassForRoute {

    private Polyline polyline;
    private List<Leg> legList;
    private String summary;
    private String infoStatus;
    /**
     * True marks the chosen route. It is the only field that can change, so the selection is moved
     * by flipping this on the stored items.
     */
    private boolean currentPolyLineColor;

    /**
     * The polyline and legList are kept as passed, not copied, so later changes to the caller's
     * list show here.
     */
    public PrivateClassForRoute(Polyline polyline, List<Leg> legList, String summary, String infoStatus, boolean currentPolyLineColor) {
        this.polyline = polyline;
        this.legList = legList;
        this.summary = summary;
        this.infoStatus = infoStatus;
        this.currentPolyLineColor = currentPolyLineColor;
    }

    public Polyline getPolyline() {
        return polyline;
    }

    public List<Leg> getLegList() {
        return legList;
    }

    public String getSummary() {
        return summary;
    }

    public String getInfoStatus() {
        return infoStatus;
    }

    public boolean getCurrentPolyLineColor() {
        return currentPolyLineColor;
    }

    public void setCurrentPolyLineColor(boolean currentPolyLineColor) {
        this.currentPolyLineColor = currentPolyLineColor;
    }
}
