/*
 * Sets a new password for the phone passed in the intent, using the captcha code also passed in.
 * Event 1 sends a reset request, and event 2 sends a change request that also carries the stored
 * token. On code 1 either path shows the message, finishes the activities tracked by
 * ActivityStack, clears the stored user and opens password login. On any other code or an error it
 * shows a toast and stays.
 */
package com.app.domain.zkt.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.base.manager.ActivityStack;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.PasswordEncoder;

import java.util.HashMap;

public class ResetPswActivity extends BaseActivity {

    @BindView(R.id.text_username)
    TextView textUsername;
    @BindView(R.id.edit_psw)
    EditText editPsw;

    /**
     * Read from the event extra with default 0; only 1 and 2 send a request, so any other value
     * makes the reset button do nothing.
     */
    private int eventType;
    private String phone;
    private String captchaCode;

    /**
     * 密码重置
     */
    private void resetPassword() {
        if (eventType == 1) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            // The typed password goes through PasswordEncoder.encode before it is sent.
            params.put("newpassword", PasswordEncoder.encode(editPsw.getText().toString()));
            params.put("captcha", captchaCode);
            ApiEndpoints.requestResetPassword(this, params, new HttpClient.Callback() {
                @Override
                public void onSuccess(ApiResult result) {
                    if ("1".equals(result.getCode())) {
                        showToast(result.getMsg());
                        // The login screen is opened only after finishAllActivities, so it is not
                        // among the screens that call closes.
                        ActivityStack.getInstance().finishAllActivities();
                        VipUtil.clearUser();
                        openActivity(LoginPswActivity.class);
                        finish();
                    } else {
                        showToast(result.getMsg());
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    showToast(errorMsg);
                }
            });
        } else if (eventType == 2) {
            HashMap<String, String> params = new HashMap<>();
            // The token comes from VipUtil, so this path uses the currently stored user's session.
            params.put("token", VipUtil.getToken());
            params.put("mobile", phone);
            params.put("newpassword", PasswordEncoder.encode(editPsw.getText().toString()));
            params.put("captcha", captchaCode);
            ApiEndpoints.requestChangePassword(this, params, new HttpClient.Callback() {
                @Override
                public void onSuccess(ApiResult result) {
                    if ("1".equals(result.getCode())) {
                        showToast(result.getMsg());
                        ActivityStack.getInstance().finishAllActivities();
                        VipUtil.clearUser();
                        openActivity(LoginPswActivity.class);
                        finish();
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
    }

    @Override
    protected void initData() {
        // Shows phone as read by initView, so it relies on initView having run first; without that
        // the text would end in null.
        textUsername.setText("更改账号：" + phone);
    }

    @Override
    protected void initView() {
        // Captures the three values that resetPassword sends.
        captchaCode = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        eventType = getIntent().getIntExtra("event",0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @OnClick(R.id.btn_reset)
    public void onClick() {
        resetPassword();
    }
}
