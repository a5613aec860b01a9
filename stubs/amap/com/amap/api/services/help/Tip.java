// Stand-in for the AMap search SDK's com.amap.api.services.help.Tip: one input tip (a place).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    String name = "";
    String district = "";
    String address = "";
    LatLonPoint point;

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Null when the tip has no location.
     */
    public LatLonPoint getPoint() {
        return point;
    }
}
