// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions: what a new overlay holds.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
