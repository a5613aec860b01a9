/*
 * Settings screen with four actions: going back, changing the password, logging out and opening
 * the user agreement. Changing the password opens ForgetOrResetPswActivity with "type" set to 2.
 * Logging out asks for confirmation and then sends a logout request without waiting for its
 * answer. It then clears the stored user, finishes the activities held by ActivityStack and opens
 * LoginActivity. The agreement is fetched from the server by id, and the returned URL is opened in
 * WebviewActivity.
 */
package com.app.domain.zkt.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.image_top_back)
    ImageView imageTopBack;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.btn_update_psw)
    LinearLayout btnUpdatePsw;
    @BindView(R.id.btn_loginoff)
    LinearLayout btnLoginoff;

    @Override
    protected void initData() {
        textTopTitle.setText("设置");
    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_update_psw:
                // The receiving screen reads "type" from this bundle; 2 is the value this screen
                // always sends.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                openActivityWithBundle(ForgetOrResetPswActivity.class, bundle);
                break;
            case R.id.btn_loginoff:
                MessageDialog.show((AppCompatActivity) activity, "提示", "是否退出登陆",
                        "注销", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        //注销
                        HashMap<String, Object> map = new HashMap<>();
                        // The token is read before VipUtil.clearUser runs below, so the request
                        // still carries the current user's token.
                        map.put("token", VipUtil.getToken());
                        // Both callbacks are empty, so the outcome of the logout request has no
                        // effect on this screen.
                        ApiEndpoints.requestLogout(activity, map, new HttpClient.Callback() {
                            @Override
                            public void onSuccess(ApiResult result) {

                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                        // This runs right after the request is issued, not in a callback, so the
                        // local logout goes ahead even if the request fails or is still pending.
                        VipUtil.clearUser();
                        // Stacked activities are finished before LoginActivity is opened, so the
                        // new login screen is not among those being closed.
                        ActivityStack.getInstance().finishAllActivities();
                        openActivity(LoginActivity.class);
                        // Returning true lets the dialog complete its OK handling.
                        return true;
                    }

                });
                break;
            // btn_user_xy has no field here; SettingActivity_ViewBinding attaches only a click
            // listener to it.
            case R.id.btn_user_xy:
                fetchAgreement(1);
                break;
        }
    }

    /**
     * Posts the agreement id and, when the response code is "1", reads "url" from the JSON in the
     * response data and passes it as "jumpUrl". For example, data of {"url":"U"} opens
     * WebviewActivity with jumpUrl U.
     */
    private void fetchAgreement(int agreementId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", agreementId);
        ApiEndpoints.requestProtocol(this, map, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // The code is compared as the string "1"; any other code, including null, shows
                // the failure toast.
                if ("1".equals(result.getCode())) {
                    try {
                        // Data that is not a JSON object, or that lacks "url", throws
                        // JSONException. That exception is only printed, so no toast appears and
                        // no screen opens.
                        String urlString = new JSONObject(result.getData()).getString("url");
                        Bundle bundle = new Bundle();
                        bundle.putString("jumpUrl", urlString);
                        openActivityWithBundle(WebviewActivity.class, bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("协议获取失败");
                }
            }

            @Override
            public void onError(String error) {
                showToast("协议获取失败");
            }
        });
    }
}
