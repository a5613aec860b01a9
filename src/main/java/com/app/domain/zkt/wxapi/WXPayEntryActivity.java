/*
 * Activity that the WeChat SDK opens with payment results. handleIntent, called from onCreate and
 * onNewIntent, routes each response to onResp, which acts only on pay responses. Success is posted
 * on the default EventBus as a ResultBean with code 3, while cancellation and other errors only
 * pass a message to ToastUtil.show.
 */
package com.app.domain.zkt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.domain.zkt.util.wechat.model.ResultBean;
import com.app.domain.zkt.util.LogUtil;
import com.app.domain.zkt.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // getIntent now returns this newest intent, and it reuses the api created in onCreate.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.errorWithTag("WXPayEntryActivity-----------onResp", resp.getType() + "   ");
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 means success and -2 means the user cancelled payment. Any other nonzero
            // code shows a parameter-error message. No event is posted for failures, so
            // subscribers only hear about successful payments.
            if (resp.errCode == 0) {
                ResultBean resultBean = new ResultBean();
                resultBean.setCode(3);
                EventBus.getDefault().post(resultBean);
            } else {
                String str;
                if (resp.errCode == -2) {
                    str = "您已取消付款!";
                } else {
                    str = "参数错误";
                }
                ToastUtil.show(str);
            }
        }
        // Closes after each response, whatever its type or outcome.
        finish();
    }
}
