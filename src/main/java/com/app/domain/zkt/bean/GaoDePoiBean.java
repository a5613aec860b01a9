/*
 * Collects one AMap place field by field and exposes its name, address, location, tel and the
 * pname, cityname and adname texts. id, type and typecode have setters but no getters, so outside
 * code can write them and never read them back. Nothing here checks or parses any value; each
 * setter stores the text as given, null included.
 */
package com.app.domain.zkt.bean;

/**
 * An AMap place, filled field by field from the place-search answer; location is "lng,lat".
 */
public class GaoDePoiBean {
    private String id;
    private String name;
    private String type;
    private String typecode;
    private String address;
    private String location;
    private String tel;
    private String pname;
    private String cityname;
    private String adname;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The caller must split this text at the comma, longitude first: "116.39,39.90" gives lng
     * 116.39 and lat 39.90.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getAdname() {
        return adname;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }
}
