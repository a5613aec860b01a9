/*
 * Binds a phone number to an account identified by a token that the launching Intent supplies,
 * then logs in with the fresh token that the server returns. initView reads the token and initData
 * sets the title. onClick checks the inputs: the code button starts a 60-second countdown and
 * requests a bind SMS, and the bind button submits mobile, captcha and token. A response with code
 * "1" carries a new token, and loginWithToken uses it to fetch the user, store it through VipUtil,
 * open MainActivity and close this screen.
 */
package com.app.domain.zkt.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.app.domain.zkt.bean.UserBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.CodeCountDownTimer;
import com.app.domain.zkt.util.PhoneUtils;
import com.app.domain.zkt.util.ValidateUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherLoginBindActivity extends BaseActivity {
  @BindView(R.id.text_top_title) TextView textTopTitle;
  @BindView(R.id.edt_phone) EditText edtPhone;
  @BindView(R.id.tvGetNum) TextView tvGetNum;
  @BindView(R.id.edt_code) EditText edtCode;
  @BindView(R.id.image_top_back) ImageView imageTopBack;
  @BindView(R.id.ll_title_bar) LinearLayout llTitleBar;
  @BindView(R.id.text_top_right) TextView textTopRight;
  /**
   * Taken from the Intent extra "token" in initView; it is null if the extra is absent and is sent
   * as-is in the bind request.
   */
  private String token;

  @OnClick({
      R.id.tvGetNum, R.id.image_top_back, R.id.btn_bind_phone
  }) public void onClick(View view) {
    // Validation branches store their message here instead of showing it directly; it stays empty
    // on the network paths and on back, so no toast is shown for those.
    String tip = "";
    switch (view.getId()) {
      case R.id.tvGetNum:
        if (!ValidateUtil.isEmpty(edtPhone.getText().toString())) {
          if (PhoneUtils.isMobileNumber(
              edtPhone.getText().toString())) {
            // Counts down 60000 ms in 1000 ms ticks on tvGetNum. It starts before the SMS request,
            // so it keeps running even if sending fails.
            CodeCountDownTimer timer =
                new CodeCountDownTimer(this, tvGetNum, 60000,
                    1000);
            timer.start();
            //发送绑定手机号验证码
            sendBindCode();
          } else {
            tip = "请输入正确的手机号码";
          }
        } else {
          tip = "手机号码为空，请输入手机号码";
        }
        break;
      case R.id.btn_bind_phone:
        if (!ValidateUtil.isEmpty(edtPhone.getText().toString())) {
          if (PhoneUtils.isMobileNumber(
              edtPhone.getText().toString())) {
            // The code must be exactly 6 characters: "12345" or "1234567" falls through to the
            // request for a 6-digit code, and only a 6-character entry is submitted.
            if (!ValidateUtil.isEmpty(edtCode.getText().toString()) && edtCode.getText().length() == 6) {
              final HashMap<String, Object> params = new HashMap<>();
              params.put("mobile", edtPhone.getText().toString());
              params.put("captcha", edtCode.getText().toString());
              params.put("token", token);
              ApiEndpoints.requestBindMobile(this, params, new HttpClient.Callback() {
                @Override public void onSuccess(ApiResult result) {
                  // The server reports success as the string code "1"; any other code shows the
                  // server's own message.
                  if ("1".equals(result.getCode())) {
                    showToast("手机号绑定成功!");
                    String newToken = "";
                    try {
                      // The data string must be a JSON object with a "token" key. If parsing
                      // fails, only a stack trace is printed, so the success toast has already
                      // appeared but no login follows.
                      JSONObject jsonObject = new JSONObject(result.getData());
                      newToken = jsonObject.getString("token");
                      loginWithToken(newToken);
                    } catch (JSONException e) {
                      e.printStackTrace();
                    }
                  } else {
                    showToast(result.getMsg());
                  }
                }

                @Override public void onError(String error) {
                  showToast(error);
                }
              });
            } else {
              tip = "请输入6位短信验证码";
            }
          } else {
            tip = "请输入正确的手机号码";
          }
        } else {
          tip = "手机号码为空，请输入手机号码";
        }
        break;
      case R.id.image_top_back:
        finish();
        break;
      default:
        break;
    }
    if (!TextUtils.isEmpty(tip)) {
      showToast(tip);
    }
  }

  @Override protected void initData() {
    textTopTitle.setText("绑定手机号");
  }

  @Override public int getLayoutId() {
    return R.layout.activity_other_login_bind;
  }

  @Override protected void initView() {
    token = getIntent().getStringExtra("token");
  }

  /**
   * The "event" value "bind" tells the SMS endpoint what the code is for. The server message is
   * shown whatever code it returns.
   */
  private void sendBindCode() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("mobile", edtPhone.getText().toString());
    params.put("event", "bind");
    ApiEndpoints.requestSmsSend(this, params, new HttpClient.Callback() {
      @Override public void onSuccess(ApiResult result) {
        showToast(result.getMsg());
      }

      @Override public void onError(String error) {
        showToast(error);
      }
    });
  }

  /**
   * The parameter shadows the token field: the bean receives the new token from the bind response,
   * not the one from the Intent.
   */
  private void loginWithToken(String token) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("token", token);
    ApiEndpoints.requestUserInfo(this, params, new HttpClient.Callback() {
      @Override public void onSuccess(ApiResult result) {
        if ("1".equals(result.getCode())) {
          UserBean bean = new Gson().fromJson(result.getData(),
              UserBean.class);
          bean.setToken(token);
          bean.setLogin(true);
          VipUtil.saveUser(bean);
          // finish() after starting MainActivity removes this screen from the back stack, so Back
          // does not return to the bind form.
          openActivity(MainActivity.class);
          finish();
        } else {
          showToast(result.getMsg());
        }
      }

      @Override public void onError(String error) {
        showToast(error);
      }
    });
  }
}
