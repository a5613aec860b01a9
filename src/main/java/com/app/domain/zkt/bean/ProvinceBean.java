/*
 * Holds a province and its cities, each read through toString. The province has no getName, so
 * toString is the only way to read its name. Any widget that labels items with toString therefore
 * shows the bare names.
 */
package com.app.domain.zkt.bean;

import java.util.List;

/**
 * A province of the asset province.json with its cities; the picker shows the names.
 */
public class ProvinceBean {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class CityBean {
        private String name;

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
