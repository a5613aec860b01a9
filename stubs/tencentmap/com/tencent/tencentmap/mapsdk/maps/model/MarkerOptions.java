// Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions: what a
// new marker holds.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    private final LatLng position;
    /**
     * Icon, alpha, flat and clockwise are only stored in this stub; unlike the SDK, nothing here
     * draws the marker with them.
     */
    private BitmapDescriptor icon;
    private float alpha = 1f;
    private boolean flat;
    private boolean clockwise = true;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions clockwise(boolean clockwise) {
        this.clockwise = clockwise;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
