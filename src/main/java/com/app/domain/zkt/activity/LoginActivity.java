/*
 * Login landing screen. Three buttons open password login or SMS-code login, or start WeChat
 * login, and a tip line links to two agreement pages that are fetched from the server. initView
 * registers with the default EventBus and starts repeating location updates, and onDestroy undoes
 * both. The WeChat result comes back as a ResultBean event, and its message is traded for a token.
 * That token either logs the user in through loginByToken, which saves the user and opens
 * MainActivity, or goes to OtherLoginBindActivity when the account is not bound. Each successful
 * location fix updates the shared Constants.cityCode.
 */
package com.app.domain.zkt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.domain.zkt.Constants;
import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.UserBean;
import com.app.domain.zkt.util.wechat.model.ResultBean;
import com.app.domain.zkt.util.wechat.WechatManager;
import com.app.domain.zkt.map.VipUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.text_tip)
    TextView textTip;

    /**
     * True while no third-party login request is in flight. onEventMainThread clears it before
     * sending, and both callbacks set it back.
     */
    private boolean loginIdle=true;

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    @OnClick({R.id.btn_pswlogin, R.id.btn_wx_login, R.id.btn_msg_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pswlogin://账户密码登录
                openActivity(LoginPswActivity.class);
                break;
            case R.id.btn_wx_login://微信登录
                // WechatManager gets the activity twice, as its context and as the caller of
                // login; the outcome arrives later through onEventMainThread.
                new WechatManager(this).login(this);
                break;
            case R.id.btn_msg_login://验证码登录
                openActivity(LoginMsgActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        // Offsets are char indices. The first 《 is at 6, so span 1 covers 6..12, the six chars of
        // the first bracketed title. Span 2 starts one char later, past the 、 at 12, and covers
        // 13..19. If the text changes, these numbers have to be recounted.
        SpannableStringBuilder spannableString=new SpannableStringBuilder("登录代表同意《用户协议》、《隐私政策》，并授权使用你的找客通账号信息");
        AgreementSpan agreementSpan1=new AgreementSpan(1);
        spannableString.setSpan(agreementSpan1,6,6+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AgreementSpan agreementSpan2=new AgreementSpan(2);
        spannableString.setSpan(agreementSpan2,6+7,6+7+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans, and the transparent
        // highlight stops the tapped span from being tinted.
        textTip.setMovementMethod(LinkMovementMethod.getInstance());
        textTip.setHighlightColor(Color.TRANSPARENT);
        textTip.setText(spannableString);
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy; without this call the WeChat ResultBean is never
        // received.
        EventBus.getDefault().register(this);
        initLocation();
    }

    /**
     * Location keeps running every 2000 ms, until the screen is destroyed, because setOnceLocation
     * is false.
     */
    private void initLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stopping first ends the updates before the client releases its resources.
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultBean resultBean){
        // Only code 1 is handled; any other ResultBean is ignored without a toast.
        if(resultBean.getCode()==1){
            HashMap<String,String> params=new HashMap<>();
            params.put("platform","app_weixin");
            params.put("code",resultBean.getMessage());
            // A second result that arrives while a request is pending is dropped, so only one
            // login call runs at a time.
            if(!loginIdle){
                return;
            }
            loginIdle=false;
            ApiEndpoints.requestThirdPartyLogin(this, params, new HttpClient.Callback() {
                @Override
                public void onSuccess(ApiResult result) {
                    if("1".equals(result.getCode())){
                        try {
                            JSONObject jsonObject=new JSONObject(result.getData());
                            // getString throws JSONException if a key is missing. In that case the
                            // stack trace is printed, no screen opens, and loginIdle is still
                            // reset below.
                            String isBind=jsonObject.getString("is_bind");
                            String token=jsonObject.getString("token");
                            // An is_bind of "1" logs in straight away with the token; any other
                            // value carries the token to the binding screen.
                            if("1".equals(isBind)){//已经绑定
                                loginByToken(token);
                            }else {
                                Bundle bundle=new Bundle();
                                bundle.putString("token",token);
                                openActivityWithBundle(OtherLoginBindActivity.class,bundle);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        showToast(result.getMsg());
                    }
                    // Reset after both branches so that a later WeChat attempt can go through.
                    loginIdle=true;
                }

                @Override
                public void onError(String error) {
                    showToast(error);
                    loginIdle=true;
                }
            });
        }
    }

    private void loginByToken(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiEndpoints.requestUserInfo(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    // If the base class's unbinder is null, the response is dropped without saving
                    // the user or opening a screen.
                    if (unbinder == null) {
                        return;
                    }
                    UserBean userBean = new com.google.gson.Gson().fromJson(result.getData(), UserBean.class);
                    // The token is not read from the user-info JSON; the one passed in is set on
                    // the bean before it is saved.
                    userBean.setToken(token);
                    userBean.setLogin(true);
                    VipUtil.saveUser(userBean);
                    openActivity(MainActivity.class);
                    showToast("登陆成功");
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Runs on every fix, so Constants.cityCode holds the latest city code; a failed fix keeps it.
        if(aMapLocation.getErrorCode()==0)
            Constants.cityCode=aMapLocation.getCityCode();
    }

    /**
     * Type 1 or 2 picks which agreement loadAgreement fetches; any other value makes the span do
     * nothing.
     */
    private class AgreementSpan extends ClickableSpan{
        private final int type;

        public AgreementSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            switch (type) {
                case 1:
                    loadAgreement(1);
                    break;
                case 2:
                    loadAgreement(2);
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
        }
    }

    private void loadAgreement(final int type){
        HashMap<String,Integer> params=new HashMap<>();
        // The span type is sent as the server's agreement id, and it also picks the page title
        // below.
        params.put("id",type);
        ApiEndpoints.requestProtocol(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if("1".equals(result.getCode())){
                    try {
                        JSONObject jsonObject=new JSONObject(result.getData());
                        String url=jsonObject.getString("url");
                        Bundle bundle=new Bundle();
                        bundle.putString("title",type==1?"用户协议":"隐私政策");
                        bundle.putString("jumpUrl",url);
                        openActivityWithBundle(WebviewActivity.class,bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    // A non-"1" code and a network error show the same fixed toast, without the
                    // server's message.
                    showToast("协议获取失败");
                }
            }

            @Override
            public void onError(String error) {
                showToast("协议获取失败");
            }
        });
    }

    /**
     * Left empty; nothing on this screen reacts to pointer capture.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
