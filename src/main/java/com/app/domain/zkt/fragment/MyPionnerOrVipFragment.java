/*
 * Shows a paged, pull-to-refresh list of users for one of three categories, chosen by the type
 * argument. initView maps type 0, 1 or 2 to the request code "1", "2" or "3" and a heading, sets
 * up the adapter and the SmartRefreshLayout listeners, then starts the first load. Refresh and
 * load-more both go through loadData, which shares the page counter with its asynchronous
 * callback. On success, the callback parses a MyVipBean with Gson, takes the page number from the
 * server, replaces or appends the adapter data, and writes the count for the chosen category into
 * textNum. Both the success and the error path end the refresh and load-more indicators.
 */
package com.app.domain.zkt.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.domain.zkt.R;
import com.app.domain.zkt.adapter.mine.MyVipAdapter;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseFragment;
import com.app.domain.zkt.bean.MyVipBean;
import com.app.domain.zkt.map.VipUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MyPionnerOrVipFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_name_tip)
    TextView textNameTip;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text_num)
    TextView textNum;

    /**
     * The initial backing list given to the adapter; later updates go through adapter.getData().
     */
    private ArrayList<MyVipBean.DataBean> dataList = new ArrayList<>();
    private MyVipAdapter adapter;
    private int type;
    /**
     * Stays null when type is outside 0..2; then no heading and no total are written.
     */
    private String typeCode;
    /**
     * 1-based number of the last page requested; loadData changes it before sending a request.
     */
    private int page = 1;

    public static MyPionnerOrVipFragment newInstance(int type) {
        MyPionnerOrVipFragment pionnerOrVipFragment = new MyPionnerOrVipFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        pionnerOrVipFragment.setArguments(bundle);
        return pionnerOrVipFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pionner_vip;
    }

    @Override
    public void initView(View view) {
        type = getArguments().getInt("type");
        // For example, type 1 sends typeCode "2" and later shows vip_user_total in textNum.
        if (type == 0) {
            typeCode = "1";
            textNameTip.setText("本市创业者");
        } else if (type == 1) {
            typeCode = "2";
            textNameTip.setText("本市VIP");
        } else if (type == 2) {
            typeCode = "3";
            textNameTip.setText("本市用户");
        }
        adapter = new MyVipAdapter(dataList);
        adapter.setType(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Load-more is turned on here; it is switched off only when finishLoadMoreWithNoMoreData
        // runs in loadData.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // The first page is requested at once, as a refresh, so the list starts from page 1.
        loadData(true);
    }

    @Override
    protected void initData() {

    }

    /**
     * A refresh resets page to 1 and replaces the list. Otherwise page goes up by one before the
     * request, and the results are appended; a failed load-more steps page back down.
     */
    private void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        // The raw map carries the type and token as strings and the page as an Integer.
        HashMap map = new HashMap();
        map.put("type", typeCode);
        map.put("token", VipUtil.getToken());
        map.put("page", page);
        ApiEndpoints.requestAgentUserList(getActivity(), map, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    // The result is dropped when unbinder is null; this return also skips
                    // finishing the refresh indicators below.
                    if (unbinder == null) {
                        return;
                    }
                    MyVipBean vipBean = new Gson()
                            .fromJson(result.getData(), MyVipBean.class);
                    // The page number is taken from the server's current_page, and all three
                    // fields must parse as ints.
                    page = Integer.parseInt(vipBean.getCurrent_page());
                    int perPage = Integer.parseInt(vipBean.getPer_page());
                    int total = Integer.parseInt(vipBean.getTotal());
                    if (refresh) {
                        // On refresh the old rows are cleared before the new page is set, so
                        // nothing from earlier pages remains.
                        adapter.getData().clear();
                        adapter.setNewData(vipBean.getData());
                    } else {
                        // past the last page: stop loading more
                        if ((page - 1) * perPage >= total) {
                            // With perPage 10 and total 25, page 3 gives 20 < 25 and is appended,
                            // while page 4 gives 30 >= 25 and ends paging; page keeps the server
                            // value.
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            return;
                        }
                        adapter.getData().addAll(vipBean.getData());
                    }
                    adapter.notifyDataSetChanged();
                    // Each category shows its own total field from the response: agents, VIP users
                    // or all users.
                    if (type == 0) {
                        textNum.setText(vipBean.getAgent_total());
                    } else if (type == 1) {
                        textNum.setText(vipBean.getVip_user_total());
                    } else if (type == 2) {
                        textNum.setText(vipBean.getUser_total());
                    }
                } else {
                    // A failed load-more undoes its increment; for example, page 2 becomes 3 for
                    // the request and goes back to 2, so the next attempt asks for 3 again.
                    if (!refresh) {
                        page--;
                    }
                    showToast(result.getMsg());
                }
                // The views may already be unbound when the response arrives, hence the null
                // check; both indicators are finished whichever one started the load.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(String message) {
                // Network errors roll back the page in the same way as a failed result code.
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
}
