/*
 * SMS-code login screen. The get-code button checks the typed phone and asks the server to send a
 * "mobilelogin" code. On success it opens VerifyCodeActivity with type 1 and that number. The
 * other buttons open password login or registration, and the help button does nothing. initData
 * and initView are empty, so the screen needs no setup beyond its layout and bindings.
 */
package com.app.domain.zkt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.util.PhoneUtils;
import com.app.domain.zkt.util.ValidateUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginMsgActivity extends BaseActivity {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_get_msg)
    Button btnGetMsg;
    @BindView(R.id.text_to_psw)
    TextView textToPsw;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_help)
    Button btnHelp;

    @OnClick({R.id.btn_get_msg, R.id.text_to_psw, R.id.btn_register, R.id.btn_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_msg://获取验证码
                // An empty input and a number that fails PhoneUtils.isMobile each stop with their
                // own toast; only a valid number reaches requestMsgCode.
                if(ValidateUtil.isEmpty(editPhone.getText().toString())){
                    showToast("手机号码为空，请输入手机号码");
                    return;
                }else {
                    if(PhoneUtils.isMobile(editPhone.getText().toString())){
                        requestMsgCode();
                        return;
                    }else {
                        showToast("请输入正确的手机号码");
                        return;
                    }
                }
            case R.id.text_to_psw://密码登录
                openActivity(LoginPswActivity.class);
                break;
            case R.id.btn_register:
                openActivity(RegisterActivity.class);
                break;
            // Handled but empty, so a tap on help has no effect.
            case R.id.btn_help://帮助
                break;
        }
    }

    private void requestMsgCode(){
        HashMap<String,String> params=new HashMap<>();
        // The text is sent as typed, without trimming; its only caller, onClick, has already
        // checked it with isMobile.
        params.put("mobile",editPhone.getText().toString());
        params.put("event","mobilelogin");
        ApiEndpoints.requestSmsSend(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // Code "1" means the code was sent. Otherwise the server's message is shown and
                // the user stays on this screen.
                if("1".equals(result.getCode())){
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",1);
                    // The number the code was sent to, even if the box changed since.
                    bundle.putString("phone",params.get("mobile"));
                    openActivityWithBundle(VerifyCodeActivity.class,bundle);
                }else {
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
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_msg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
