/*
 * Shows one trading-area listing that was chosen from a list. initView takes the list item from
 * the "bean" Intent extra. initData uses the item's title for the header and its id to request the
 * full detail, keeping the content layout hidden until a reply arrives. On success the parsed
 * detail fills the image, title, address, phone and introduction, and the VIP banner shows only
 * for non-VIP users; any failure shows a toast and closes the screen. Clicks open the VIP screen
 * or, for VIP users, confirm and then dial the phone number from the loaded detail.
 */
package com.app.domain.zkt.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.TradingDetailBean;
import com.app.domain.zkt.bean.TradingListBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.HashMap;

public class TradingDetailActivity extends BaseActivity {
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.iamge_traing)
    ImageView iamgeTraing;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_loction)
    TextView textLoction;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.btn_vip)
    Button btnVip;
    @BindView(R.id.layout_vip)
    LinearLayout layoutVip;
    @BindView(R.id.btn_phone)
    LinearLayout btnPhone;
    @BindView(R.id.layout_base)
    RelativeLayout layoutBase;

    //参数
    private TradingListBean.DataBean listItem;// 列表中选中项

    /**
     * Null until the detail request succeeds. The dial dialog reads its number from here.
     */
    private TradingDetailBean detailBean;

    @Override
    protected void initData() {
        // Hidden so the empty template is not shown while loading. onSuccess shows it again
        // whatever code comes back.
        layoutBase.setVisibility(View.GONE);

        textTopTitle.setText(listItem.getTitle());

        loadDetail();
    }

    private void loadDetail() {
        //拼接请求参数
        HashMap<String, String> params = new HashMap<>();
        // Concatenating with "" turns the id into a string for the parameter map, e.g. 42 becomes
        // "42".
        params.put("id", "" + listItem.getId());
        params.put("token", VipUtil.getToken());

        //请求详情
        ApiEndpoints.requestTradingDetail(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // Made visible before the code check, so a failed load also shows the layout just
                // before finish closes the screen.
                layoutBase.setVisibility(View.VISIBLE);

                if ("1".equals(result.getCode())) {
                    Gson gson = new Gson();

                    //解析json数据
                    detailBean = gson.fromJson(result.getData(), TradingDetailBean.class);

                    //加载网络图片填充数据
                    Glide.with(activity).load(detailBean.getImage())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)) //磁盘缓存
                            .apply(new RequestOptions())
                            .into(iamgeTraing);

                    textInfo.setText(detailBean.getIntroduction());

                    //开通会员
                    if (!VipUtil.isVip()) {
                        layoutVip.setVisibility(View.VISIBLE);
                    } else {
                        layoutVip.setVisibility(View.GONE);
                    }

                    textTitle.setText(detailBean.getTitle());
                    textLoction.setText(detailBean.getAddress());
                    textPhone.setText(detailBean.getPhone());
                } else {
                    // Any code other than "1", like the network error below, closes the screen
                    // because there is nothing to show.
                    showToast("数据加载失败！");
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                showToast("数据加载失败！");
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        //接收传递参数
        listItem = (TradingListBean.DataBean) getIntent().getSerializableExtra("bean");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traing_detail;
    }

    @OnClick({R.id.image_top_back, R.id.layout_vip, R.id.btn_vip, R.id.btn_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back://返回关闭当前界面
                finish();
                break;
            // The button and the banner layout both open VipActivity.
            case R.id.btn_vip:
            case R.id.layout_vip://开通vip
                openActivity(VipActivity.class);
                break;
            case R.id.btn_phone://拨打电话
                // Non-VIP users get a prompt instead. Its "充值" opens VipActivity, so the dialer
                // is never reached from here.
                if (!VipUtil.isVip()) {
                    com.kongzue.dialog.v3.MessageDialog.show((AppCompatActivity) activity, "提示", "该功能需要vip才能使用，是否开通vip进行使用", "充值", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    baseDialog.doDismiss();
                                    openActivity(VipActivity.class);

                                    return true;
                                }
                            });

                    return;
                }

                // For VIP users, a confirm dialog shows the number. Only "拨打" calls
                // PhoneUtils.callPhone, and the dialog is dismissed after the call is started.
                com.kongzue.dialog.v3.MessageDialog.show((AppCompatActivity) activity, "提示", "是否拨打号码：" + detailBean.getPhone(), "拨打", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                PhoneUtils.callPhone(activity, detailBean.getPhone());

                                baseDialog.doDismiss();
                                return true;
                            }
                        });
                break;
        }
    }
}
