// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation: a platform fix with the
// place names the platform Geocoder gave, or an error code (0 means a fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String province = "";
    String city = "";
    String district = "";
    String address = "";
    String cityCode = "";
    int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The platform Geocoder gives no city telephone code, so this stays empty.
     */
    public String getCityCode() {
        return cityCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
