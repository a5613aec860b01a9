// Stand-in for the AMap 3D map SDK's com.amap.api.maps.AMap: the map's state (camera, markers,
// circles, listeners) without drawing it. The screen maps to the world by the Web Mercator
// projection, 256 dp per world at zoom 0, turned by the camera bearing (tilt is not drawn).
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnCameraChangeListener onCameraChangeListener;
    private Runnable animation;
    private CancelableCallback animationCallback;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The camera arrives after durationMs on the main thread; then the camera listener and the
     * callback hear of it. A newer move or a drag cancels this one first.
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        stopAnimation();
        final CameraPosition target = update.cameraPosition;
        animationCallback = callback;
        animation = new Runnable() {
            @Override
            public void run() {
                animation = null;
                animationCallback = null;
                // The camera jumps to the target when the delay ends, and the listener hears a
                // single change. In the AMap SDK the camera moves gradually over the duration, and
                // onCameraChange is heard along the way.
                cameraPosition = target;
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(target);
                    onCameraChangeListener.onCameraChangeFinish(target);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        handler.postDelayed(animation, durationMs);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        // CircleOptions is not passed on, so no centre, radius or colour reaches the circle,
        // whereas the SDK draws its circle from these options.
        Circle circle = new Circle(circles);
        circles.add(circle);
        return circle;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Does nothing here, while the SDK turns on its my-location layer, which locates and shows the
     * user.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * The markers whose position lies inside the view's current bounds.
     */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<>();
        float density = mapView.getResources().getDisplayMetrics().density;
        double halfWidth = mapView.getWidth() / density / 2;
        double halfHeight = mapView.getHeight() / density / 2;
        double size = worldSize(cameraPosition.zoom);
        double centerX = worldX(cameraPosition.target.longitude, size);
        double centerY = worldY(cameraPosition.target.latitude, size);
        double bearing = Math.toRadians(cameraPosition.bearing);
        for (Marker marker : markers) {
            LatLng position = marker.getPosition();
            if (position == null) {
                continue;
            }
            double dx = worldX(position.longitude, size) - centerX;
            dx -= size * Math.rint(dx / size);
            double dy = worldY(position.latitude, size) - centerY;
            double screenX = dx * Math.cos(bearing) + dy * Math.sin(bearing);
            double screenY = -dx * Math.sin(bearing) + dy * Math.cos(bearing);
            if (Math.abs(screenX) <= halfWidth && Math.abs(screenY) <= halfHeight) {
                onScreen.add(marker);
            }
        }
        return onScreen;
    }

    void stopAnimation() {
        if (animation != null) {
            handler.removeCallbacks(animation);
            animation = null;
            CancelableCallback callback = animationCallback;
            animationCallback = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    /**
     * Moves the camera with a finger drag of dxPx, dyPx screen pixels: the map follows the finger.
     */
    void scrollBy(float dxPx, float dyPx) {
        stopAnimation();
        float density = mapView.getResources().getDisplayMetrics().density;
        double screenX = -dxPx / density;
        double screenY = -dyPx / density;
        double bearing = Math.toRadians(cameraPosition.bearing);
        double size = worldSize(cameraPosition.zoom);
        double x = worldX(cameraPosition.target.longitude, size)
                + screenX * Math.cos(bearing) - screenY * Math.sin(bearing);
        double y = worldY(cameraPosition.target.latitude, size)
                + screenX * Math.sin(bearing) + screenY * Math.cos(bearing);
        y = Math.max(0, Math.min(size, y));
        cameraPosition = new CameraPosition(new LatLng(latitude(y, size), longitude(x, size)),
                cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    void finishScroll() {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    private static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private static double worldX(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    private static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    private static double longitude(double x, double size) {
        double longitude = x / size * 360 - 180;
        return longitude - 360 * Math.floor((longitude + 180) / 360);
    }

    private static double latitude(double y, double size) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
    }
}
