// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Circle: a circle kept by an AMap;
// remove() takes it off that map.
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
    private final List<Circle> owner;

    /**
     * Made by AMap.addCircle; owner is the map's circle list.
     */
    public Circle(List<Circle> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
