/*
 * Feedback form. Pressing send rejects a blank text with a toast. Otherwise submitSuggestion posts
 * the text and the user's token to the feedback endpoint. A response code of "1" shows a thank-you
 * toast and closes the screen. Any other code shows the server's message, and a request error
 * shows the error text; in both cases the screen stays open with the text kept.
 */
package com.app.domain.zkt.activity;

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
import com.app.domain.zkt.util.ValidateUtil;

import java.util.HashMap;

public class SuggestionActivity extends BaseActivity {
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.edt_send_context)
    EditText edtSendContext;

    @Override
    protected void initData() {
        textTopTitle.setText("意见及建议");
    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_send_msg:
                if (ValidateUtil.isEmpty(edtSendContext.getText().toString())) {
                    showToast("请输入您的意见和建议");
                    // Returning here skips submitSuggestion; the break below ends the case the
                    // same way once the text is present.
                    return;
                }
                submitSuggestion();
                break;
        }
    }

    /**
     * The text is read again from the field when the request is built, so it is whatever the field
     * holds at the moment of the click.
     */
    private void submitSuggestion() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", edtSendContext.getText().toString());
        map.put("token", VipUtil.getToken());
        ApiEndpoints.requestFeedback(this, map, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // The code is compared as the string "1"; any other value, including null, takes
                // the branch that shows the server's message.
                if ("1".equals(result.getCode())) {
                    showToast("提交成功,我们会尽快处理！");
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }
}
