/*
 * Carries a place picked on the search screen: the select flag, lon and lat as separate doubles,
 * and the name. Both coordinates read 0.0 until they are set, so only select or name tells a real
 * pick from an untouched event.
 */
package com.app.domain.zkt.bean.event;

/**
 * Posted when a place is picked on the place-search screen: its position and its name.
 */
public class SelectPosEvent {
    private boolean select;
    private double lon;
    private double lat;
    private String name;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
