/*
 * Shows the current user's list of member accounts fetched from the server, with actions on each
 * row. initData builds a RecyclerView adapter backed by vipList and then requests the list using
 * the stored token. The request callback appends the parsed entries to that same list and shows or
 * hides the empty-state layout. A row's pay button opens MyCodeActivity with the member's id. Its
 * call button asks for confirmation and then dials the member's phone number.
 */
package com.app.domain.zkt.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.adapter.mine.StartUpVipAdapter;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.VipListBean;
import com.app.domain.zkt.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class MyStartUpVipActivity extends BaseActivity {
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    private StartUpVipAdapter adapter;
    /**
     * The adapter is built on this list in initData and loadVipList appends to it, so both work on
     * the same entries.
     */
    ArrayList<VipListBean> vipList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_start_up;
    }

    @Override
    protected void initView() {

    }

    /**
     * Posts the token to the entrepreneur-users endpoint. Only result code "1" counts as success;
     * on success the data JSON is parsed as a list of VipListBean, and any other code or a request
     * error only shows a toast. The callback uses adapter, which initData assigns before calling
     * this method.
     */
    private void loadVipList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", VipUtil.getToken());
        ApiEndpoints.requestEntrepreneurUsers(this, map, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {

                    ArrayList<VipListBean> list = new Gson().fromJson(result.getData(), new TypeToken<ArrayList<VipListBean>>() {
                    }.getType());

                    // Appends rather than replaces. The list starts empty and this is called once,
                    // from initData, so it ends up holding just the fetched entries.
                    vipList.addAll(list);

                    // The empty-state layout shows only when nothing came back: 0 entries gives
                    // VISIBLE, 3 entries gives GONE.
                    layoutNoData.setVisibility(vipList.size() == 0 ? View.VISIBLE : View.GONE);

                    // setNewData receives the very list the adapter was built with;
                    // notifyDataSetChanged then redraws every row.
                    adapter.setNewData(vipList);
                    adapter.notifyDataSetChanged();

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

    @Override
    protected void initData() {

        textTopTitle.setText("我的会员");

        adapter = new StartUpVipAdapter(vipList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The adapter passed to this callback holds vipList, so position indexes straight
                // into the clicked member's entry.
                VipListBean vip = (VipListBean) adapter.getData().get(position);
                if (view.getId() == R.id.btn_pay) {
                    Bundle bundle = new Bundle();
                    // Concatenating with "" makes the id a String extra under the key
                    // ACTIVTE_USER_ID.
                    bundle.putString("ACTIVTE_USER_ID", vip.getId() + "");
                    openActivityWithBundle(MyCodeActivity.class, bundle);
                } else if (view.getId() == R.id.btn_call) {

                    // Shows the member's number in a confirmation dialog; the call is placed only
                    // from the OK button's handler.
                    com.kongzue.dialog.v3.MessageDialog.show((AppCompatActivity) activity, "提示", "是否拨打号码：" + vip.getPhone(), "拨打", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {

                                    PhoneUtils.callPhone(activity, vip.getPhone());

                                    baseDialog.doDismiss();
                                    return true;
                                }
                            });

                }

            }
        });

        // The fetch runs last, after the adapter and its click listener exist, because the
        // callback writes to the adapter.
        loadVipList();
    }

    /**
     * The top back image closes this screen.
     */
    @OnClick({R.id.image_top_back})
    public void onClick() {
        finish();
    }
}
