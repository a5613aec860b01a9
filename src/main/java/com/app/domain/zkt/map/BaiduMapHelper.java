/*
 * Wraps a Baidu MapView for one Activity. toMapPoiList turns Baidu place results into MapPoiBean
 * rows tagged with map flag "1", the page and the category. initMap hides the zoom controls and
 * stores the BaiduMap, and addMarker draws a custom-view marker and animates the camera to it.
 * initMap must run before addMarker, because addMarker reads the baiduMap field that only initMap
 * sets.
 */
package com.app.domain.zkt.map;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.BaiduPoiBean;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.util.PhoneUtils;
import com.app.domain.zkt.util.ValidateUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public class BaiduMapHelper {
    private final Activity activity;
    private final MapView mapView;
    private BaiduMap baiduMap;

    public BaiduMapHelper(Activity activity,MapView mapView) {
        this.activity=activity;
        this.mapView=mapView;
    }

    public  ArrayList<MapPoiBean> toMapPoiList(@NonNull ArrayList<BaiduPoiBean> poiList,
                                                     int page,String category_major_name){
        // An entry is kept only if its telephone is non-empty, passes isPhone as a whole, and
        // selectPhone returns a non-empty number from its parts. All other entries are dropped
        // without notice, so the result can be shorter than the input, and empty for an empty
        // input.
        ArrayList<MapPoiBean> tempList=new ArrayList<>();
        for(BaiduPoiBean item:poiList){
            MapPoiBean mapPoiBean=new MapPoiBean();
            if(!ValidateUtil.isEmpty(item.getTelephone())&&PhoneUtils.isPhone(item.getTelephone())){
                // Baidu results hold several numbers in one string separated by commas, so the
                // split uses ",".
                String telephone= PhoneUtils.selectPhone(item.getTelephone().split(","));
                if(!ValidateUtil.isEmpty(telephone)){
                    mapPoiBean.setPhone(telephone);
                    // phoneNum records whether the chosen single number passes isPhone, not the
                    // raw string checked above.
                    mapPoiBean.setPhoneNum(PhoneUtils.isPhone(telephone));
                    mapPoiBean.setAddress(item.getAddress());
                    mapPoiBean.setProvince(item.getProvince());
                    mapPoiBean.setArea(item.getArea());
                    mapPoiBean.setCity(item.getCity());
                    mapPoiBean.setLocationLat(item.getLocation().getLat());
                    mapPoiBean.setLocationLng(item.getLocation().getLng());
                    mapPoiBean.setName(item.getName());
                    // The flag records which map supplied the point: "1" here, "2" in
                    // GaoDeMapHelper and "3" in TencentMapHelper.
                    mapPoiBean.setMapFlag("1");
                    // The page is stored as text, so page 3 becomes "3".
                    mapPoiBean.setPage(page+"");
                    mapPoiBean.setTag(category_major_name);
                    tempList.add(mapPoiBean);
                }
            }
        }
        return tempList;
    }

    public void initMap() {
        mapView.showZoomControls(false);//隐藏地图缩放控件
        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }
    public void addMarker(MapPoiBean mapPoiBean) {
        // The layout is inflated on each call, so every marker gets its own bitmap built from a
        // fresh view.
        View customView=LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.map_mark,null);
        BitmapDescriptor customMark= BitmapDescriptorFactory.fromView(customView);
        OverlayOptions overlayOptions=new MarkerOptions().position(new LatLng(mapPoiBean.getLocationLat(),
                mapPoiBean.getLocationLng()))
                .icon(customMark).
                        zIndex(9)
                .draggable(true);
        //地图上添加marker
        final Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
        //使用marker携带info信息
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        marker.setExtraInfo(bundle);
        // Each call centres the camera on the point it just added at zoom 18, so after several
        // calls the map shows the last marker added.
        LatLng cenpt = new LatLng(mapPoiBean.getLocationLat(),
                mapPoiBean.getLocationLng());
        MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
        mapStatusBuilder.target(cenpt).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
    }
}
