/*
 * Offers ways to renew: back closes the screen, one button opens VipActivity, and the call button
 * shows a prompt dialog with call and cancel buttons. Clicks reach onClick through the view
 * binding.
 */
package com.app.domain.zkt.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.base.BaseActivity;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

public class ReVipActivity extends BaseActivity {

    @BindView(R.id.text_top_title)
    TextView textTopTitle;

    @Override
    protected void initData() {
        // The title is set in initData; the view field is filled by the binding.
        textTopTitle.setText("选择续费路径");
    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_re_vip;
    }

    @OnClick({R.id.image_top_back, R.id.btn_goto_vip,R.id.btn_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_goto_vip:
                openActivity(VipActivity.class);
                break;
            case R.id.btn_call:
                // The cast assumes that the activity field from BaseActivity holds an
                // AppCompatActivity, which MessageDialog.show needs here.
                MessageDialog.show((AppCompatActivity) activity, "提示", "是否联系创业者进行续费", "拨打", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                return true;
                            }
                        });

        }
    }
}
