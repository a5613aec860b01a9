/*
 * Holds one of the user's own trading entries read-only: id, title, image, introduction, province,
 * city, district, address and phone. Every field is a String and the class implements
 * Serializable, so the whole object can go into a Bundle with no further work. No setter exists,
 * so the edit screen can read the values but cannot change this object.
 */
package com.app.domain.zkt.bean;

import java.io.Serializable;

/**
 * One of the user's own trading-area entries; it travels to the edit screen in a Bundle.
 */
public class MyTradingBean implements Serializable {
    private String id;
    private String title;
    private String image;
    private String introduction;
    private String province;
    private String city;
    private String district;
    private String address;
    private String phone;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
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

    public String getPhone() {
        return phone;
    }
}
