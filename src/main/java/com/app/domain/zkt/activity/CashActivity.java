/*
 * Lists the user's withdrawal accounts and leads to the related screens. onResume reloads the
 * accounts each time the screen comes to the front, so the list is fetched again after returning
 * from AddCashAccActivity. A successful response replaces cashAccList, is handed to the adapter
 * and toggles the no-data layout. Tapping a row opens DoCashActivity with that account in the
 * bundle under "select"; tapping a child view in a row opens it without a bundle.
 */
package com.app.domain.zkt.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import com.app.domain.zkt.adapter.mine.CashAccAdapter;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.CashAccBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class CashActivity extends BaseActivity {
    @BindView(R.id.text_top_right)
    TextView textTopRight;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private CashAccAdapter adapter;
    /**
     * Each successful load replaces this list rather than appending to it, and the adapter gets
     * the new list through setNewData.
     */
    ArrayList<CashAccBean> cashAccList = new ArrayList<>();

    private void loadCashAccounts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", VipUtil.getToken());

        ApiEndpoints.requestGetAccount(activity, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic ArrayList<CashAccBean>
                    // type, so Gson builds CashAccBean elements rather than maps.
                    Type type = new TypeToken<ArrayList<CashAccBean>>() {
                    }.getType();
                    cashAccList = gson.fromJson(result.getData(), type);

                    if (cashAccList.size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                    }
                    adapter.setNewData(cashAccList);
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-"1" code leaves the current list and the no-data state unchanged.
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * The back arrow finishes this screen, the top-right text opens the withdrawal log, and
     * add_acc opens the add-account form.
     */
    @OnClick({R.id.image_top_back, R.id.text_top_right, R.id.add_acc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;

            case R.id.text_top_right:
                openActivity(CashDetailActivity.class);
                break;

            case R.id.add_acc:
                openActivity(AddCashAccActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Turns the top-right text into an entry point to CashDetailActivity; it gets its clicks
        // through the onClick binding.
        textTopRight.setText("提取明细");
        textTopRight.setVisibility(View.VISIBLE);
        textTopRight.setTextColor(Color.parseColor("#409EE8"));
        textTopRight.setTextSize(13);

        adapter = new CashAccAdapter(cashAccList);
        recyclerView.setAdapter(adapter); // 适配器加载数据

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item is read from the adapter's data at the tapped position and passed as a
                // Serializable, so CashAccBean must stay serializable for this bundle.
                bundle.putSerializable("select", (CashAccBean) adapter.getData().get(position));
                openActivityWithBundle(DoCashActivity.class, bundle);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens DoCashActivity with no bundle, unlike the row tap above.
                openActivity(DoCashActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        textTopTitle.setText("提现");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in initView refreshes the list on every return to this screen.
        loadCashAccounts();
    }
}
