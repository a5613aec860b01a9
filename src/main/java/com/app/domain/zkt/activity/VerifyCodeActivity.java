/*
 * Drives SMS-code entry for a phone number. The launching Intent supplies type, phone and event,
 * and initData starts a 60-second resend countdown, watches the clipboard for a six-digit number
 * and waits for the code view to report a complete entry. With type 1 the code is posted to the
 * mobile login endpoint, and the returned token is exchanged for the user profile, which is saved
 * through VipUtil before MainActivity opens. With type 2 the phone, code and event go to
 * ResetPswActivity with no server check here. The canResend flag, driven by the countdown, gates
 * the resend click.
 */
package com.app.domain.zkt.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.UserBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.DeviceUtils;
import com.app.domain.zkt.util.ValidateUtil;
import com.app.domain.zkt.view.VerifyCodeView;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码界面
 */
public class VerifyCodeActivity extends BaseActivity {

    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.text_count)
    TextView textCount;
    @BindView(R.id.layout_code)
    LinearLayout layoutCode;

    private String phone;
    /**
     * Defaults to 1 when the Intent has no type extra; any other value makes both the completion
     * handler and the resend click do nothing.
     */
    private int type;//1:手机登录获取的验证码，2：重置密码
    private CountDownTimer countDownTimer;
    /**
     * Starts false and only becomes true in the countdown's onFinish; onClick ignores taps while
     * it is false.
     */
    private boolean canResend;
    /**
     * Read with default 0; for type 2 a value of 1 selects the resetpwd SMS event and anything
     * else selects changepwd, and it is forwarded to ResetPswActivity.
     */
    private int event;

    @Override
    protected void initData() {
        // Starting at once keeps resend disabled for the first 60 seconds the screen is open.
        startCountDown();
        listenClipboard();
        // Only a complete entry triggers work; the incomplete callback is empty.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.OnInputCompleteListener() {
            @Override
            public void onInputComplete() {
                onCodeInputComplete();
            }

            @Override
            public void onInputIncomplete() {
            }
        });
    }

    /**
     * Asks the server to send a new SMS for phone under the given event name. Only result code "1"
     * restarts the countdown, whose first tick sets canResend back to false, so a failed send
     * leaves the resend link active.
     */
    private void requestCode(String event) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("event", event);
        ApiEndpoints.requestSmsSend(this, params, new HttpClient.Callback() {

            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    showToast(result.getMsg());
                    startCountDown();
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

    /**
     * Second login step: fetches the profile for the token returned by verifyCode. The saved user
     * gets that token and login set to true; MainActivity is opened before finish(), so Back does
     * not return to code entry.
     */
    private void loginByToken(final String token) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        ApiEndpoints.requestUserInfo(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    UserBean user = new Gson().fromJson(result.getData(), UserBean.class);
                    user.setToken(token);
                    user.setLogin(true);
                    VipUtil.saveUser(user);
                    VerifyCodeActivity.this.openActivity(MainActivity.class);
                    showToast("登陆成功");
                    finish();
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

    private void onCodeInputComplete() {
        switch (type) {
            //验证登录
            case 1:
                verifyCode();
                break;
            case 2://重置密码
                goResetPassword();
                break;
        }
    }

    /**
     * Cancels any running timer before creating a new one so two timers never write to textCount
     * at once. Ticks every second for 60 seconds; with 45,300 ms left the label shows 45 because
     * integer division drops the remainder.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                textCount.setText(millisUntilFinished / 1000 + "秒后，重新发送");
                textCount.setTextColor(getResources().getColor(R.color.white));
                canResend = false;
            }

            @Override
            public void onFinish() {
                // The only place canResend becomes true, which re-enables the resend tap.
                textCount.setText("没收到短信验证码?,点击重新获取");
                textCount.setTextColor(getResources().getColor(R.color.line_color));
                canResend = true;
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Missing extras fall back to type 1 and event 0; phone has no default and stays null if
        // absent.
        type = intent.getIntExtra("type", 1);
        phone = intent.getStringExtra("phone");
        event = intent.getIntExtra("event", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verifycode;
    }

    /**
     * The raw entry from verifyCodeView is forwarded with phone and event; this screen does not
     * finish, so Back returns here.
     */
    private void goResetPassword() {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("code", verifyCodeView.getEditContent());
        bundle.putInt("event", event);

        openActivityWithBundle(ResetPswActivity.class,bundle);
    }

    /**
     * First login step: posts phone, the entered captcha and the device id. On code "1" the data
     * string is parsed as a JSON object and its token field is handed to loginByToken.
     */
    private void verifyCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("captcha", verifyCodeView.getEditContent());
        params.put("device_id", DeviceUtils.getDeviceId(this));
        ApiEndpoints.requestMobileLogin(this, params, new HttpClient.Callback() {

            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        String token = jsonObject.getString("token");
                        loginByToken(token);

                    } catch (JSONException e) {
                        e.printStackTrace();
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

    /**
     * Bound to the countdown label. Type 1 requests a mobilelogin code; type 2 requests resetpwd
     * when event is 1 and changepwd otherwise, so event 0 gives changepwd.
     */
    @OnClick()
    public void onClick() {
        if (canResend) {
            String event;
            switch (type) {
                case 1: {
                    event = "mobilelogin";
                    break;
                }
                case 2://重置密码
                {
                    event = this.event == 1 ? "resetpwd" : "changepwd";
                    break;
                }
                default:
                    return;
            }
            requestCode(event);
        }
    }

    /**
     * Cancelling the timer stops its callbacks from touching textCount after destruction, and
     * removing the listener stops the system clipboard service from calling back into this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        clipboardManager.removePrimaryClipChangedListener(clipListener);
    }


    /**
     * The last clipboard text that passed the six-digit check; once set it is only ever replaced
     * by a newer match, so each later onResume shows the offer again.
     */
    private String clipCode;
    private ClipboardManager clipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    /**
     * Shows a dialog only when the listener has captured a code; its OK button writes the code
     * into verifyCodeView and dismisses the dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!ValidateUtil.isEmpty(clipCode)) {
            MessageDialog.show((AppCompatActivity) activity, "提示", "检测到剪贴板有可以的验证码：" + clipCode + "是否使用", "使用", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    verifyCodeView.setEditText(clipCode);
                    baseDialog.doDismiss();
                    return true;
                }
            });
        }
    }

    /**
     * Only clipboard changes after registration are seen; content already there when the screen
     * opens is not read. Only the first item's text counts, and it must be numeric and exactly 6
     * characters, so "123456" is kept while "12345" and "1234567" are ignored by length.
     */
    private void listenClipboard() {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
                    CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (text != null && ValidateUtil.isNumeric(text.toString()) && text.length() == 6) {
                        clipCode = text.toString();
                    }
                }
            }
        };

        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

}
