/*
 * Holds one Tencent place read-only: id, title, address, tel, an ad_info with province, city and
 * district, and a location with lat and lng as doubles. Unlike GaoDePoiBean, the position is
 * already numeric, so no text splitting is needed.
 */
package com.app.domain.zkt.bean;

/**
 * A Tencent place from the place-search data; tel may hold several numbers split by semicolons.
 */
public class TenXunBean {
    private String id;
    private String title;
    private String address;
    private String tel;
    private AdInfoBean ad_info;
    private LocationBean location;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Split the raw text at ";" to get single numbers; "010-1234567;13812345678" gives two, and
     * PhoneUtils.selectPhone can then choose one.
     */
    public String getTel() {
        return tel;
    }

    /**
     * Nothing here sets ad_info or location, so both stay null unless they are filled from
     * outside; check before calling their getters.
     */
    public AdInfoBean getAd_info() {
        return ad_info;
    }

    public LocationBean getLocation() {
        return location;
    }

    public static class AdInfoBean {
        private String province;
        private String city;
        private String district;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }

    public static class LocationBean {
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
