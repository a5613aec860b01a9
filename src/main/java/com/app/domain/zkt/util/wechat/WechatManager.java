/*
 * Wraps the WeChat open SDK. The constructor creates and registers the API, login sends an
 * authorization request, and pay turns a server JSON order into a payment request.
 */
package com.app.domain.zkt.util.wechat;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WechatManager {
    private Activity activity;
    final IWXAPI api;

    public WechatManager(final Activity context) {
        activity = context;
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void login(Activity context) {
        // The state value is the package name followed by the current time in milliseconds, so
        // each login request gets a distinct value.
        final String state = context.getPackageName() +
                String.valueOf(System.currentTimeMillis());
        // If the WeChat app is not installed, a long toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);


    }

    public void pay(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Any response that contains retcode is treated as an error and its retmsg is shown;
            // otherwise every field listed below is required.
            if (null != jsonObject && !jsonObject.has("retcode")) {
                PayReq req = new PayReq();
                req.appId = jsonObject.getString("appid");
                req.partnerId = jsonObject.getString("partnerid");
                req.prepayId = jsonObject.getString("prepayid");
                req.nonceStr = jsonObject.getString("noncestr");
                req.timeStamp = jsonObject.getString("timestamp");
                req.packageValue = jsonObject.getString("package");
                req.sign = jsonObject.getString("sign");
                req.extData = "app data";
                Boolean bResult = api.sendReq(req);
            } else {
                Log.d("PAY_GET", "返回错误" + jsonObject.getString("retmsg"));
                Toast.makeText(activity, "返回错误" + jsonObject.getString("retmsg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(activity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
