/*
 * Wraps a Tencent MapView for one Activity. toMapPoiList converts Tencent place results into
 * MapPoiBean rows tagged with flag "3", taking the province, district and city from the nested
 * ad_info. initMap fetches the map and jumps to a fixed starting view, and addMarker adds a marker
 * and recentres on it. addMarker uses tencentMap, so initMap must come first.
 */
package com.app.domain.zkt.map;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.TenXunBean;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.util.PhoneUtils;
import com.app.domain.zkt.util.ValidateUtil;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMapHelper implements TencentMap.OnCameraChangeListener {
    private final Activity activity;
    private final MapView mapView;
    private TencentMap tencentMap;

    public TencentMapHelper(Activity activity, MapView mapView) {
        this.activity=activity;
        this.mapView=mapView;
    }
    //地图相关

    public  ArrayList<MapPoiBean> toMapPoiList(@NonNull List<TenXunBean> poiList,
            int page,String category_major_name){
        // Entries with an empty or invalid tel, or none usable after selectPhone, are dropped, so
        // the result can be shorter than the input.
        ArrayList<MapPoiBean> tempList=new ArrayList<>();
        for(TenXunBean item:poiList){
            MapPoiBean mapPoiBean=new MapPoiBean();
            if(!ValidateUtil.isEmpty(item.getTel())&& PhoneUtils.isPhone(item.getTel())){
                // Tencent results separate several numbers with semicolons.
                String telephone= PhoneUtils.selectPhone(item.getTel().split(";"));
                if(!ValidateUtil.isEmpty(telephone)){
                    mapPoiBean.setPhone(telephone);
                    mapPoiBean.setPhoneNum(PhoneUtils.isPhone(telephone));
                    mapPoiBean.setAddress(item.getAddress());
                    // Region fields come from ad_info, so every kept entry needs a non-null
                    // ad_info and location, or the call throws.
                    mapPoiBean.setProvince(item.getAd_info().getProvince());
                    mapPoiBean.setArea(item.getAd_info().getDistrict());
                    mapPoiBean.setCity(item.getAd_info().getCity());
                    mapPoiBean.setLocationLat(item.getLocation().getLat());
                    mapPoiBean.setLocationLng(item.getLocation().getLng());
                    // Tencent calls the place name its title.
                    mapPoiBean.setName(item.getTitle());
                    mapPoiBean.setMapFlag("3");
                    mapPoiBean.setTag(category_major_name);
                    mapPoiBean.setPage(page+"");
                    tempList.add(mapPoiBean);
                }

            }
        }
        return tempList;
    }

    public void initMap() {
        tencentMap = mapView.getMap();

        // The start view uses zoom 11, tilt 0 and bearing 0 around fixed coordinates.
        CameraUpdate cameraUpdate= CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(39.901268,116.403854), 11, 0, 0));
        // moveCamera jumps to the view with no animation.
        tencentMap.moveCamera(cameraUpdate);
    }

    public void addMarker(MapPoiBean mapPoiBean) {
        LatLng cenpt = new LatLng(mapPoiBean.getLocationLat(),
                mapPoiBean.getLocationLng());
        View view=LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.map_mark,null);
        BitmapDescriptor bitmapDescriptor=BitmapDescriptorFactory.fromView(view);
        // The marker is drawn at 0.7 alpha and, with flat(true), lies flat on the map plane.
        tencentMap.addMarker(new MarkerOptions(cenpt)
        .icon(bitmapDescriptor).alpha(.7f)
        .flat(true)
        .clockwise(false));
        // Each call recentres at zoom 11 on the new point, so the last marker added ends up in
        // view.
        CameraUpdate cameraUpdate= CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mapPoiBean.getLocationLat(),
                mapPoiBean.getLocationLng()), 11, 0, 0));
        tencentMap.moveCamera(cameraUpdate);
    }

    /**
     * Both camera-change callbacks are empty. Nothing in this class registers itself as the
     * listener.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {

    }
}
