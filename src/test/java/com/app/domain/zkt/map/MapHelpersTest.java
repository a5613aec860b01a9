/*
 * Gives each map helper a few places in its source's beans and checks the rows it makes. Places
 * without a usable phone are dropped. Each row carries the source's flag, the tag and the page as
 * text. Plain JUnit with no Android runtime. The helpers are built with nulls because only
 * toMapPoiList is called.
 */
package com.app.domain.zkt.map;

import com.app.domain.zkt.bean.BaiduPoiBean;
import com.app.domain.zkt.bean.GaoDePoiBean;
import com.app.domain.zkt.bean.TenXunBean;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each map helper turns its source's places into rows: only those with a phone, tagged with the source. */
public class MapHelpersTest {

    @Test
    public void baiduSplitsOnCommas() {
        // Gson reads this loose JSON with unquoted keys and single quotes.
        ArrayList<BaiduPoiBean> places = new Gson().fromJson("["
                + "{name:'甲',address:'建国路1号',province:'北京市',city:'北京市',area:'朝阳区',telephone:'(010)65262788,13912345678',location:{lat:39.91,lng:116.41}},"
                + "{name:'乙',telephone:'',location:{lat:39.9,lng:116.4}},"
                + "{name:'丙',telephone:'(010)65262788',location:{lat:39.9,lng:116.4}},"
                + "{name:'丁',telephone:'12345',location:{lat:39.9,lng:116.4}}]", new TypeToken<ArrayList<BaiduPoiBean>>() {
        }.getType());
        List<MapPoiBean> rows = new BaiduMapHelper(null, null).toMapPoiList(places, 2, "餐饮");
        // Of the four places, two remain: the one with an empty phone and the one with a
        // five-digit phone are dropped.
        assertEquals(2, rows.size());
        // From a landline and a mobile separated by a comma, the mobile is chosen.
        check(rows.get(0), "1", "甲", "13912345678", "北京市", "朝阳区", 39.91, 116.41);
        // When only a landline is given, the landline is kept.
        assertEquals("(010)65262788", rows.get(1).getPhone());
    }

    @Test
    public void gaoDeSplitsOnSemicolonsAndReadsLongitudeFirst() {
        List<GaoDePoiBean> places = Arrays.asList(
                gaoDe("甲", "010-65262788;13912345678", "116.41,39.91"), gaoDe("乙", "", "116.4,39.9"),
                gaoDe("丙", "12345", "116.4,39.9"));
        // The location string is longitude first, so "116.41,39.91" gives lat 39.91 and lng
        // 116.41.
        List<MapPoiBean> rows = new GaoDeMapHelper(null, null).toMapPoiList(places, 2, "餐饮");
        // Only the first place keeps a phone. The empty one and the five-digit one are dropped.
        assertEquals(1, rows.size());
        check(rows.get(0), "2", "甲", "13912345678", "北京市", "朝阳区", 39.91, 116.41);
    }

    @Test
    public void tencentSplitsOnSemicolonsAndReadsItsAdInfo() {
        ArrayList<TenXunBean> places = new Gson().fromJson("["
                + "{id:'1',title:'甲',address:'建国路1号',tel:'010-65262788;13912345678',ad_info:{province:'北京市',city:'北京市',district:'朝阳区'},location:{lat:39.91,lng:116.41}},"
                + "{id:'2',title:'乙',tel:'',ad_info:{province:'北京市',city:'北京市',district:'朝阳区'},location:{lat:39.9,lng:116.4}}]",
                new TypeToken<ArrayList<TenXunBean>>() {
                }.getType());
        List<MapPoiBean> rows = new TencentMapHelper(null, null).toMapPoiList(places, 2, "餐饮");
        assertEquals(1, rows.size());
        // Province, city and area come from ad_info, with district becoming the area.
        check(rows.get(0), "3", "甲", "13912345678", "北京市", "朝阳区", 39.91, 116.41);
    }

    private static GaoDePoiBean gaoDe(String name, String tel, String location) {
        GaoDePoiBean bean = new GaoDePoiBean();
        bean.setName(name);
        bean.setTel(tel);
        bean.setLocation(location);
        bean.setAddress("建国路1号");
        bean.setPname("北京市");
        bean.setCityname("北京市");
        bean.setAdname("朝阳区");
        return bean;
    }

    /**
     * Province and address are the same in every fixture, so they are fixed here. Page 2, passed
     * as a number, comes back as "2".
     */
    private static void check(MapPoiBean row, String mapFlag, String name, String phone, String city, String area, double lat, double lng) {
        assertEquals(mapFlag, row.getMapFlag());
        assertEquals(name, row.getName());
        assertEquals(phone, row.getPhone());
        assertTrue(row.isPhoneNum());
        assertEquals("北京市", row.getProvince());
        assertEquals(city, row.getCity());
        assertEquals(area, row.getArea());
        assertEquals("建国路1号", row.getAddress());
        assertEquals(lat, row.getLocationLat(), 1e-9);
        assertEquals(lng, row.getLocationLng(), 1e-9);
        assertEquals("餐饮", row.getTag());
        assertEquals("2", row.getPage());
    }
}
