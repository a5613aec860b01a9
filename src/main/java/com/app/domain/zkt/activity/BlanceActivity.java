/*
 * Shows the user's wallet: a paged money-log list in a RecyclerView and the current balance.
 * initView builds the adapter over accountList, starts the first page load and the balance
 * request, and hooks the SmartRefreshLayout refresh and load-more gestures to loadData. loadData
 * and its callback share currentPage: the request moves it, and the response then overwrites it or
 * rolls it back. Both requests send the token from VipUtil, and a reply counts as success only
 * when its code is the string "1".
 */
package com.app.domain.zkt.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.adapter.mine.AccountDefAdapter;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.AccountDefBean;
import com.app.domain.zkt.util.ValidateUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class BlanceActivity extends BaseActivity {
    @BindView(R.id.image_top_back)
    ImageView imageTopBack;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.text_top_right)
    TextView textTopRight;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.btn_cash)
    Button btnCash;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.list_deposit_def)
    RecyclerView listDepositDef;
    @BindView(R.id.text_blance)
    TextView textBlance;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AccountDefAdapter adapter;
    /**
     * Initial backing list given to the adapter; later pages are added through adapter.getData().
     */
    private ArrayList<AccountDefBean.DataBean> accountList = new ArrayList<>();
    /**
     * Page number of the last request; it starts at 1 and every refresh resets it to 1.
     */
    private int currentPage = 1;

    /**
     * Loads one page of the money log. A refresh restarts at page 1; otherwise the next page is
     * requested. On success the server's current_page overwrites currentPage; a failed load-more
     * steps it back, so the next one asks for the same page.
     */
    private void loadData(final boolean refresh) {
        if (refresh)
            currentPage = 1;
        else
            currentPage++;

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", VipUtil.getToken());
        params.put("page", currentPage);

        ApiEndpoints.requestMoneyLog(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // Returns early when unbinder is null, before any view, the adapter or the refresh
                // layout is touched.
                if (unbinder == null) {
                    return;
                }
                if ("1".equals(result.getCode())) {
                    Gson gson = new Gson();
                    // The data string is parsed as one AccountDefBean page, which carries
                    // current_page, per_page, total and that page's rows.
                    AccountDefBean bean = gson.fromJson(result.getData(), AccountDefBean.class);

                    // The three paging values arrive as strings; Integer.parseInt throws
                    // NumberFormatException if any of them is null or not numeric.
                    currentPage = Integer.parseInt(bean.getCurrent_page());
                    int perPage = Integer.parseInt(bean.getPer_page());
                    int total = Integer.parseInt(bean.getTotal());

                    if (refresh) {
                        // Clearing first and then calling setNewData leaves only the first page on
                        // screen.
                        adapter.getData().clear();
                        adapter.setNewData(bean.getData());
                    } else {
                        // For example, page 4 with per_page 10 and total 25 starts at 30 >= 25, so that
                        // page is not appended and the method returns before the finishRefresh() and finishLoadMore() calls
                        // below. Page 3 starts at 20, so its last 5 rows are appended.
                        if ((currentPage - 1) * perPage >= total) {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        adapter.getData().addAll(bean.getData());
                    }
                    // Reached both after a refresh and after a load-more that appended rows.
                    adapter.notifyDataSetChanged();
                } else {
                    // Only load-more steps back; a refresh already set currentPage to 1.
                    if (!refresh)
                        currentPage--;
                    showToast(result.getMsg());
                }

                // Both indicators are finished because this callback does not track which gesture
                // started the load.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (!refresh)
                    currentPage--;
                // The toast is shown before the spinners stop, and the rows already on screen stay
                // as they were.
                showToast(errorMsg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Requests the balance and writes it into textBlance, showing "0" when
     * ValidateUtil.isEmptyObject finds the returned data empty. A non-"1" code leaves the text
     * unchanged and shows no message.
     */
    private void loadBalance() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", VipUtil.getToken());

        ApiEndpoints.requestBalance(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // Same early return as in loadData when unbinder is null, so textBlance is not
                // written.
                if (unbinder == null) {
                    return;
                }
                if ("1".equals(result.getCode())) {
                    textBlance.setText(ValidateUtil.isEmptyObject(result.getData()) ? "0" : result.getData());
                }
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    @OnClick({R.id.btn_cash, R.id.image_top_back, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cash:
                openActivity(CashActivity.class);
                break;

            case R.id.image_top_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blance;
    }

    @Override
    protected void initView() {
        // The adapter must exist before loadData(true) runs, because the callback writes through
        // adapter.
        adapter = new AccountDefAdapter(accountList);
        listDepositDef.setLayoutManager(new LinearLayoutManager(this));
        listDepositDef.setAdapter(adapter);

        loadData(true);
        loadBalance();

        // The refresh listener reloads from page 1 through loadData(true), and the load-more listener asks for
        // the next page.
        refreshLayout.setEnableLoadMore(true);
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
    }

    @Override
    protected void initData() {
        textTopTitle.setText("我的钱包");
    }
}
