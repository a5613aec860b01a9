// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Circle: a circle kept by an AMap;
// remove() takes it off that map.
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
    private final CircleOptions options;
    private final List<Circle> owner;

    /**
     * Made by AMap.addCircle; owner is the map's circle list.
     */
    public Circle(CircleOptions options, List<Circle> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public void remove() {
        owner.remove(this);
    }
}
