/*
 * Shows the membership screen. A three-column price grid lists plans fetched from requestVipRules;
 * tapping one selects it and fills the total label. The user's profile is loaded and saved through
 * VipUtil, then rendered as avatar, id, name and VIP status, and this activity subscribes on the
 * default EventBus so a ResultBean with code 3 reloads the profile. Each resume refreshes a
 * bulletin of new members. Paying needs a selected plan and payType 2, whose order data goes to
 * WechatManager.pay; if the saved user has no location, a dialog offers a one-shot AMap fix whose
 * coordinates are uploaded.
 */
package com.app.domain.zkt.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.domain.zkt.Constants;
import com.app.domain.zkt.R;
import com.app.domain.zkt.adapter.SpaceItemDecoration;
import com.app.domain.zkt.adapter.main.PriceAdapter;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.NewVipBean;
import com.app.domain.zkt.bean.NoticAdapter;
import com.app.domain.zkt.bean.Price;
import com.app.domain.zkt.bean.UserBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.DateUtil;
import com.app.domain.zkt.util.ValidateUtil;
import com.app.domain.zkt.util.wechat.WechatManager;
import com.app.domain.zkt.util.wechat.model.ResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.library.view.BulletinView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.image_top_back)
    ImageView imageTopBack;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.list_price)
    RecyclerView listPrice;
    @BindView(R.id.image_avatar)
    ImageView imageAvatar;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.text_user_id)
    TextView textUserId;
    @BindView(R.id.text_user_tip)
    TextView textUserTip;
    @BindView(R.id.btn_wx_pay)
    LinearLayout btnWxPay;
    @BindView(R.id.btn_zfb_pay)
    LinearLayout btnZfbPay;
    @BindView(R.id.text_totel_pay)
    TextView textTotelPay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_vip_tip)
    Button btnVipTip;

    private PriceAdapter priceAdapter;
    /**
     * Stays 0 until a pay-method button is tapped; btn_zfb_pay sets 1 and btn_wx_pay sets 2, and
     * btn_pay branches on this value.
     */
    private int payType;
    /**
     * Assigned from VipUtil.getCurrentUser() after each successful profile load; showUserInfo
     * dereferences it, so it must not be called before that.
     */
    private UserBean user;
    /**
     * Handed to the adapter at construction; loadPrices later swaps the adapter's data through
     * setNewData.
     */
    private ArrayList<Price> priceList = new ArrayList<>();
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private NoticAdapter noticAdapter;
    /**
     * Replaced by a freshly parsed list on every successful bulletin fetch.
     */
    private ArrayList<NewVipBean> vipList;
    @BindView(R.id.bulletin_view)
    BulletinView mBulletinView;

    @Override
    protected void initData() {
        textTopTitle.setText("会员中心");
        priceAdapter = new PriceAdapter(priceList);
        // The tapped position i is passed to selectPrice, and getSelectedPrice() is then read back
        // to fill the total label; tapping the third cell gives i = 2.
        priceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                priceAdapter.selectPrice(i);
                textTotelPay.setText(priceAdapter.getSelectedPrice().getPrice() + "");
            }
        });
        listPrice.setLayoutManager(new GridLayoutManager(this, 3));
        // The 10 dp spacing is converted to pixels before being handed to the decoration.
        listPrice.addItemDecoration(new SpaceItemDecoration(dp2px(10)));
        listPrice.setAdapter(priceAdapter);
        loadPrices();
    }

    private void loadPrices() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", VipUtil.getToken());
        ApiEndpoints.requestVipRules(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // A null unbinder makes the callback return before it touches the adapter or any
                // view.
                if (unbinder == null) return;
                if ("1".equals(result.getCode())) {
                    // The data string is parsed as a JSON array of Price; the adapter's current
                    // list is cleared before the new one is set.
                    List<Price> list = new Gson().fromJson(result.getData(), new TypeToken<ArrayList<Price>>() {
                    }.getType());
                    priceAdapter.getData().clear();
                    priceAdapter.setNewData(list);
                    priceAdapter.notifyDataSetChanged();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    @Override
    protected void initView() {
        loadUserInfo();
        EventBus.getDefault().register(this);
    }

    /**
     * VIP status comes from VipUtil.isVip(), while the expiry is read from user. vip_endtime is a
     * string of seconds, so "1234" becomes 1,234,000 ms before formatting.
     */
    private void showUserInfo() {
        //判断是否是会员
        if (VipUtil.isVip()) {
            btnVipTip.setText("");
            textUserTip.setText("会员到期时间：" + DateUtil.formatMillis(Long.parseLong(user.getVip().getVip_endtime()) * 1000));
            btnVipTip.setBackgroundResource(R.mipmap.viptip);
        } else {
            btnVipTip.setText("普通用户");
            textUserTip.setText("你未购买任何套餐");
            btnVipTip.setBackgroundResource(R.drawable.shape_rectangle_vip_usertip);
        }
        textUserId.setText("" + user.getId());
        textUserName.setText(user.getNickname());

        // The avatar is cropped to a circle and cached on disk with DiskCacheStrategy.ALL.
        Glide.with(this)
                .load(user.getAvatar())
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(new com.bumptech.glide.request.RequestOptions())
                .into(imageAvatar);
    }

    /**
     * Runs from initView and again whenever a ResultBean with code 3 arrives. The parsed profile
     * gets the current token and the login flag before saveUser, and user is then read back from
     * VipUtil rather than taken from the parsed object.
     */
    private void loadUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", VipUtil.getToken());
        ApiEndpoints.requestUserInfo(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (unbinder == null) {
                    return;
                }
                if ("1".equals(result.getCode())) {
                    UserBean info = new Gson().fromJson(result.getData(), UserBean.class);
                    info.setToken(VipUtil.getToken());
                    info.setLogin(true);
                    VipUtil.saveUser(info);
                    user = VipUtil.getCurrentUser();
                    showUserInfo();
                    // Only an empty location in the profile triggers the prompt; OK starts a
                    // single location fix, and the other button has no handler here.
                    if (ValidateUtil.isEmpty(user.getLocation())) {
                        MessageDialog.show((AppCompatActivity) activity, "提示", "为了给您更好的服务，建议您打开定位", "确定", "拒绝").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                startLocation();
                                baseDialog.doDismiss();
                                return true;
                            }
                        });
                    }
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    /**
     * The two pay-method buttons swap their selected and unselected backgrounds so only one
     * appears chosen.
     */
    @OnClick({R.id.image_top_back, R.id.btn_wx_pay, R.id.btn_zfb_pay, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_wx_pay:
                btnZfbPay.setBackgroundResource(R.drawable.shape_rectangle_unselect_pay);
                btnWxPay.setBackgroundResource(R.drawable.shape_rectangle_select_pay);
                payType = 2;
                break;
            case R.id.btn_zfb_pay:
                btnWxPay.setBackgroundResource(R.drawable.shape_rectangle_unselect_pay);
                btnZfbPay.setBackgroundResource(R.drawable.shape_rectangle_select_pay);
                payType = 1;
                break;
            case R.id.btn_pay:
                // Plan selection is checked first, so with no plan chosen the pay method is never
                // examined.
                if (priceAdapter.getSelectedPrice() == null) {
                    showToast("请选择购买的会员套餐");
                    return;
                }
                if (payType == 1) {
                    //支付宝支付：不做处理
                    return;
                } else if (payType == 2) {
                    // The order request carries the type "wechat", the chosen plan's id and the
                    // token; on code "1" the raw data string goes to WechatManager.pay.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("type", "wechat");
                    params.put("vip_rules_id", priceAdapter.getSelectedPrice().getId());
                    params.put("token", VipUtil.getToken());
                    ApiEndpoints.requestBuyVip(this, params, new HttpClient.Callback() {
                        @Override
                        public void onSuccess(ApiResult result) {
                            if (unbinder == null) return;
                            if ("1".equals(result.getCode())) {
                                new WechatManager(activity).pay(result.getData());
                            } else {
                                showToast(result.getMsg());
                            }
                        }

                        @Override
                        public void onError(String message) {
                            showToast(message);
                        }
                    });
                } else {
                    // Reached while payType is still 0, that is, before any pay-method button has
                    // been tapped.
                    showToast("请选择支付方式");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the register call in initView; locationClient exists only if the
        // location prompt was accepted, hence the null check.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * Uses EventBus's default POSTING thread mode. Only code 3 reloads the profile; other codes
     * are ignored.
     */
    @Subscribe
    public void onEventMainThread(ResultBean event) {
        if (event.getCode() == 3) {
            loadUserInfo();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix stores and uploads nothing.
        if (aMapLocation.getErrorCode() != 0) {
            return;
        }
        // On a good fix the city code is stored in Constants.cityCode, and longitude and latitude
        // are posted with the token; both callbacks are empty, so the upload's outcome is not
        // shown.
        Constants.cityCode = aMapLocation.getCityCode();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", VipUtil.getToken());
        params.put("lon", aMapLocation.getLongitude());
        params.put("lat", aMapLocation.getLatitude());
        ApiEndpoints.requestSetAddress(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Any earlier client is destroyed before a new one is made, so accepting the prompt again
     * never leaves two clients running. The options ask for a single high-accuracy fix with an
     * address, Wi-Fi active scanning and mock locations disabled, so onLocationChanged receives
     * one result.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);

        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bulletin is refetched on every resume, not only on first display.
        loadVipList();
    }

    /**
     * Sends an empty parameter map. On code "1" a new NoticAdapter built from the parsed list
     * replaces the bulletin's adapter; other codes and errors leave the previous bulletin in
     * place.
     */
    private void loadVipList() {
        HashMap<String,Object> params = new HashMap<>();
        ApiEndpoints.requestNewVipUsers(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())){
                   vipList = new Gson().fromJson(result.getData(), new TypeToken<ArrayList<NewVipBean>>(){}.getType());
                   noticAdapter = new NoticAdapter(activity,vipList);
                    mBulletinView.setAdapter(noticAdapter);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
