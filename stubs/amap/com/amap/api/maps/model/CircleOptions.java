// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.CircleOptions: what a new circle looks
// like (the stand-in draws no circle, so it ignores the options).
package com.amap.api.maps.model;

public class CircleOptions {

    public CircleOptions center(LatLng center) {
        return this;
    }

    public CircleOptions radius(double radius) {
        return this;
    }

    public CircleOptions strokeColor(int strokeColor) {
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        return this;
    }
}
