// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Marker: a marker kept by an AMap, with
// its options; remove() takes it off that map.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;

    /**
     * Made by AMap.addMarker; owner is the map's marker list.
     */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    /**
     * This stub ignores the object and has no getObject, unlike AMap, where the marker keeps the
     * object.
     */
    public void setObject(Object object) {
    }

    public void remove() {
        owner.remove(this);
    }
}
