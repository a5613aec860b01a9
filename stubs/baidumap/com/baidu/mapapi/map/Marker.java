// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker: a marker kept on a BaiduMap with
// its options.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    /**
     * This stub ignores the bundle and has no getExtraInfo, unlike the Baidu SDK, where the marker
     * keeps the bundle.
     */
    public void setExtraInfo(Bundle extraInfo) {
    }
}
