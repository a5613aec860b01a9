// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi: a place label tapped on the map (the
// stand-in draws no labels, so none is ever tapped).
package com.baidu.mapapi.map;

public class MapPoi {
}
