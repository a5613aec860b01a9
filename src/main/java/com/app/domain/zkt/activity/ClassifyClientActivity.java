/*
 * Collects business listings for a chosen region and trade by querying three place-search services
 * (Baidu, Amap and Tencent) page by page. Each result is saved to the local DBFlow table and shown
 * both in a list and on the map of the service it came from. A start click resets the counters and
 * fires all three searches for the current page. Each callback appends its converted results to a
 * shared pending queue and posts a MapPoiEvent; once all three have reported, a 200 ms timer feeds
 * the queue to the main-thread handler one item per tick. When the queue is empty, the handler
 * advances the page and starts the next round. A source that returns nothing or fails, or (for
 * Tencent) repeats its previous page, is marked exhausted and skipped afterwards; collection stops
 * when all three are exhausted, on a JSON parse error, or when the user confirms stop.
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.adapter.main.MapDataAdapter;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.BaiduPoiBean;
import com.app.domain.zkt.bean.CaterGory;
import com.app.domain.zkt.bean.GaoDePoiBean;
import com.app.domain.zkt.bean.TenXunBean;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.bean.db.MapPoiBean_Table;
import com.app.domain.zkt.bean.event.MapPoiEvent;
import com.app.domain.zkt.map.BaiduMapHelper;
import com.app.domain.zkt.map.GaoDeMapHelper;
import com.app.domain.zkt.map.TencentMapHelper;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.CacheHelper;
import com.app.domain.zkt.util.ValidateUtil;
import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calravia.switchbutton.SwitchButton;
import com.kongzue.dialog.util.BaseDialog;
import com.miles.zcstc.fingerdemo.JDCityPicker;
import com.miles.zcstc.fingerdemo.SeachBean;
import com.miles.zcstc.fingerdemo.SeachListPicker;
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
 * 分类采集客户
 * 功能：多地图切换 + 搜索采集客户
 */
public class ClassifyClientActivity extends BaseActivity {

    @BindView(R.id.image_top_back)
    ImageView imageTopBack;
    @BindView(R.id.text_top_right)
    TextView textTopRight;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.btn_select_city)
    LinearLayout btnSelectCity;
    @BindView(R.id.btn_select_trade)
    LinearLayout btnSelectTrade;
    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.text_work)
    TextView textWork;
    @BindView(R.id.rolling_tv1)
    RollingTextView rollingTv1;
    @BindView(R.id.rolling_tv2)
    RollingTextView rollingTv2;
    @BindView(R.id.btn_get_data)
    Button btnGetData;
    @BindView(R.id.rdio_1)
    RadioButton rdioBaidu;
    @BindView(R.id.rdio_2)
    RadioButton rdioGaode;
    @BindView(R.id.rdio_3)
    RadioButton rdioTenXun;
    @BindView(R.id.rg_select_map)
    RadioGroup rgSelectMap;
    @BindView(R.id.baidu_map_view)
    MapView baiduMapView;
    @BindView(R.id.gaode_map_view)
    com.amap.api.maps.MapView gaoDeMapView;
    @BindView(R.id.tenxun_map_view)
    com.tencent.tencentmap.mapsdk.maps.MapView tenXunMapView;
    @BindView(R.id.list_data)
    RecyclerView listData;
    @BindView(R.id.switchbutton)
    SwitchButton switchButton;
    @BindView(R.id.btn_vip)
    Button btnVip;
    @BindView(R.id.text_map_tip)
    TextView textMapTip;
    @BindView(R.id.layout_vip)
    LinearLayout layoutVip;
    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;

    /**
     * Region sent to all three searches. It is set by the city picker to the town, or to the city
     * when the town is "全市". Starting is refused while it is empty.
     */
    private String city;
    /**
     * Trade term sent to all three searches. It comes from the "search" intent extra, a picker
     * item or text typed into the picker.
     */
    private String keyword;
    /**
     * Zero-based round index shared by the three searches, each of which maps it to its own page
     * parameter. The handler increments it when a round's queue is drained; only stopCollection
     * sets it back to 0.
     */
    private int page = 0;
    /**
     * True from resetCollection until stopCollection. It decides whether the main button starts or
     * offers to stop, and it gates startPolling so late events cannot restart a stopped run.
     */
    private boolean collecting;
    /**
     * Per-source exhaustion flags for the whole run. Once a flag is true, that source is skipped
     * in later rounds. When all three are true, checkAllFinished ends the run. Only a start click
     * clears them.
     */
    private boolean baiduNoMore;
    private boolean gaoDeNoMore;
    private boolean tenXunNoMore;
    /**
     * Per-round flags, cleared by startSearch. Each is set either directly when its source is
     * skipped or when that source's MapPoiEvent arrives; when all three are set, polling begins.
     */
    boolean baiduFinished, gaoDeFinished, tenXunFinished;

    // 地图助手
    private BaiduMapHelper baiduHelper;
    private GaoDeMapHelper gaoDeHelper;
    private TencentMapHelper tenXunHelper;
    /**
     * Id of the first Tencent result of the previous response, used to detect a page that repeats.
     * "0" means no page yet; resetCollection restores it.
     */
    private String lastTenXunId = "0";
    /**
     * Page value of the last Tencent response, so the repeat check only fires when two different
     * pages start with the same id.
     */
    private int tenXunLastPage;


    // 数据
    private ArrayList<CaterGory> categories;
    /**
     * Backing list handed to the adapter in initList.
     */
    private ArrayList<MapPoiBean> poiList = new ArrayList<>();
    /**
     * Queue filled by all three search callbacks and drained one item per timer tick. It is
     * cleared after each round and by resetCollection.
     */
    private ArrayList<MapPoiBean> pendingPois = new ArrayList<>();
    private MapDataAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * At most one timer is live: every place that creates or drops it cancels the old one first.
     */
    private Timer pollTimer;
    /**
     * Next queue position for the handler; startPolling sets it back to 0 for each round.
     */
    private int pendingIndex = 0;
    /**
     * Items processed in this run. Together with existingCount it gives the "new" figure in
     * showCounts.
     */
    private int totalCount = 0;
    /**
     * Per-source processed counts shown inside the map tab labels.
     */
    private int baiduCount;
    private int gaoDeCount;
    private int tenXunCount;
    /**
     * Processed items that already had a matching database row.
     */
    private int existingCount = 0;

    /**
     * Built with no looper argument, so it is bound to the thread that constructs the activity.
     * Timer ticks from the Timer thread therefore touch views and the database here rather than on
     * that background thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 定时逐条处理待入库数据
                    // An index at or past the queue end means this round is done. The timer is
                    // cancelled, the page advances, the queue is emptied and the next round is
                    // requested. For example, 20 Baidu + 25 Amap + 20 Tencent items take 65 ticks,
                    // or about 13 seconds at 200 ms, before the next page is fetched.
                    if (pendingIndex >= pendingPois.size()) {
                        if (pollTimer != null) {
                            pollTimer.cancel();
                            pollTimer = null;
                        }
                        textMapTip.setVisibility(View.GONE);
                        page++;
                        pendingPois.clear();
                        startSearch();
                    } else {
                        MapPoiBean poi = pendingPois.get(pendingIndex);
                        pendingIndex++;
                        totalCount++;
                        // A row counts as the same client only when city, phone and name all
                        // match.
                        List result = SQLite.select().from(MapPoiBean.class).where(MapPoiBean_Table.city.eq(poi.getCity())).and(MapPoiBean_Table.phone.eq(poi.getPhone())).and(MapPoiBean_Table.name.eq(poi.getName())).queryList();
                        poi.setMainType("1");
                        // A match is updated in place and counted as existing, so it is not shown
                        // as new. Otherwise the flag field and the four boolean marks are cleared
                        // before inserting a fresh row.
                        if (result.size() > 0) {
                            poi.update();
                            existingCount++;
                        } else {
                            poi.setFlag("");
                            poi.setAddressBook(false);
                            poi.setCall(false);
                            poi.setToExcl(false);
                            poi.setMsg(false);
                            poi.insert();
                        }
                        // The item is added to the list even when it was only an update, so the
                        // list shows everything processed this run.
                        adapter.addData(poi);
                        adapter.notifyDataSetChanged();
                        textMapTip.setText(poi.getAddress() + poi.getName());
                        textMapTip.setVisibility(View.VISIBLE);
                        // Keeps the newest row in view as items arrive.
                        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
                        // The map matching the item's source is brought forward with a marker,
                        // then the counters roll to the new totals.
                        switchMapView(poi);
                        showCounts(poi);
                    }
                    break;
            }
        }
    };
    /**
     * Any non-String value, such as a number, a JSON array or JSONObject.NULL, becomes an empty
     * string. This lets the Amap fields be read without type errors.
     */
    private String asString(Object value) {
        return value instanceof String ? (String) value : "";
    }

    /**
     * tab is a child index of rgSelectMap: 0 Baidu, 1 Amap, 2 Tencent, as used by the listener
     * below. Every child must be a RadioButton for the casts to hold. All buttons are reset to
     * black and unchecked, then the chosen one is checked and turned white.
     */
    private void selectMapTab(int tab) {
        Log.e("1111111111111111111", "initSelectMap: " + tab);
        for (int i = 0; i < rgSelectMap.getChildCount(); i++) {
            ((RadioButton) rgSelectMap.getChildAt(i)).setTextColor(getResources().getColor(R.color.black));
            ((RadioButton) rgSelectMap.getChildAt(i)).setChecked(false);
        }
        RadioButton selected = (RadioButton) rgSelectMap.getChildAt(tab);
        selected.setChecked(true);
        selected.setTextColor(getResources().getColor(R.color.white));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_client;
    }

    @Override
    protected void initView() {


        // Registered before any search can run so that the search callbacks' events are received;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // The extra only pre-fills the trade; a region must still be picked before starting.
        String searchKeyword = getIntent().getStringExtra("search");

        if (!ValidateUtil.isEmpty(searchKeyword)) {
            textWork.setText(searchKeyword);
            keyword = searchKeyword;
        }
    }

    @Override
    protected void initData() {
        // 顶部标题
        textTopRight.setText("客源管理");
        textTopRight.setVisibility(View.VISIBLE);
        textTopRight.setTextColor(Color.parseColor("#409EE8"));
        textTopRight.setTextSize(13);

        // 初始化高德+百度地图
        baiduHelper = new BaiduMapHelper(this, baiduMapView);
        // Each helper wraps one map view: it sets the view up, converts that service's results
        // with toMapPoiList, and draws markers with addMarker.
        baiduHelper.initMap();
        // The Amap view receives the saved state through onCreate before its helper initialises
        // the map.
        gaoDeMapView.onCreate(savedState);
        gaoDeHelper = new GaoDeMapHelper(this, gaoDeMapView);
        gaoDeHelper.initMap();
        //初始化腾讯地图
        tenXunHelper = new TencentMapHelper(this, tenXunMapView);
        tenXunHelper.initMap();

        // 数据列表
        initList();
        // The listener below maps status 0 to the list; any other status shows the map layout.
        switchButton.setStatus(true);
        // 地图切换
        textTopTitle.setText("分类采集");
        // Baidu is the initially selected tab.
        selectMapTab(0);
        // Each case shows one map view, hides the other two and restyles the tabs. The Baidu and
        // Amap cases also hide the first child of the Tencent view, and the Tencent case shows it.
        // Programmatic checks in switchMapView fire this listener as well.
        rgSelectMap.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdio_1:
                        selectMapTab(0);
                        tenXunMapView.getChildAt(0).setVisibility(View.GONE);
                        tenXunMapView.setVisibility(View.GONE);
                        gaoDeMapView.setVisibility(View.GONE);
                        baiduMapView.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rdio_2:
                        tenXunMapView.setVisibility(View.GONE);
                        tenXunMapView.getChildAt(0).setVisibility(View.GONE);
                        gaoDeMapView.setVisibility(View.VISIBLE);
                        baiduMapView.setVisibility(View.GONE);
                        selectMapTab(1);
                        break;
                    case R.id.rdio_3:
                        tenXunMapView.setVisibility(View.VISIBLE);
                        tenXunMapView.getChildAt(0).setVisibility(View.VISIBLE);
                        gaoDeMapView.setVisibility(View.GONE);
                        baiduMapView.setVisibility(View.GONE);
                        selectMapTab(2);
                        break;

                }

            }
        });

        switchButton.setOnSwitchChangeListener(new SwitchButton.OnSwitchChangeListener() {


            @Override
            public void onSwitchChange(int status) {
                // Status 0 shows the list and hides the maps; any other value does the reverse.
                if (status == 0) {
                    listData.setVisibility(View.VISIBLE);
                    layoutMap.setVisibility(View.GONE);
                } else {
                    listData.setVisibility(View.GONE);
                    layoutMap.setVisibility(View.VISIBLE);
                }
            }
        });


        HashMap<String, String> params = new HashMap<>();
        // On code "1" the category list is parsed, stored in the cache under "CaterGory" and read
        // back into categories. An error leaves categories unchanged.
        ApiEndpoints.requestCategoryList(activity, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    ArrayList<CaterGory> categoryList = new Gson().fromJson(result.getData(), new TypeToken<ArrayList<CaterGory>>() {
                    }.getType());
                    CacheHelper.getInstance().put("CaterGory", categoryList);
                    categories = CacheHelper.getInstance().getByType("CaterGory", new TypeToken<ArrayList<CaterGory>>() {
                    }.getType());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }


    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.text_top_right://跳转客源库
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                openActivityWithBundle(ClientDataBaseActivity.class, bundle);
                break;
            case R.id.btn_select_city://选城市
                // The window is dimmed to 0.7 while the picker is open; the dismiss listener
                // restores full opacity.
                setWindowAlpha(0.7f);
                JDCityPicker jdCityPicker = new JDCityPicker(this, new JDCityPicker.onCitySelect() {
                    @Override
                    public void onSelect(String province, String city, String town) {
                        textCity.setText(province + "," + city + "," + town);
                        // For example, choosing a province, a city and "全市" searches the whole
                        // city; choosing a specific district searches that district.
                        if ("全市".equals(town)) {
                            ClassifyClientActivity.this.city = city;
                        } else {
                            ClassifyClientActivity.this.city = town;
                        }
                    }
                });
                jdCityPicker.showAtLocation(textCity, Gravity.BOTTOM, 0, 0);
                jdCityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1f);
                    }
                });
                break;
            case R.id.btn_select_trade:
                setWindowAlpha(0.7f);
                ArrayList<SeachBean> names = new ArrayList<>();
                // categories is filled only after the category request succeeds; until then the
                // list is empty and the trade can still be typed.
                for (CaterGory category : categories != null ? categories : new ArrayList<CaterGory>()) {
                    SeachBean seachBean = new SeachBean();
                    seachBean.setName(category.getName());
                    names.add(seachBean);
                }
                // Tapping an item sets the trade. The search button instead accepts typed text,
                // refusing empty input with a toast and closing the picker otherwise.
                SeachListPicker listPicker = new SeachListPicker(this, "选择行业", names, new SeachListPicker.OnSelectLisner() {
                    @Override
                    public void onSelect(String item, int pos) {
                        textWork.setText(item);
                        keyword = item;
                    }
                });
                listPicker.setOnSeachBtnClickLinsner(new SeachListPicker.SeachBtnClickLinsner() {
                    @Override
                    public void onClick(String input) {
                        if (ValidateUtil.isEmpty(input)) {
                            showToast("请输入行业内容");
                        } else {
                            textWork.setText(input);
                            keyword = input;
                            listPicker.dismiss();
                        }
                    }
                });
                listPicker.showAtLocation(textCity, Gravity.BOTTOM, 0, 0);

                listPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1f);
                    }
                });
                break;
            case R.id.btn_get_data://开始或停止采集
                // While running, a confirmation dialog appears. Only its OK button has a listener,
                // and that listener stops the run; the other button leaves collection going.
                if (collecting) {
                    // ✅ 正在采集 → 点击停止
                    com.kongzue.dialog.v3.MessageDialog.show((AppCompatActivity) activity, "提示", "是否停止采集：", "停止采集", "继续采集").setOnOkButtonClickListener(new com.kongzue.dialog.interfaces.OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog, View v) {
                            dialog.doDismiss();
                            stopCollection();
                            return true;
                        }
                    });
                } else {
                    // ✅ 未采集 → 点击开始
                    if (ValidateUtil.isEmpty(city)) {
                        showToast("请先选择地域");
                    } else if (ValidateUtil.isEmpty(keyword)) {
                        showToast("请先选择行业");
                    } else {
                        // ✅ 开始采集
                        resetCollection();
                        baiduNoMore = false;
                        gaoDeNoMore = false;
                        tenXunNoMore = false;
                        startSearch();

                    }
                }
                break;
            case R.id.btn_vip:
                openActivity(VipActivity.class);
                break;
        }
    }


    /**
     * Shared by both pickers to dim the window behind a popup and to restore it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = alpha;

        getWindow().setAttributes(lp);

    }

    private void switchMapView(MapPoiBean poi) {
        // Flag "1" selects Baidu, "2" Amap and "3" Tencent. Any other value changes nothing and
        // draws no marker. Checking a radio button also triggers the group listener in initData.
        switch (poi.getMapFlag()) {
            case "1":
                tenXunMapView.setVisibility(View.GONE);
                gaoDeMapView.setVisibility(View.GONE);
                baiduMapView.setVisibility(View.VISIBLE);
                rdioBaidu.setChecked(true);
                rdioGaode.setChecked(false);
                rdioTenXun.setChecked(false);
                baiduHelper.addMarker(poi);
                break;
            case "2":
                tenXunMapView.setVisibility(View.GONE);
                baiduMapView.setVisibility(View.GONE);
                gaoDeMapView.setVisibility(View.VISIBLE);
                rdioBaidu.setChecked(false);
                rdioGaode.setChecked(true);
                rdioTenXun.setChecked(false);
                gaoDeHelper.addMarker(poi, 15f, true);
                break;
            case "3":
                tenXunMapView.setVisibility(View.VISIBLE);
                baiduMapView.setVisibility(View.GONE);
                gaoDeMapView.setVisibility(View.GONE);
                rdioBaidu.setChecked(false);
                rdioGaode.setChecked(false);
                rdioTenXun.setChecked(true);
                tenXunHelper.addMarker(poi);
                break;
        }
    }

    private void showCounts(MapPoiBean poi) {
        // Both counters are fully reconfigured and retexted on every processed item.
        rollingTv1.setAnimationDuration(100L);
        rollingTv1.addCharOrder("abcdefghijklmnopqrstuvwxyz");
        rollingTv1.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        rollingTv1.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        rollingTv1.setText(totalCount + "");
        //新增数
        rollingTv2.setAnimationDuration(100L);
        rollingTv2.addCharOrder("abcdefghijklmnopqrstuvwxyz");
        rollingTv2.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        rollingTv2.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        // New count is processed minus already stored; for example, 10 processed with 3 found in
        // the database shows 7.
        rollingTv2.setText((totalCount - existingCount) + "");
        // Only the source matching the item's flag is incremented, and its tab label is rewritten
        // with the new count.
        if ("1".equals(poi.getMapFlag())) {
            baiduCount++;
            rdioBaidu.setText("百度（" + baiduCount + ")");
        } else if ("2".equals(poi.getMapFlag())) {
            gaoDeCount++;
            rdioGaode.setText("高德（" + gaoDeCount + ")");
        } else if ("3".equals(poi.getMapFlag())) {
            tenXunCount++;
            rdioTenXun.setText("腾讯（" + tenXunCount + ")");
        }
    }

    private void refreshVipView() {
        // The VIP prompt is hidden for VIP users and shown otherwise. The list is then redrawn;
        // this runs on every resume.
        if (VipUtil.isVip()) {
            layoutVip.setVisibility(View.GONE);
        } else {
            layoutVip.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    private void initList() {
        adapter = new MapDataAdapter(poiList);
        layoutManager = new LinearLayoutManager(this);
        // Rows stack from the bottom, matching the scroll-to-newest in the handler.
        layoutManager.setStackFromEnd(true);
        listData.setLayoutManager(layoutManager);
        listData.setAdapter(adapter);
    }

    /**
     * 开始搜索（三地图并行）
     */
    private void startSearch() {
        // A running timer is cancelled so no tick drains the queue while the next page is being
        // fetched. The finished flags are cleared before the requests go out, since the callbacks
        // and skips set them.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        baiduFinished = false;
        gaoDeFinished = false;
        tenXunFinished = false;
        searchBaidu();
        searchGaoDe();
        searchTenXun();
    }

    private void checkAllFinished() {
        // Fires only when every source is exhausted; a single exhausted source just drops out of
        // later rounds.
        if (baiduNoMore && gaoDeNoMore && tenXunNoMore) {
            stopCollection();
            showToast("数据采集完成！");
        }
    }

    /**
     * Clears the queue, the list, the timer and all counters, and switches the button to its stop
     * look. lastTenXunId goes back to "0" so the first Tencent page of a new run is not taken for
     * a repeat.
     */
    private void resetCollection() {
        pendingPois.clear();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        totalCount = 0;
        btnGetData.setBackgroundResource(R.drawable.shape_btn_stop);
        btnGetData.setText("停止采集");
        collecting = true;
        baiduCount = 0;
        gaoDeCount = 0;
        tenXunCount = 0;
        existingCount = 0;
        lastTenXunId = "0";
    }

    /**
     * pendingPois is left as it is; resetCollection empties it on the next start. Only the button
     * and tip views are null-checked before use.
     */
    private void stopCollection() {
        collecting = false;
        if (btnGetData != null) {
            btnGetData.setBackgroundResource(R.drawable.shape_rectangle_main);
            btnGetData.setText("开始采集");
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (textMapTip != null) {
            textMapTip.setVisibility(View.GONE);
        }
        page = 0;
    }

    /**
     * 百度搜索
     */
    private void searchBaidu() {
        // A skipped source sends no request and posts no event, so its finished flag is set here
        // directly.
        if (baiduNoMore) {
            baiduFinished = true;
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // 20 results per page, page_num taken from the zero-based page as is, and results limited
        // to the region.
        params.put("query", keyword);
        params.put("region", city);
        params.put("page_size", "20");
        params.put("page_num", page + "");
        params.put("city_limit", "true");
        ApiEndpoints.searchBaiduPlaces(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                String message = null;
                try {
                    JSONObject obj = new JSONObject(result.getData());
                    String status = obj.getString("status");
                    message = obj.getString("message");
                    String results = obj.getString("results");
                    String total = obj.getString("total");
                    // Results are parsed only when status is "0" and total is not "0". A total of
                    // "0" exhausts the source. Any other status with a non-zero total adds
                    // nothing, but the source stays active for the next round.
                    if ("0".equals(status) && !"0".equals(total)) {
                        baiduNoMore = false;
                        ArrayList<BaiduPoiBean> baiduPois = new Gson().fromJson(results, new TypeToken<ArrayList<BaiduPoiBean>>() {
                        }.getType());
                        if (baiduPois.size() == 0 || baiduPois == null) {
                            baiduNoMore = true;
                            checkAllFinished();
                        } else {
                            // Converted items join the shared queue; they are processed only after
                            // all three sources have reported for this round.
                            pendingPois.addAll(baiduHelper.toMapPoiList(baiduPois, page, keyword));
                        }
                    } else if ("0".equals(total)) {
                        baiduNoMore = true;
                        checkAllFinished();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    baiduNoMore = true;
                    stopCollection();
                    if (!ValidateUtil.isEmpty(message)) {
                        showToast(message);
                    }
                } finally {
                    // Posted on every success path, including after a parse error, so the round's
                    // bookkeeping completes. After a stop, startPolling does nothing because
                    // collecting is false.
                    MapPoiEvent event = new MapPoiEvent();
                    event.setFinish(true);
                    event.setType(1);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(String error) {
                // A failed request exhausts this source but, unlike a parse error, does not stop
                // the other two.
                baiduNoMore = true;
                checkAllFinished();
                MapPoiEvent event = new MapPoiEvent();
                event.setFinish(true);
                event.setType(1);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 高德搜索
     */
    private void searchGaoDe() {
        if (gaoDeNoMore) {
            gaoDeFinished = true;
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("keywords", keyword);
        params.put("city", city);
        params.put("offset", "25");
        // 25 results per page; the page number is one-based, so round 0 requests page 1.
        params.put("page", (page + 1) + "");
        params.put("citylimit", "true");
        ApiEndpoints.searchAmapText(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                String message = null;
                try {
                    JSONObject obj = new JSONObject(result.getData());
                    String status = obj.getString("status");
                    message = obj.getString("info");
                    String pois = obj.getString("pois");
                    String count = obj.getString("count");
                    // Status "1" with a non-zero count means results; a count of "0" exhausts the
                    // source. Other statuses add nothing and leave it active.
                    if ("1".equals(status) && !"0".equals(count)) {
                        gaoDeNoMore = false;
                        JSONArray jsonArray = new JSONArray(pois);
                        ArrayList<GaoDePoiBean> gaoDePois = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // JSONObject.get throws JSONException for a missing key, which lands
                            // in the catch below and stops the run.
                            JSONObject poiJson = jsonArray.getJSONObject(i);
                            GaoDePoiBean bean = new GaoDePoiBean();
                            bean.setAddress(asString(poiJson.get("address")));
                            bean.setId(asString(poiJson.get("id")));
                            bean.setTel(asString(poiJson.get("tel")));
                            bean.setName(asString(poiJson.get("name")));
                            bean.setAdname(asString(poiJson.get("adname")));
                            bean.setType(asString(poiJson.get("type")));
                            bean.setLocation(asString(poiJson.get("location")));
                            bean.setTypecode(asString(poiJson.get("typecode")));
                            bean.setPname(asString(poiJson.get("pname")));
                            bean.setCityname(asString(poiJson.get("cityname")));
                            gaoDePois.add(bean);
                        }
                        // The hand-built beans are converted by the helper and appended to the
                        // shared queue.
                        pendingPois.addAll(gaoDeHelper.toMapPoiList(gaoDePois, page, keyword));
                    } else if ("0".equals(count)) {
                        gaoDeNoMore = true;
                        checkAllFinished();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    gaoDeNoMore = true;
                    stopCollection();
                    if (!ValidateUtil.isEmpty(message)) {
                        showToast(message);
                    }
                } finally {
                    MapPoiEvent event = new MapPoiEvent();
                    event.setFinish(true);
                    event.setType(2);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(String error) {
                gaoDeNoMore = true;
                checkAllFinished();
                MapPoiEvent event = new MapPoiEvent();
                event.setFinish(true);
                event.setType(2);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 腾讯搜索
     */
    private void searchTenXun() {
        if (tenXunNoMore) {
            tenXunFinished = true;
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("region", city);
        // 20 results per page, a one-based page index and results fixed to the region.
        params.put("page_size", "20");
        params.put("region_fix", "1");
        params.put("page_index", (page + 1) + "");
        ApiEndpoints.searchQqPlaces(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                String message = null;
                try {
                    JSONObject obj = new JSONObject(result.getData());
                    String status = obj.getString("status");
                    message = obj.getString("message");
                    String data = obj.getString("data");
                    // A non-"0" status adds nothing and leaves both the repeat-tracking fields and
                    // the source's state unchanged.
                    if ("0".equals(status)) {
                        ArrayList<TenXunBean> tenXunPois = new Gson().fromJson(data, new TypeToken<ArrayList<TenXunBean>>() {
                        }.getType());
                        // An empty page ends Tencent, and so does a new page whose first id equals
                        // the previous page's. For example, if page 3 and page 4 both start with
                        // the same id, page 4 is treated as the end and its items are not queued.
                        if (tenXunPois.size() == 0 || (lastTenXunId.equals(tenXunPois.get(0).getId()) && tenXunLastPage != page)) {
                            Log.e("TenxunFinish:", page + "页");
                            tenXunNoMore = true;
                            checkAllFinished();
                        } else {
                            pendingPois.addAll(tenXunHelper.toMapPoiList(tenXunPois, page, keyword));
                        }
                        // The first id and the page are recorded after every successful response,
                        // so the next round compares against this page.
                        if (tenXunPois.size() != 0) {
                            lastTenXunId = tenXunPois.get(0).getId();
                        }
                        tenXunLastPage = page;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tenXunNoMore = true;
                    stopCollection();
                    if (!ValidateUtil.isEmpty(message)) {
                        showToast(message);
                    }
                } finally {
                    MapPoiEvent event = new MapPoiEvent();
                    event.setFinish(true);
                    event.setType(3);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(String error) {
                tenXunNoMore = true;
                checkAllFinished();
                MapPoiEvent event = new MapPoiEvent();
                event.setFinish(true);
                event.setType(3);
                EventBus.getDefault().post(event);
            }
        });
    }

    private void startPolling() {
        // Nothing starts once collection has stopped. The first tick runs at once (delay 0), then
        // one every 200 ms.
        if (collecting) {
            pendingIndex = 0;
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            pollTimer = new Timer();
            pollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so it only posts a message and
                    // leaves all work to the handler.
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }, 0, 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // VIP state may change while another screen is open, for example after visiting
        // VipActivity, so it is re-read here. All three map views are then resumed.
        refreshVipView();
        if (baiduMapView != null) {
            baiduMapView.onResume();
        }
        if (gaoDeMapView != null) {
            gaoDeMapView.onResume();
        }
        if (tenXunMapView != null) {
            tenXunMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Each map view that was bound is paused along with the activity.
        super.onPause();
        if (baiduMapView != null) {
            baiduMapView.onPause();
        }
        if (gaoDeMapView != null) {
            gaoDeMapView.onPause();
        }
        if (tenXunMapView != null) {
            tenXunMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no further ticks reach the handler after the activity is gone.
        // The map views are destroyed before super.onDestroy() unbinds them.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (baiduMapView != null) {
            baiduMapView.onDestroy();
        }
        if (gaoDeMapView != null) {
            gaoDeMapView.onDestroy();
        }
        if (tenXunMapView != null) {
            tenXunMapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MapPoiEvent event) {
        if (event.getType() == 1 && event.isFinish()) {
            baiduFinished = true;
        }
        if (event.getType() == 2 && event.isFinish()) {
            gaoDeFinished = true;
        }
        if (event.getType() == 3 && event.isFinish()) {
            tenXunFinished = true;
        }
        // The round's queue is complete only when all three sources have reported or been skipped.
        if (tenXunFinished && gaoDeFinished && baiduFinished) {
            startPolling();
        }
    }

    @Override
    protected void onStart() {
        // The Tencent view is the only one that also receives start and stop calls.
        super.onStart();
        if (tenXunMapView != null) {
            tenXunMapView.onStart();
        }
    }

    @Override
    protected void onStop() {
        // Mirrors onStart for the Tencent view.
        super.onStop();
        if (tenXunMapView != null) {
            tenXunMapView.onStop();
        }
    }
}
