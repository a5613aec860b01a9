// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: the map's state (status,
// overlays, click listener) without drawing it. A tap is turned into a point by the Web Mercator
// projection, 256 dp per world at zoom 0, around the status target at the view's centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private OnMapClickListener onMapClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /**
     * This stub takes the new status at once, unlike the Baidu SDK, which animates toward it; so
     * here getMapStatus already returns the end status right after this call.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * A tap at xPx, yPx view pixels.
     */
    void click(float xPx, float yPx) {
        if (onMapClickListener == null) {
            return;
        }
        float density = mapView.getResources().getDisplayMetrics().density;
        double size = 256 * Math.pow(2, mapStatus.zoom);
        double x = (mapStatus.target.longitude + 180) / 360 * size
                + (xPx - mapView.getWidth() / 2f) / density;
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, mapStatus.target.latitude))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size
                + (yPx - mapView.getHeight() / 2f) / density;
        y = Math.max(0, Math.min(size, y));
        double longitude = x / size * 360 - 180;
        longitude -= 360 * Math.floor((longitude + 180) / 360);
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        onMapClickListener.onMapClick(new LatLng(latitude, longitude));
    }
}
