/*
 * Customer service page. Back closes it and one button opens SuggestionActivity. The other button
 * asks the server for the service page address and shows that address in WebviewActivity.
 */
package com.app.domain.zkt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustServiceActivity extends BaseActivity {

    @BindView(R.id.text_top_title)
    TextView textTopTitle;

    @OnClick({R.id.image_top_back, R.id.btn_my_lx, R.id.btn_suggestion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_suggestion:
                openActivity(SuggestionActivity.class);
                break;
            case R.id.btn_my_lx:
                openCustService();
                break;
        }
    }

    /**
     * 获取客服页面地址并在网页中打开
     */
    private void openCustService() {
        // The request carries only type=service. The reply's data is expected to be a JSON object
        // string with a url field.
        Map<String, String> params = new HashMap<>();
        params.put("type", "service");
        ApiEndpoints.requestPage(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // Only code "1" counts as success. Any other code shows the server's msg as a
                // toast and opens nothing.
                if ("1".equals(result.getCode())) {
                    try {
                        // If data is not valid JSON or lacks url, the JSONException is caught and
                        // only printed. The tap then ends with no new screen and no message.
                        JSONObject jsonObject = new JSONObject(result.getData());
                        String url = jsonObject.getString("url");
                        Bundle bundle = new Bundle();
                        // WebviewActivity receives the address under the key jumpUrl.
                        bundle.putString("jumpUrl", url);
                        openActivityWithBundle(WebviewActivity.class, bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Request failures show the message passed back by the client as a toast.
                showToast(msg);
            }
        });

    }

    @Override
    protected void initData() {
        textTopTitle.setText("客服");
    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cust_service;
    }

}
