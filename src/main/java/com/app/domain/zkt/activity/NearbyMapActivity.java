/*
 * Runs a keyword search for points of interest around a chosen center and radius on an AMap map.
 * It pages through the results and stores each one locally, while showing it in a list, on the map
 * and in two running counters. The center comes from a one-time location fix, a position picked
 * through an event, or the camera target after the map stops moving, and it is frozen together
 * with the circle while collecting. Each page is fetched over HTTP into pendingPois, and every
 * reply posts a type-2 MapPoiEvent. That event starts a 500 ms timer whose ticks run on the
 * main-thread handler, saving one entry per tick and requesting the next page once the buffer is
 * empty. A page with count "0", a failed request or an unparsable reply ends collection through
 * resetCollectState.
 */
package com.app.domain.zkt.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.app.domain.zkt.R;
import com.app.domain.zkt.adapter.main.MapDataAdapter;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.GaoDePoiBean;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.bean.db.MapPoiBean_Table;
import com.app.domain.zkt.bean.event.MapPoiEvent;
import com.app.domain.zkt.bean.event.SelectPosEvent;
import com.app.domain.zkt.map.GaoDeMapHelper;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.LogUtil;
import com.app.domain.zkt.util.ValidateUtil;
import com.calravia.switchbutton.SwitchButton;
import com.kongzue.dialog.util.BaseDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近搜索
 */

public class NearbyMapActivity extends BaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener {

    @BindView(R.id.text_top_right)
    TextView textTopRight;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;

    @BindView(R.id.list_data)
    RecyclerView listData;


    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.text_distance)
    TextView textDistance;
    @BindView(R.id.btn_get_data)
    Button btnGetData;

    @BindView(R.id.text_search_tip)
    LinearLayout textSearchTip;

    @BindView(R.id.switchbutton)
    SwitchButton switchbutton;

    @BindView(R.id.text_map_tip)
    TextView textMapTip;

    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;

    @BindView(R.id.image_map_centre)
    ImageView imageMapCentre;
    /**
     * Adapter over poiList; the handler appends each saved entry to it, and startCollect empties
     * its data before a new run.
     */
    private MapDataAdapter adapter;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.rolling_tv1)
    RollingTextView rollingTv1;
    @BindView(R.id.rolling_tv2)
    RollingTextView rollingTv2;

    @BindView(R.id.layout_vip)
    LinearLayout layoutVip;

    /**
     * Holds the district name from the location fix or the name from a SelectPosEvent, and is
     * shown in textCity.
     */
    private String city;

    /**
     * True between startCollect and resetCollectState. While set, drawRadiusCircle does nothing,
     * so the center and circle stay fixed for every page of one run, and a MapPoiEvent may start
     * the timer.
     */
    private boolean collecting;
    /**
     * Set when a type-2 MapPoiEvent reports finish, and cleared by startSearch before each page
     * request.
     */
    boolean collectFinished;

    @BindView(R.id.gaode_map_view)
    MapView gaoDeMapView;
    private AMap aMap;

    private GaoDeMapHelper mapHelper = null;
    /**
     * The only circle on the map; drawRadiusCircle removes it before adding a replacement, so only
     * the latest radius is drawn.
     */
    private Circle radiusCircle;

    private ArrayList<MapPoiBean> poiList = new ArrayList();

    /**
     * Search radius in kilometres, chosen from the picker (1 to 30). It is multiplied by 1000 for
     * both the circle and the request's radius parameter, and passed to getZoomLevel for the
     * camera.
     */
    private int radiusKm = 1;

    /**
     * Zero-based page counter; fetchPois sends pageIndex + 1, so the first request asks for page
     * 1. The handler increments it after a page is drained, and resetCollectState sets it back to
     * 0.
     */
    private int pageIndex = 0;

    /**
     * Search and camera center; it stays at (0, 0) until a location fix, a selected position or a
     * finished camera move replaces it.
     */
    private LatLng center = new LatLng(0, 0);

    /**
     * Client for a single location fix; it is created in startLocation and released in
     * stopLocation from onDestroy.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    @Override
    protected void initData() {
        // This registration is matched by the unregister in onDestroy, and both subscriber methods
        // below depend on it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // The helper sets up the map view first; initMap then creates the MapView and keeps aMap,
        // which drawRadiusCircle needs further down.
        mapHelper = new GaoDeMapHelper(this, gaoDeMapView);
        mapHelper.initMap();
        initMap();

        textTopRight.setText("客源管理");
        textTopRight.setVisibility(View.VISIBLE);
        textTopRight.setTextColor(Color.parseColor("#409EE8"));
        textTopRight.setTextSize(13);

        textTopTitle.setText("附近搜索");


        // Status 0 shows the result list and the VIP prompt and hides the map; any other status
        // shows the map instead. Members never see the VIP prompt, whichever view is picked.
        switchbutton.setOnSwitchChangeListener(new SwitchButton.OnSwitchChangeListener() {
            @Override
            public void onSwitchChange(int status) {
                if (status == 0) {
                    listData.setVisibility(View.VISIBLE);
                    layoutMap.setVisibility(View.GONE);
                    layoutVip.setVisibility(View.VISIBLE);
                } else {
                    listData.setVisibility(View.GONE);
                    layoutMap.setVisibility(View.VISIBLE);
                    layoutVip.setVisibility(View.GONE);
                }

                if (VipUtil.isVip()) {
                    layoutVip.setVisibility(View.GONE);
                }
            }
        });

        // Draws the first circle around (0, 0); it is replaced once a location fix or camera move
        // supplies a real center.
        drawRadiusCircle(center);

        switchbutton.setStatus(true);

        // The fix arrives later through onLocationChanged, which moves the camera and redraws the
        // circle.
        startLocation();
        initRecyclerView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_map;
    }


    @OnClick({R.id.btn_vip, R.id.text_top_right, R.id.image_top_back, R.id.btn_select_city, R.id.btn_select_distance, R.id.btn_get_data})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Each bound view id maps to one action; btn_get_data toggles between starting and
        // stopping a collection.
        switch (view.getId()) {
            case R.id.text_top_right:
                // The client database screen is opened with type "2", the same value the handler
                // writes as mainType on each saved entry.
                bundle.putString("type", "2");
                openActivityWithBundle(ClientDataBaseActivity.class, bundle);
                break;
            case R.id.btn_vip:
                openActivity(VipActivity.class);
                break;
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_select_city:
                openActivity(PoiMapSearchActivity.class);
                break;
            case R.id.btn_select_distance:
                showDistancePicker();
                break;

            case R.id.btn_get_data:
                // When idle, an empty keyword field blocks the start; otherwise startCollect
                // clears the previous run before startSearch requests the first page. pageIndex is
                // already 0 here, since it starts at 0 and resetCollectState resets it whenever
                // collecting ends.
                if (!collecting) {
                    if (ValidateUtil.isEmpty(edtSearch.getText().toString())) {
                        showToast("请输入搜索内容");
                        return;
                    }
                    startCollect();
                    startSearch();
                } else {
                    // While collecting, a confirmation dialog appears; only its OK button has a
                    // listener, and that listener ends the run through resetCollectState.
                    com.kongzue.dialog.v3.MessageDialog.show((AppCompatActivity) activity, "提示", "是否停止采集：", "停止采集", "继续采集").setOnOkButtonClickListener(new com.kongzue.dialog.interfaces.OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            resetCollectState();
                            baseDialog.doDismiss();
                            return true;
                        }
                    });
                }
                break;
        }
    }

    /**
     * Cancelling the timer stops new ticks from being sent to the handler once the activity is
     * gone. The map view is destroyed before the views are unbound.
     */
    @Override
    protected void onDestroy() {
        gaoDeMapView.onDestroy();
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        EventBus.getDefault().unregister(this);

        // The location client is stopped and released last; startLocation created it during
        // initView.
        stopLocation();
    }

    @Subscribe
    public void onEventMainThread(MapPoiEvent event) {
        // Only type-2 events that report finish set the flag, and fetchPois posts exactly such an
        // event after every reply, success or failure. The timer then starts only if collecting is
        // still true, so a reply that ended the run does not restart it.
        if (event.getType() == 2) {
            if (event.isFinish()) {
                collectFinished = true;
            }
        }
        if (collectFinished) {
            startTimer();
        }
    }

    @Subscribe
    public void onEventMainThread(SelectPosEvent event) {
        // A selected position replaces the city and the center, and moves the camera there with
        // the zoom for radiusKm. The circle follows when onCameraChangeFinish fires, provided
        // nothing is being collected.
        if (event.isSelect()) {
            textCity.setText(event.getName());
            city = event.getName();
            center = new LatLng(event.getLat(), event.getLon());

            mapHelper.animateCamera(GaoDeMapHelper.getZoomLevel(radiusKm), center);

        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 marks a successful fix; any other result leaves center and city
        // unchanged. Because the option asks for a single fix, this normally runs once.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            center = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            moveCameraToCenter();
            drawRadiusCircle(center);

            // The district, not the city name, is kept as city.
            city = aMapLocation.getDistrict();
            textCity.setText(city);
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LogUtil.error("cameraPosition" + cameraPosition.target.latitude + "    " + cameraPosition.target.longitude);


        // Each finished camera move makes the map target the new search center, unless a
        // collection is running, in which case drawRadiusCircle ignores it.
        drawRadiusCircle(cameraPosition.target);
    }

    /**
     * Redraws the circle and moves center to latLng only when idle; for example, radiusKm 3 gives
     * a circle of 3000 metres.
     */
    private void drawRadiusCircle(LatLng latLng) {
        if (!collecting) {
            if (radiusCircle != null) {
                radiusCircle.remove();
            }

            center = latLng;

            // The radius is in metres, so radiusKm 5 gives 5000.0.
            CircleOptions circle = new CircleOptions()
                    .center(center)
                    .radius(radiusKm * 1000.00)
                    .strokeColor(Color.argb(200, 108, 153, 220))
                    .fillColor(Color.argb(180, 221, 239, 242)).strokeWidth(5);
            radiusCircle = aMap.addCircle(circle);
        }
    }


    private void initMap() {
        // savedState comes from the base class; the MapView must receive onCreate before getMap
        // returns a usable map.
        gaoDeMapView.onCreate(savedState);
        aMap = gaoDeMapView.getMap();
        // Camera callbacks from this activity drive the center, and the built-in location layer
        // and button are turned off because this code sets the center itself.
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);
    }

    /**
     * Set when a page returns count "0", or when a request fails or cannot be parsed.
     * onCollectFinished only resets when it is set, and startSearch clears it before each request.
     */
    private boolean noResults = false;

    /**
     * Returns the screen to idle: the center pin reappears, the button reads start again, any
     * timer stops, and pageIndex returns to 0 so the next run begins at page 1. The null checks
     * let it run even if views are not bound.
     */
    private void resetCollectState() {
        imageMapCentre.setVisibility(View.VISIBLE);
        collecting = false;

        if (btnGetData != null) {
            btnGetData.setBackgroundResource(R.drawable.shape_rectangle_main);
            btnGetData.setText("开始采集");
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (textMapTip != null) {
            textMapTip.setVisibility(View.GONE);
        }

        pageIndex = 0;
    }

    /**
     * Requests one page of results around center. The reply is parsed into pendingPois, and a
     * finish event is posted so the timer can drain them.
     */
    private void fetchPois() {
        if (noResults) {
            collectFinished = true;
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("keywords", edtSearch.getText().toString());
        // Location is sent longitude first, then latitude, for example "116.4,39.9".
        params.put("location", center.longitude + "," + center.latitude);
        // Asks for 25 results per page; page is one-based, so pageIndex 2 requests page 3.
        params.put("offset", "25");
        params.put("page", (pageIndex + 1) + "");
        params.put("radius", "" + radiusKm * 1000);
        params.put("extensions", "all");

        ApiEndpoints.searchAmapAround(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                String statusInfo = null;
                try {
                    JSONObject data = new JSONObject(result.getData());
                    String status = data.getString("status");
                    statusInfo = data.getString("info");
                    String pois = data.getString("pois");
                    String count = data.getString("count");


                    // A status of "1" with a nonzero count adds this page to pendingPois, and a
                    // count of "0" ends the run with the completion toast. Any other reply adds
                    // nothing, so the handler finds an empty buffer and moves on to the next page.
                    if ("1".equals(status) && !"0".equals(count)) {
                        noResults = false;
                        JSONArray jsonArray = new JSONArray(pois);
                        ArrayList<GaoDePoiBean> list = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject poiJson = jsonArray.getJSONObject(i);
                            GaoDePoiBean info = new GaoDePoiBean();
                            // toSafeString turns any non-string field into an empty string, so a
                            // tel or address that is not a string becomes "".
                            info.setAddress(toSafeString(poiJson.get("address")));
                            info.setId(toSafeString(poiJson.get("id")));
                            info.setTel(toSafeString(poiJson.get("tel")));
                            info.setName(toSafeString(poiJson.get("name")));
                            info.setAdname(toSafeString(poiJson.get("adname")));
                            info.setType(toSafeString(poiJson.get("type")));
                            info.setLocation(toSafeString(poiJson.get("location")));
                            info.setTypecode(toSafeString(poiJson.get("typecode")));
                            info.setPname(toSafeString(poiJson.get("pname")));
                            info.setCityname(toSafeString(poiJson.get("cityname")));

                            list.add(info);
                        }
                        // The helper converts the raw entries into storable MapPoiBean rows, given
                        // the page index and the keyword.
                        pendingPois.addAll(mapHelper.toMapPoiList(list, pageIndex, edtSearch.getText().toString()));
                    } else if ("0".equals(count)) {
                        noResults = true;
                        onCollectFinished();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or that lacks one of the keys read above,
                    // ends the run. The server's info text is shown if it was read before the
                    // failure.
                    e.printStackTrace();
                    noResults = true;
                    resetCollectState();
                    if (!ValidateUtil.isEmpty(statusInfo)) {
                        showToast(statusInfo);
                    }
                } finally {
                    // Posted in every outcome so onEventMainThread(MapPoiEvent) can start the
                    // timer; if the run was just ended, collecting is false and no timer starts.
                    MapPoiEvent event = new MapPoiEvent();
                    event.setFinish(true);
                    event.setType(2);

                    EventBus.getDefault().post(event);
                }

            }

            @Override
            public void onError(String errorMsg) {
                // A failed request ends the run through onCollectFinished, which shows the same
                // completion toast as an empty page.
                noResults = true;
                onCollectFinished();

                MapPoiEvent event = new MapPoiEvent();
                event.setFinish(true);
                event.setType(2);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Acts only when noResults is set, resetting state and reporting completion.
     */
    private void onCollectFinished() {
        if (noResults) {
            resetCollectState();
            showToast("数据采集完成！");
        }
    }

    private void initRecyclerView() {
        adapter = new MapDataAdapter(poiList);

        layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest rows at the bottom, in view, as they are
        // appended.
        layoutManager.setStackFromEnd(true);

        listData.setLayoutManager(layoutManager);
        listData.setAdapter(adapter);

    }

    /**
     * Buffer for the current page, drained one entry per timer tick starting at currentIndex.
     */
    private ArrayList<MapPoiBean> pendingPois = new ArrayList<>();
    /**
     * Every place that starts or stops collecting cancels the previous timer first, so ticks from
     * an old run do not pile up.
     */
    private Timer timer;
    /**
     * Index of the next entry in pendingPois; startTimer resets it to 0 for each page.
     */
    private int currentIndex = 0;

    /**
     * Clears the buffer, the list and all markers shown on screen, zeroes the counters and
     * switches the button to its stop state. Setting collecting here freezes center and the circle
     * for the whole run.
     */
    private void startCollect() {
        pendingPois.clear();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        for (Marker marker : aMap.getMapScreenMarkers()) {
            marker.remove();
        }

        totalCount = 0;

        btnGetData.setBackgroundResource(R.drawable.shape_btn_stop);
        btnGetData.setText("停止采集");

        collecting = true;

        tempCount = 0;
        existingCount = 0;
    }

    /**
     * Hides the center pin and issues a page request. It runs for the first page and again from
     * the handler after each drained page, so it stops any running timer and clears the end flags
     * first.
     */
    private void startSearch() {
        imageMapCentre.setVisibility(View.GONE);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        collectFinished = false;
        noResults = false;

        fetchPois();
    }

    /**
     * Ticks run on a Timer thread, so each one only sends message 0 to the handler, which does the
     * work on its own thread. With delay 0 and period 500 ms, a 25-entry page is drained in 25
     * ticks, and the 26th tick, 12.5 seconds after the first, requests the next page.
     */
    private void startTimer() {
        if (collecting) {
            currentIndex = 0;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }, 0, 500);
        }
    }

    private int tempCount;
    /**
     * Counts the entries processed in the current run; shown in rollingTv1.
     */
    private int totalCount = 0;
    /**
     * Counts the entries in this run that matched a stored record; totalCount minus this value is
     * shown in rollingTv2.
     */
    private int existingCount = 0;

    /**
     * Any non-string value, such as a JSON array, a number or JSONObject.NULL, becomes "", so the
     * bean setters only receive strings.
     */
    private String toSafeString(Object object) {
        if (object instanceof String) {
            return (String) object;
        }
        return "";
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it binds to the
     * main looper. All the view and database work below therefore runs there, not on the Timer
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Once the page is used up, the timer stops, the tip hides, pageIndex advances and
                // the next page is requested; that page's reply restarts the timer.
                if (currentIndex >= pendingPois.size()) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    textMapTip.setVisibility(View.GONE);

                    pageIndex++;

                    pendingPois.clear();

                    startSearch();
                    return;
                }

                MapPoiBean info = pendingPois.get(currentIndex);
                currentIndex++;

                // Counts every processed entry, whether it was stored before or not.
                totalCount++;

                // look for an already stored entry with the same city, phone and name
                List<MapPoiBean> list = SQLite.select().from(MapPoiBean.class)
                        .where(MapPoiBean_Table.city.eq(info.getCity())).and(MapPoiBean_Table.phone.eq(info.getPhone())).and(MapPoiBean_Table.name.eq(info.getName())).queryList();


                // Every entry is tagged with mainType "2". If any stored row matched, this entry
                // is written with update and counted as existing; otherwise its flag and boolean
                // markers are cleared before insert.
                info.setMainType("2");
                if (list.size() > 0) {
                    info.update();

                    existingCount++;
                } else {
                    info.setFlag("");
                    info.setAddressBook(false);
                    info.setCall(false);
                    info.setToExcl(false);
                    info.setMsg(false);

                    info.insert();
                }

                adapter.addData(info);
                adapter.notifyDataSetChanged();

                // The tip shows the address followed by the name of the entry just saved.
                textMapTip.setText(info.getAddress() + info.getName());
                textMapTip.setVisibility(View.VISIBLE);

                // Jumps to the last row so the newest entry stays visible.
                layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);

                showOnMap(info);

                updateCounters(info);
            }
        }
    };

    private void showOnMap(MapPoiBean info) {
        // Only entries whose map flag is "2" get a marker, which also makes the map view visible;
        // other values draw nothing.
        switch (info.getMapFlag()) {
            case "2":
                gaoDeMapView.setVisibility(View.VISIBLE);
                mapHelper.addMarker(info, GaoDeMapHelper.getZoomLevel(radiusKm), true);
                break;
        }
    }

    /**
     * Configures both rolling counters on each call, then shows the total processed and the new
     * entries. For example, after 25 entries with 7 already stored, rollingTv1 shows 25 and
     * rollingTv2 shows 18.
     */
    private void updateCounters(MapPoiBean info) {
        rollingTv1.setAnimationDuration(100L);
        rollingTv1.addCharOrder("abcdefghijklmnopqrstuvwxyz");
        rollingTv1.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        rollingTv1.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        rollingTv1.setText(totalCount + "");

        rollingTv2.setAnimationDuration(100L);
        rollingTv2.addCharOrder("abcdefghijklmnopqrstuvwxyz");
        rollingTv2.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        rollingTv2.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        rollingTv2.setText((totalCount - existingCount) + "");
    }

    private void showDistancePicker() {
        // The labels are parsed back into kilometres, so each must be a whole number followed by
        // 千米.
        List<String> list = new ArrayList<>();
        list.add("1千米");
        list.add("2千米");
        list.add("3千米");
        list.add("5千米");
        list.add("10千米");
        list.add("15千米");
        list.add("20千米");
        list.add("30千米");

        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(NearbyMapActivity.this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String label = list.get(options1);
                textDistance.setText(label);

                // For example, "15千米" becomes 15, giving a 15-kilometre circle and a 15000-metre
                // search radius.
                radiusKm = Integer.parseInt(label.replace("千米", ""));

                // Camera zoom follows the new radius, and the circle is redrawn around the current
                // center; while collecting, drawRadiusCircle ignores the redraw.
                moveCameraToCenter();

                drawRadiusCircle(center);
            }
        }).build();

        pvOptions.setPicker(list, null, null);
        pvOptions.show();
    }


    private void startLocation() {
        // Uses the application context, so the client does not hold on to the activity.
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Address data is requested because onLocationChanged reads the district. Only a single
        // fix is requested, and mock locations are turned off.
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(2000);

        locationClient.setLocationOption(locationOption);

        locationClient.startLocation();
    }

    /**
     * Both calls rely on startLocation having already created the client.
     */
    private void stopLocation() {
        locationClient.stopLocation();
        locationClient.onDestroy();
    }


    private void moveCameraToCenter() {
        // The helper picks the zoom for the current radiusKm. The position uses tilt 0 and bearing
        // 30 and is animated over 200 ms, with empty callbacks.
        float zoom = GaoDeMapHelper.getZoomLevel(radiusKm);

        CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(center, zoom, 0, 30));

        aMap.animateCamera(update, 200, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each resume, so returning from another screen hides the VIP prompt once
        // the user is a member, and the list is refreshed.
        if (VipUtil.isVip()) {
            layoutVip.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
