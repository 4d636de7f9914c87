// Stand-in for the route library's directions reply: the routes found.
package com.akexorcist.googledirection.model;

import java.util.List;

public class Direction {

    private List<Route> routeList;

    public Direction(List<Route> routeList) {
        this.routeList = routeList;
    }

    public List<Route> getRouteList() {
        return routeList;
    }
}
