// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient: reports the
// platform's newest last known location (GPS, network, passive) with place names from the platform
// Geocoder, on the main thread, once or at the option's interval.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Without the location permission or a last known location, an empty location (0, 0, no place
     * names) with the error code 12 or 13.
     */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : PROVIDERS) {
                Location last;
                try {
                    // Only a cached fix is read. Unlike the AMap SDK, which makes a new fix,
                    // nothing here asks a provider for one, so with no earlier fix every call
                    // fails with 13.
                    last = manager.getLastKnownLocation(provider);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
        } catch (SecurityException e) {
            return failure(12);
        }
        if (newest == null) {
            return failure(13);
        }
        AMapLocation location = new AMapLocation(newest);
        if (option.needAddress) {
            fillAddress(location);
        }
        return location;
    }

    private void fillAddress(AMapLocation location) {
        List<Address> addresses;
        try {
            addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            return;
        }
        if (addresses == null || addresses.isEmpty()) {
            return;
        }
        Address found = addresses.get(0);
        location.province = text(found.getAdminArea());
        location.city = text(found.getLocality() != null ? found.getLocality() : found.getSubAdminArea());
        location.district = text(found.getSubLocality());
        if (found.getMaxAddressLineIndex() >= 0) {
            location.address = text(found.getAddressLine(0));
        } else {
            location.address = text(found.getAdminArea()) + text(found.getLocality()) + text(found.getSubLocality())
                    + text(found.getThoroughfare()) + text(found.getSubThoroughfare());
        }
    }

    private static AMapLocation failure(int code) {
        AMapLocation location = new AMapLocation("");
        location.errorCode = code;
        return location;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
