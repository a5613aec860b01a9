/*
 * Signs a user in with a phone number and password in two network steps. A login click first
 * checks that the phone field is non-empty and passes PhoneUtils.isPhoneNumber. login() then posts
 * the account, encoded password and device id, and a reply with code "1" yields a token.
 * loginWithToken() sends that token to fetch the user profile. Only when that second reply also
 * has code "1" does the code save the profile through VipUtil with the token and a logged-in flag,
 * open MainActivity and finish this screen. Any other code or error shows the returned message as
 * a toast.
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
import com.app.domain.zkt.bean.UserBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.DeviceUtils;
import com.app.domain.zkt.util.PasswordEncoder;
import com.app.domain.zkt.util.PhoneUtils;
import com.app.domain.zkt.util.ValidateUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPswActivity extends BaseActivity {

	@BindView(R.id.edit_phone)
	EditText editPhone;
	@BindView(R.id.edit_psw)
	EditText editPsw;
	@BindView(R.id.btn_forget_psw)
	TextView btnForgetPsw;
	@BindView(R.id.btn_login)
	Button btnLogin;
	@BindView(R.id.btn_register)
	Button btnRegister;
	@BindView(R.id.btn_help)
	Button btnHelp;

	@Override protected void initView() {

	}

	@Override protected void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_loginpsw;
	}

	/**
	 * Shared click handler for the bound buttons, dispatched on the view id; the forget-password
	 * screen receives type 1 in its bundle.
	 */
	@OnClick({R.id.btn_forget_psw, R.id.btn_login, R.id.btn_register, R.id.btn_help})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_forget_psw://忘记密码
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				openActivityWithBundle(ForgetOrResetPswActivity.class, bundle);
				break;
			case R.id.btn_login:
				// Emptiness is checked before format so the user sees the more specific message;
				// either failure returns before any request is sent.
				if (ValidateUtil.isEmpty(editPhone.getText().toString())) {
					showToast("手机号码为空，请输入手机号码");
					return;
				}
				if (!PhoneUtils.isPhoneNumber(editPhone.getText().toString())) {
					showToast("请输入正确的手机号码");
					return;
				}
				login();
				break;
			case R.id.btn_register:
				openActivity(RegisterActivity.class);
				break;
		}
	}

	private void login() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("account", editPhone.getText().toString());
		// The password is sent in the form PasswordEncoder.encode returns, not as typed.
		params.put("password", PasswordEncoder.encode(editPsw.getText().toString()));
		params.put("device_id", DeviceUtils.getDeviceId(this));
		ApiEndpoints.requestLogin(this, params, new HttpClient.Callback() {
			@Override public void onSuccess(ApiResult result) {
				// Code "1" means success and the token is read from the JSON in data; a missing
				// token key or malformed data throws JSONException, which is only printed, so no
				// toast appears and the user stays here.
				if ("1".equals(result.getCode())) {
					try {
						JSONObject jsonObject = new JSONObject(result.getData());
						String token = jsonObject.getString("token");
						loginWithToken(token);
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
	}

	private void loginWithToken(String token) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", token);
		ApiEndpoints.requestUserInfo(this, params, new HttpClient.Callback() {
			@Override public void onSuccess(ApiResult result) {
				// When BaseActivity's unbinder is null, the reply is dropped before any view work,
				// saving or navigation.
				if (unbinder == null) {
					return;
				}
				if ("1".equals(result.getCode())) {
					Gson gson = new Gson();
					// The token from the first step is set on the parsed bean before saving, and
					// finish() comes last so this screen leaves the back stack once MainActivity
					// has been started.
					UserBean userBean = gson.fromJson(result.getData(), UserBean.class);
					userBean.setToken(token);
					userBean.setLogin(true);
					VipUtil.saveUser(userBean);
					openActivity(MainActivity.class);
					showToast("登陆成功");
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
