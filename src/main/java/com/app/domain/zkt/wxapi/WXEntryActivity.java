/*
 * Activity that the WeChat SDK opens with the results of share and login requests. It forwards
 * each result to the rest of the app as a ResultBean on the default EventBus, then closes.
 * onCreate and onNewIntent pass the intent to IWXAPI.handleIntent, which calls back onReq or
 * onResp on this instance. Subscribers tell the results apart by code: 1 for login and 2 for
 * share.
 */
package com.app.domain.zkt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.domain.zkt.util.wechat.model.ResultBean;
import com.app.domain.zkt.util.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.errorWithTag("WXEntryActivity----------onCreate", "onCreate");
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Registered with the same app id that is passed to createWXAPI.
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent. This relies on api already existing
        // from onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are only logged.
        LogUtil.errorWithTag("WXEntryActivity----------onReq", baseReq.getType() + "   ");
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.errorWithTag("WXEntryActivity-----------onResp", resp.getType() + "   ");

        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//分享
			ResultBean resultBean = new ResultBean();
			resultBean.setCode(2);
			EventBus.getDefault().post(resultBean);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//登录
            // The cast holds because auth responses are SendAuth.Resp. The auth code travels in
            // the message field for the login subscriber.
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
            final String code = sendAuthResp.code;
			ResultBean resultBean = new ResultBean();
			resultBean.setCode(1);
			resultBean.setMessage(code);
			EventBus.getDefault().post(resultBean);
        }
        // Finishes after every response, including types not matched above, so the activity never
        // stays on screen.
        finish();

    }


}
