/*
 * Shows a paged list from requestUserChildren with the server's total count above it.
 * Pull-to-refresh reloads page 1 and load-more asks for the next page, both through loadData. Each
 * response replaces page with the server's current page. When a page starts past the total, the
 * refresh layout is told there is no more data. An empty adapter shows the no-data layout.
 */
package com.app.domain.zkt.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.domain.zkt.R;
import com.app.domain.zkt.adapter.mine.ShareListAdapter;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseFragment;
import com.app.domain.zkt.bean.ShareListBean;
import com.app.domain.zkt.map.VipUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareListFragment extends BaseFragment {
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    /**
     * Handed to the adapter in initView as its backing data.
     */
    ArrayList<ShareListBean.DataBean> list = new ArrayList();
    private ShareListAdapter adapter;
    /**
     * The page number of the last request, overwritten by the server's current page on success.
     */
    private int page = 1;

    /**
     * A refresh resets to page 1. Otherwise the next page is requested; a failed load-more steps
     * back, so the next one asks for the same page again.
     */
    private void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", VipUtil.getToken());
        params.put("page", page);
        ApiEndpoints.requestUserChildren(getActivity(), params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    // Stops before touching views when the inherited unbinder is null.
                    if (unbinder == null) {
                        return;
                    }
                    ShareListBean bean = new Gson().fromJson(result.getData(), ShareListBean.class);
                    // Integer.parseInt throws NumberFormatException if these string fields are
                    // null or not numeric.
                    page = Integer.parseInt(bean.getCurrent_page());
                    int perPage = Integer.parseInt(bean.getPer_page());
                    int total = Integer.parseInt(bean.getTotal());
                    // The total is shown as given by the server, not as the number of rows loaded.
                    textNum.setText("" + total);
                    if (refresh) {
                        // A refresh drops the old rows and shows only page 1.
                        adapter.getData().clear();
                        adapter.setNewData(bean.getData());
                    } else {
                        // Example: page 3 with 10 per page against a total of 25 starts at row
                        // 20 < 25 and is appended; page 4 starts at 30 >= 25, is not appended,
                        // and the calls at the end of this method are skipped.
                        if ((page - 1) * perPage >= total) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            return;
                        }
                        adapter.getData().addAll(bean.getData());
                    }
                    adapter.notifyDataSetChanged();
                    // The no-data layout follows the adapter's row count after each successful
                    // load.
                    if (adapter.getData().size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                    }
                } else {
                    if (!refresh) {
                        page--;
                    }
                    showToast(result.getMsg());
                }
                // Both are finished because this callback does not know which animation started
                // the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(String message) {
                if (!refresh) {
                    page--;
                }
                showToast(message);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public static ShareListFragment newInstance() {
        return new ShareListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_list;
    }

    @Override
    public void initView(View view) {
        adapter = new ShareListAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load-more is turned on here; the no-more-data path in loadData ends it.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
        // The first load runs as a refresh so page starts at 1.
        loadData(true);
    }

    @Override
    protected void initData() {

    }
}
