// Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.model.Marker: a marker kept
// by a TencentMap with its options.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private final MarkerOptions options;

    /**
     * Made by TencentMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
