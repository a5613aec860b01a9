/*
 * Project cooperation page: the back button closes it, and two buttons both open
 * AgentFristActivity, differing only in the integer "type" extra they pass.
 */
package com.app.domain.zkt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.base.BaseActivity;

public class CooperationActivity extends BaseActivity {

    @BindView(R.id.text_top_title)
    TextView textTopTitle;

    /**
     * Clicks arrive here through the binding. btn_city_agent passes type 1 and btn_startups passes
     * type 0, each in a fresh Bundle holding only that key.
     */
    @OnClick({R.id.image_top_back, R.id.btn_city_agent, R.id.btn_startups})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_city_agent:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivityWithBundle(AgentFristActivity.class, bundle);
                break;
            case R.id.btn_startups:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 0);
                openActivityWithBundle(AgentFristActivity.class, bundle2);
                break;
        }

    }

    @Override
    protected void initData() {
        // Only the fixed title is set; this page loads no other data.
        textTopTitle.setText("项目合作");
    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cooperation;
    }


}
