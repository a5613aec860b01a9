// Stand-in for the AMap 3D map SDK's com.amap.api.maps.UiSettings: the map's control switches (the
// stand-in draws no controls, it keeps the setting).
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
