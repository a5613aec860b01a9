/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more. initData
 * sets the title, attaches both gestures to loadData and starts the first load. loadData sends the
 * page and token to the withdraw-log endpoint; on a "1" code it parses a CashDetailBean page,
 * replaces or extends the adapter's rows, and shows layoutNoData when no rows remain. currentPage
 * is shared between the request and its callback, which overwrites it from the response or rolls
 * it back after a failed load-more.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.NonNull;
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
import com.app.domain.zkt.adapter.mine.CashDetailAdapter;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.CashDetailBean;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class CashDetailActivity extends BaseActivity {
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private CashDetailAdapter adapter;

    /**
     * Holds the last parsed page; every success writes it, and it is read only inside that same
     * callback.
     */
    private CashDetailBean detailBean;
    /**
     * Initial backing list for the adapter; later pages are added through adapter.getData().
     */
    ArrayList<CashDetailBean.DataBean> detailList = new ArrayList<>();
    /**
     * Defaults to 0, and each refresh sets it to 0 again before the request.
     */
    private int currentPage;

    private void loadData(final boolean refresh) {
        // Here a refresh starts at page 0, not 1 as in BlanceActivity. On success currentPage is
        // replaced by the server's current_page; a failed load-more steps it back.
        currentPage = refresh ? 0 : currentPage + 1;

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("token", VipUtil.getToken());

        ApiEndpoints.requestWithdrawLog(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    // The data must be a JSON object matching CashDetailBean; Gson throws
                    // JsonSyntaxException if its shape does not fit.
                    detailBean = new Gson().fromJson(result.getData(), CashDetailBean.class);

                    // Integer.parseInt throws NumberFormatException when a paging value is null or
                    // not numeric, so a malformed page stops the callback here.
                    currentPage = Integer.parseInt(detailBean.getCurrent_page());
                    int perPage = Integer.parseInt(detailBean.getPer_page());
                    int total = Integer.parseInt(detailBean.getTotal());

                    if (refresh) {
                        // Clearing before setNewData leaves only the first page on screen after a
                        // refresh.
                        adapter.getData().clear();
                        adapter.setNewData(detailBean.getData());
                    } else {
                        // For example, current_page 4 with per_page 10 and total 25 starts at 30 >= 25.
                        // Nothing is appended, the empty-state check is skipped, and the finishRefresh() and
                        // finishLoadMore() calls below are not reached.
                        if ((currentPage - 1) * perPage >= total) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            return;
                        }
                        adapter.getData().addAll(detailBean.getData());
                    }
                    adapter.notifyDataSetChanged();

                    // Checked after both a refresh and an append, so a refresh that returns no
                    // rows shows the no-data layout.
                    if (adapter.getData().size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                    }
                } else {
                    // A refresh does not roll back, since it already reset currentPage to 0.
                    if (!refresh) {
                        currentPage--;
                    }
                    showToast(result.getMsg());
                }

                // Both indicators are finished because the callback does not know which gesture
                // started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A failed load-more steps currentPage back so the next attempt requests the same
                // page, and the rows on screen stay as they were.
                if (!refresh) {
                    currentPage--;
                }
                showToast(errorMsg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Bound to the back arrow by the generated binding, which calls this no-argument form.
     */
    @OnClick(R.id.image_top_back)
    public void onClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        textTopTitle.setText("提现明细");
        refreshLayout.setEnableLoadMore(true);
        // The refresh listener reloads from the first page, and the load-more listener requests the next one.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        loadData(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(CashDetailActivity.this));
        adapter = new CashDetailAdapter(detailList);
        recyclerView.setAdapter(adapter); // 适配器加载数据
    }
}
