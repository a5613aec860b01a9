/*
 * Wraps an AMap MapView for one Activity. toMapPoiList converts AMap place results into MapPoiBean
 * rows tagged with flag "2". initMap stores the AMap once, addMarker places a custom-view marker
 * that carries its bean and can move the camera, and getZoomLevel turns a search radius into a
 * zoom level. animateCamera and addMarker both use aMap, so initMap has to be called first.
 */
package com.app.domain.zkt.map;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.GaoDePoiBean;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.util.PhoneUtils;
import com.app.domain.zkt.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class GaoDeMapHelper {
    private final Activity activity;
    private final MapView mapView;
    private AMap aMap;

    public GaoDeMapHelper(Activity activity, MapView mapView) {
        this.activity=activity;
        this.mapView=mapView;
    }

    public ArrayList<MapPoiBean> toMapPoiList(@NonNull List<GaoDePoiBean> poiList,
                                              int page,String category_major_name){
        // Filtering matches the other helpers: entries with an empty or invalid tel, or no usable
        // number from selectPhone, are skipped.
        ArrayList<MapPoiBean> tempList=new ArrayList<>();
        for(GaoDePoiBean item:poiList){
            MapPoiBean mapPoiBean=new MapPoiBean();
            if(!ValidateUtil.isEmpty(item.getTel())&&PhoneUtils.isPhone(item.getTel())){
               // AMap separates several numbers with semicolons, so the split uses ";".
               String telephone= PhoneUtils.selectPhone(item.getTel().split(";"));
               if(!ValidateUtil.isEmpty(telephone)){
                   mapPoiBean.setPhone(telephone);
                   // The result is the same as storing isPhone(telephone) directly.
                   if(PhoneUtils.isPhone(telephone)){
                       mapPoiBean.setPhoneNum(true);
                   }else{
                       mapPoiBean.setPhoneNum(false);
                   }

                   mapPoiBean.setAddress(item.getAddress());
                   mapPoiBean.setProvince(item.getPname());
                   mapPoiBean.setArea(item.getAdname());
                   mapPoiBean.setCity(item.getCityname());
                   // The location string is "lng,lat", so index 1 is the latitude and index 0 the
                   // longitude. For example, "116.40,39.90" gives lat 39.90 and lng 116.40. A
                   // string without a comma or with a non-numeric part throws, which ends the
                   // whole conversion.
                   mapPoiBean.setLocationLat(Double.parseDouble(item.getLocation().split(",")[1]));
                   mapPoiBean.setLocationLng(Double.parseDouble(item.getLocation().split(",")[0]));
                   mapPoiBean.setName(item.getName());
                   mapPoiBean.setMapFlag("2");
                   mapPoiBean.setTag(category_major_name);
                   mapPoiBean.setPage(page+"");
                tempList.add(mapPoiBean);
               }

            }
        }
        return tempList;
    }
    public void initMap() {
        // The null guard makes repeat calls keep the map object that was first fetched.
        if (aMap==null){
            aMap=mapView.getMap();
        }
    }

    public void animateCamera(float zoom, LatLng target){
        // The arguments are target, zoom, a tilt of 0 and a bearing of 30, so the view turns as
        // well as moving.
        CameraUpdate cameraUpdate= CameraUpdateFactory.newCameraPosition(new CameraPosition(target,zoom,0,30));
        // The camera animates over 200 ms, and the finish and cancel callbacks do nothing.
        aMap.animateCamera(cameraUpdate, 200, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }
    public void addMarker(MapPoiBean mapPoiBean,float zoom,boolean first) {
        LatLng cenpt = new LatLng(mapPoiBean.getLocationLat(),
                mapPoiBean.getLocationLng());
        // The camera moves only when first is true, so a caller can centre on the first point and
        // add the rest without the view jumping.
        if(first){
            animateCamera(zoom,cenpt);
        }
        MarkerOptions markerOptions=new MarkerOptions();
        markerOptions.position(cenpt);
        View customView=LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.map_mark,null);
        BitmapDescriptor customMark= BitmapDescriptorFactory.fromView(customView);
        markerOptions.icon(customMark);
        // The bean is attached as the marker's object, so marker handlers can read the point back
        // with getObject.
        aMap.addMarker(markerOptions).setObject(mapPoiBean);
    }
    //根据半径返回地图缩放级别，未知半径返回0
    public static float getZoomLevel(int radius) {
        float zoomlevel = 0;
        // Only the listed radii match, and a larger radius gives a lower zoom. For example, radius
        // 5 gives 12.8, while 4 falls through and returns 0.
        switch (radius) {
            case 1:
                zoomlevel = 15;
                break;
            case 2:
                zoomlevel = 14;
                break;
            case 3:
                zoomlevel = (float) 13.5;
                break;
            case 5:
                zoomlevel = (float) 12.8;
                break;
            case 10:
                zoomlevel = (float) 11.8;
                break;
            case 15:
                zoomlevel = (float) 11.2;
                break;
            case 20:
                zoomlevel = (float) 10.8;
                break;
            case 30:
                zoomlevel = (float) 10.2;
                break;
        }
        return zoomlevel;
    }
}
