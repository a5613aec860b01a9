/*
 * Carries one search result with its place and coordinates, read through getters only.
 */
package com.app.domain.zkt.bean;

/**
 * A Baidu place from the place-search results; telephone may hold several numbers split by commas.
 */
public class BaiduPoiBean {
    private String name;
    private String address;
    private String province;
    private String city;
    private String area;
    private String telephone;
    /**
     * null when the result has no location, so callers check it before reading lat or lng.
     */
    private LocationBean location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getTelephone() {
        return telephone;
    }

    public LocationBean getLocation() {
        return location;
    }

    public static class LocationBean {
        /**
         * Primitive doubles, so a missing coordinate reads 0.0, not null.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
