// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Marker: a marker kept by an AMap, with
// its options and the object the caller attaches; remove() takes it off that map.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private Object object;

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

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void remove() {
        owner.remove(this);
    }
}
