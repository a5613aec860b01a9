/*
 * Asks the server to send an SMS code before a password change, then hands off to
 * VerifyCodeActivity. The intent extra "type", read in initView, chooses the mode. Mode 1, the
 * default, shows a phone box that the user fills in and sends event "resetpwd". Any other value
 * needs a logged-in user, shows that user's number as fixed text and sends "changepwd". initData
 * lays out the chosen mode, and onClick validates the number and calls requestSmsCode.
 */
package com.app.domain.zkt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.PhoneUtils;
import com.app.domain.zkt.util.ValidateUtil;

import java.util.HashMap;

public class ForgetOrResetPswActivity extends BaseActivity {
    /**
     * Set once by initView. initData and onClick both branch on it, so initView has to run before
     * them.
     */
    private int pageType;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_phone)
    TextView textPhone;

    @OnClick(R.id.btn_get_msg)
    public void onClick() {
        String phone;
        String event;
        // Mode 1 checks the typed text twice, first for empty and then for mobile format, and
        // stops with a toast at the first failure.
        if(pageType==1){//找回密码
            if(ValidateUtil.isEmpty(editPhone.getText().toString())){
                showToast("手机号码为空，请输入手机号码");
                return;
            }
            if(!PhoneUtils.isMobile(editPhone.getText().toString())){
                showToast("请输入正确的手机号码");
                return;
            }
            phone=editPhone.getText().toString();
            event="resetpwd";
        }else {
            if(ValidateUtil.isEmpty(textPhone.getText().toString())){
                showToast("绑定的手机号为空，请联系客服");
                return;
            }
            // In this mode the number comes from the saved user, not from the label text.
            phone=VipUtil.getCurrentUser().getMobile();
            event="changepwd";
        }
        requestSmsCode(phone,event);

    }

    private void requestSmsCode(final String phone,String event){
        HashMap<String,String> params=new HashMap<>();
        params.put("mobile",phone);
        params.put("event",event);
        ApiEndpoints.requestSmsSend(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // Server code "1" means the SMS was sent. Any other code shows the server's
                // message and keeps the user on this screen.
                if("1".equals(result.getCode())){
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",2);
                    bundle.putString("phone",phone);
                    // VerifyCodeActivity gets type 2, the phone, and this screen's pageType under
                    // the key "event", not the event string that was sent to the server.
                    bundle.putInt("event",pageType);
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
        if(pageType==1){
            textTitle.setText("找回账号密码");
            textPhone.setVisibility(View.GONE);
            editPhone.setVisibility(View.VISIBLE);
        }else {
            // Without a saved user this mode cannot fill its label, so it sends the user to the
            // login screen and closes this one.
            if(VipUtil.getCurrentUser()==null){
                showToast("登录失效，请重新登录");
                openActivity(LoginActivity.class);
                finish();
                return;
            }
            textTitle.setText("修改密码");
            textPhone.setVisibility(View.VISIBLE);
            editPhone.setVisibility(View.GONE);
            textPhone.setText("手机号码："+VipUtil.getCurrentUser().getMobile());
        }
    }

    @Override
    protected void initView() {
        pageType=getIntent().getIntExtra("type",1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psw;
    }
}
