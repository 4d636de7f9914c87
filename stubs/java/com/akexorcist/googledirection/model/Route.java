// Stand-in for the route library's route: its legs and a short summary.
package com.akexorcist.googledirection.model;

import java.util.List;

public class Route {

    private List<Leg> legList;
    private String summary;

    public Route(List<Leg> legList, String summary) {
        this.legList = legList;
        this.summary = summary;
    }

    public List<Leg> getLegList() {
        return legList;
    }

    public String getSummary() {
        return summary;
    }
}
