/*
 * Lets the user pick a place, either from AMap input tips for the typed text or from a one-shot
 * device location, and reports the choice by posting a SelectPosEvent on the default EventBus and
 * then finishing. initView links the search box to afterTextChanged, builds the tip list and
 * starts a location request. Each non-empty edit sends an asynchronous tip query scoped to city,
 * and onGetInputtips filters the results and shows them. The city picker changes city.
 * onLocationChanged keeps the last good fix for the current-location button and re-enables the
 * relocate button, which canLocate blocks while a request is pending.
 */
package com.app.domain.zkt.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.app.domain.zkt.R;
import com.app.domain.zkt.adapter.PoiSearchTipAdapter;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.event.SelectPosEvent;
import com.app.domain.zkt.util.ValidateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miles.zcstc.fingerdemo.JDCityPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PoiMapSearchActivity extends BaseActivity implements TextWatcher, AMapLocationListener, Inputtips.InputtipsListener {

    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.btn_select_city)
    LinearLayout btnSelectCity;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_loction)
    TextView btnLoction;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.text_loction)
    TextView textLoction;

    /**
     * Starts empty and is handed to the adapter in initView; later results replace the adapter's
     * data through setNewData.
     */
    List<Tip> tips = new ArrayList<>();

    private PoiSearchTipAdapter searchTipAdapter;

    /**
     * startLocation overwrites this reference, so the relocate path calls releaseLocation first to
     * stop and destroy the previous client before it is lost.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Assigned only from a fix whose error code is 0, so it stays null until a successful fix
     * arrives; the current-location button checks for that.
     */
    private AMapLocation lastLocation;

    /**
     * Scope for tip queries; it starts as 北京 and is replaced only from the city picker.
     */
    private String city = "北京";

    /**
     * False between a relocate click and the next location callback, so further relocate clicks
     * during that time do nothing.
     */
    boolean canLocate = true;

    /**
     * Changes the alpha of the whole window; it dims the screen to 0.7 while the city picker is
     * open and restores 1.0 when the picker is dismissed.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds a fresh client on each call, set for high accuracy, address lookup and a single fix;
     * the result comes back once through onLocationChanged.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式
        // 单次定位
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        // 设置是否开启WIFI扫描
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Needs a client already created by startLocation; it is called before relocating and from
     * onDestroy.
     */
    private void releaseLocation() {
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    @Override
    protected void initData() {
        textTopTitle.setText("选择地址");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimmed, so input made only of spaces counts as empty and clears the list instead of
        // sending a query.
        String content = editable.toString().trim();
        if (!ValidateUtil.isEmpty(content)) {
            // Each non-empty edit sends its own asynchronous request in the current city scope;
            // results arrive in onGetInputtips.
            InputtipsQuery query = new InputtipsQuery(content, city);
            Inputtips inputtipsSuggestion
                    = new Inputtips(PoiMapSearchActivity.this, query);
            inputtipsSuggestion.setInputtipsListener(this);
            inputtipsSuggestion.requestInputtipsAsyn();
        } else {
            // This branch also runs when the city picker clears the search box, which removes tips
            // that belonged to the previous city.
            searchTipAdapter.getData().clear();
            searchTipAdapter.notifyDataSetChanged();
            layoutNoData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initView() {
        edtSearch.addTextChangedListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchTipAdapter = new PoiSearchTipAdapter(tips);
        recyclerView.setAdapter(searchTipAdapter);
        searchTipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The getPoint() calls rely on onGetInputtips having kept only tips with a
                // non-null point.
                Tip tip = (Tip) adapter.getData().get(position);
                final SelectPosEvent event = new SelectPosEvent();
                event.setSelect(true);
                event.setLon(tip.getPoint().getLongitude());
                event.setLat(tip.getPoint().getLatitude());
                event.setName(tip.getName());
                EventBus.getDefault().post(event);
                finish();
            }
        });
        // Location starts as soon as the view is ready, so lastLocation can be filled before the
        // user taps the current-location button.
        startLocation();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poi_map_search;
    }

    @OnClick({R.id.image_top_back, R.id.btn_select_city, R.id.btn_cur_loction, R.id.btn_loction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_select_city:
                setWindowAlpha(0.7f);
                // If the user picks province P, city C and district 全市, the query scope becomes C;
                // any other district D becomes the scope itself, so tips are searched in the
                // narrowest area named.
                JDCityPicker jdCityPicker = new JDCityPicker(this, new JDCityPicker.onCitySelect() {
                    @Override
                    public void onSelect(String province, String city, String district) {
                        textCity.setText(province + "," + city + "," + district);
                        // Clearing the box fires afterTextChanged with empty text, which empties
                        // the tip list and shows the no-data view.
                        edtSearch.setText("");
                        if ("全市".equals(district)) {
                            PoiMapSearchActivity.this.city = city;
                        } else {
                            PoiMapSearchActivity.this.city = district;
                        }

                    }
                });
                jdCityPicker.showAtLocation(textCity, Gravity.BOTTOM, 0, 0);
                // Restores full window alpha however the picker closes, undoing the dimming set
                // just before it was shown.
                jdCityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);
                    }
                });
                break;
            case R.id.btn_cur_loction:
                // Null until a fix with error code 0 has arrived, so the user gets a toast instead
                // of an event with no coordinates.
                if (lastLocation == null) {
                    showToast("无法获取当前定位信息，检查是否开启定位权限");
                    break;
                }
                final SelectPosEvent event = new SelectPosEvent();
                event.setSelect(true);
                event.setLon(lastLocation.getLongitude());
                event.setLat(lastLocation.getLatitude());
                // The district, not the full address, is sent as the place name.
                event.setName(lastLocation.getDistrict());
                EventBus.getDefault().post(event);
                finish();
                break;
            case R.id.btn_loction:
                // Releases the current client, starts a fresh single fix and hides the button;
                // onLocationChanged shows the button again and resets canLocate.
                if (canLocate){
                    canLocate = false;
                    textLoction.setText("正在定位中");
                    releaseLocation();
                    startLocation();
                    btnLoction.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseLocation relies on the client that initView created through startLocation.
        releaseLocation();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        // Only a response with code 1000 changes the list; any other code leaves the shown tips
        // and the no-data view as they were.
        if (code == 1000) {
            List<Tip> tipList = new ArrayList<>();
            for (Tip tip : list) {
                // Drops tips without a point, which the item click needs for its coordinates, and
                // drops tips with an empty address.
                if (tip.getPoint() != null && !ValidateUtil.isEmpty(tip.getAddress())) {
                    tipList.add(tip);
                }
            }
            layoutNoData.setVisibility(tipList.size() == 0 ? View.VISIBLE : View.GONE);

            // The no-data view is set from the filtered count, so five tips that all lack a point
            // still show it.
            searchTipAdapter.getData().clear();
            searchTipAdapter.setNewData(tipList);
            searchTipAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Runs for failed fixes too, so the relocate button always comes back and the address text
        // is replaced even when the fix failed.
        canLocate = true;
        btnLoction.setVisibility(View.VISIBLE);
        textLoction.setText(aMapLocation.getAddress());
        // Kept for btn_cur_loction; a failed fix is not kept.
        if (aMapLocation.getErrorCode() == 0) {
            lastLocation = aMapLocation;
        }
    }
}
