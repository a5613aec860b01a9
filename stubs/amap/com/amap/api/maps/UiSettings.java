// Stand-in for the AMap 3D map SDK's com.amap.api.maps.UiSettings: the map's control switches (the
// stand-in draws no controls, so it ignores them).
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
