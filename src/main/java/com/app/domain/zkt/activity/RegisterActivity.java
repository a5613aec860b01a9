/*
 * Phone entry screen for SMS login. It checks the number, asks the server for an SMS code and, on
 * success, opens VerifyCodeActivity with type 1 and the phone. The login button switches to
 * password login and finishes this screen. The agreement line under the form has two tappable
 * spans, handled by AgreementSpan.
 */
package com.app.domain.zkt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_get_msg)
    Button btnGetMsg;
    @BindView(R.id.text_tip)
    TextView textTip;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_help)
    Button btnHelp;

    @Override
    protected void initData() {
        // The span offsets are hard-coded: [6,15) covers 《找客户用户协议》 including its brackets, and
        // [16,22) covers 《隐私政策》, so any change to this text needs new offsets.
        String agreementText = "登录代表同意《找客户用户协议》、《隐私政策》，并授权使用你的找客通账号信息";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreementText);
        spannableStringBuilder.setSpan(new AgreementSpan(1), 6, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AgreementSpan(2), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Spans receive clicks only with LinkMovementMethod; the transparent highlight hides the
        // tap background.
        textTip.setMovementMethod(LinkMovementMethod.getInstance());
        textTip.setHighlightColor(Color.TRANSPARENT);
        textTip.setText(spannableStringBuilder);
    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.btn_get_msg, R.id.btn_login, R.id.btn_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_msg:
                String error = null;
                // The empty check runs first so the user sees the specific message; error stays
                // null only on the path that sends the request.
                if (ValidateUtil.isEmpty(editPhone.getText().toString())) {
                    error = "手机号码为空，请输入手机号码";
                } else if (!PhoneUtils.isValidPhone(editPhone.getText().toString())) {
                    error = "请输入正确的手机号码";
                } else {
                    requestSmsCode();
                }
                if (error != null)
                    showToast(error);
                break;
            case R.id.btn_login:
                openActivity(LoginPswActivity.class);
                finish();
                break;
        }
    }

    private void requestSmsCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", editPhone.getText().toString());
        // The request is sent with the event name mobilelogin alongside the raw text of the phone
        // field.
        params.put("event", "mobilelogin");
        ApiEndpoints.requestSmsSend(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // Only code 1 moves on; any other code shows the server's message and keeps the
                // user here.
                if ("1".equals(result.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    // The phone is read again when the response arrives, so an edit made while the
                    // request was pending is what gets forwarded.
                    bundle.putString("phone", editPhone.getText().toString());
                    openActivityWithBundle(VerifyCodeActivity.class, bundle);
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
            }
        });

    }

    private class AgreementSpan extends ClickableSpan {
        /**
         * 1 marks the first span and 2 the second, as set in initData.
         */
        private final int type;

        public AgreementSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            switch (type) {
                case 1:
                    showToast("1");
                    break;
                case 2:
                    showToast("2");
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
        }
    }

}
