/*
 * Shows the landing page for a cooperation program. The type from the intent chooses which of two
 * invite images fetched from the server is loaded into the background with Glide, using full disk
 * caching. The detail button forwards the same type to AgentDetailActivity, which opens its form
 * in the matching mode.
 */
package com.app.domain.zkt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：代理首页
 */
public class AgentFristActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_to_detail)
    Button btnToDetail;
    @BindView(R.id.iamge_agent_bg)
    ImageView iamgeAgentBg;

    /**
     * 0代表创业者联盟，1代表地区代理
     */
    private int type;

    /**
     * 获取邀请合作的图片
     */
    private void loadInviteImages(){
        HashMap<String,Object> params=new HashMap<>();
        ApiEndpoints.requestInviteImage(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // The callback does nothing when the inherited unbinder field is null.
                if (unbinder==null){
                    return;
                }
                if ("1".equals(result.getCode())){
                    try {
                        JSONObject obj=new JSONObject(result.getData());
                        // Both keys are read before either image is used. If either key is
                        // missing, getString throws, the catch only prints the stack trace, and no
                        // image is loaded even when the other key is present.
                        String agencyImg=obj.getString("agency_invite_img");
                        String entrepreneurImg=obj.getString("entrepreneur_invite_img");
                        // Type 0 uses the entrepreneur image and type 1 the agency image. Any
                        // other type loads nothing.
                        switch (type){
                            case 0:
                                Glide.with(activity).load(entrepreneurImg)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .apply(new RequestOptions())
                                        .into(iamgeAgentBg);
                                break;
                            case 1:
                                Glide.with(activity).load(agencyImg)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .apply(new RequestOptions())
                                        .into(iamgeAgentBg);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored here, so the background stays as the layout sets it.
            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    protected void initData() {
        loadInviteImages();
    }

    @Override
    protected void initView() {
        type=getIntent().getIntExtra("type",0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agentfrist;
    }

    @OnClick({R.id.btn_back, R.id.btn_to_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_to_detail:
                Bundle bundle=new Bundle();
                // The type is sent under the key "type", the same key that AgentDetailActivity
                // reads with a default of 0.
                bundle.putInt("type",type);
                openActivityWithBundle(AgentDetailActivity.class,bundle);
                break;
        }
    }
}
