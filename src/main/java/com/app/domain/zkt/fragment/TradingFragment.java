/*
 * Shows trading listings in a two-column grid, filtered by a keyword and a region and loaded page
 * by page. initView fetches the keyword suggestions, sets up the grid and paging listeners, and
 * loads page 1. The keyword popup only changes the stored keyword, and the search button reloads
 * with it. The region picker stores province, city and district and reloads at once. While either
 * popup is open the window is dimmed, and it is restored on dismiss. Tapping a listing opens its
 * detail screen with the item passed as a Serializable.
 */
package com.app.domain.zkt.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.activity.TradingDetailActivity;
import com.app.domain.zkt.adapter.SpaceItemDecoration;
import com.app.domain.zkt.adapter.trading.TradingListAdapter;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseFragment;
import com.app.domain.zkt.bean.KeyWordBean;
import com.app.domain.zkt.bean.TradingListBean;
import com.app.domain.zkt.map.VipUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miles.zcstc.fingerdemo.JDCityPicker;
import com.miles.zcstc.fingerdemo.SeachBean;
import com.miles.zcstc.fingerdemo.SeachListPicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class TradingFragment extends BaseFragment {
    @BindView(R.id.text_keywork)
    TextView textKeyword;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text_postion)
    TextView textPostion;
    @BindView(R.id.btn_select_postion)
    LinearLayout btnSelectPostion;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    private TradingListAdapter adapter;
    /**
     * Sent in every request; empty until a keyword is picked or typed.
     */
    private String keyword = "";
    /**
     * Null until a region is picked, so the first requests send null for all three.
     */
    private String province;
    private String city;
    private String district;
    private int page = 1;
    /**
     * Replaced by loadKeyWords on success; stays empty if that request fails or hasn't answered
     * yet.
     */
    private ArrayList<KeyWordBean> keyWords = new ArrayList<>();

    private void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        // Picking "全部" (all) as the province clears all three fields to empty strings. This
        // overwrites the stored fields, so later requests send no region until another pick.
        if ("全部".equals(province)) {
            province = "";
            city = "";
            district = "";
        }
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("token", VipUtil.getToken());
        params.put("page", page);
        ApiEndpoints.requestAllInformation(getActivity(), params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // "1" is the success code; anything else shows the server's message.
                if ("1".equals(result.getCode())) {
                    // Stops before touching views when the inherited unbinder is null.
                    if (unbinder == null) {
                        return;
                    }
                    TradingListBean bean = new Gson().fromJson(result.getData(), TradingListBean.class);
                    // The server's current page replaces the local counter. Unlike
                    // ShareListFragment, these paging fields are read as ints directly.
                    page = bean.getCurrent_page();
                    int perPage = bean.getPer_page();
                    int total = bean.getTotal();
                    if (refresh) {
                        adapter.getData().clear();
                        adapter.setNewData(bean.getData());
                    } else {
                        // Example: page 3 with 10 per page and a total of 25 starts at row 20 < 25,
                        // so its 5 rows are appended; page 4 starts at 30 >= 25, is not appended,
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
                    if (adapter.getData().size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                    }
                } else {
                    // Only a load-more steps back, so the next one asks for the same page again; a
                    // refresh always restarts at 1.
                    if (!refresh) {
                        page--;
                    }
                    showToast(result.getMsg());
                }
                // Both are finished because the callback does not know whether a refresh or a
                // load-more started it.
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

    /**
     * Changes the activity window's alpha: 0.7 dims it while a popup is open, and 1.0 restores it
     * on dismiss.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    public static TradingFragment newInstance() {
        return new TradingFragment();
    }

    /**
     * Sends no parameters, and failures are ignored silently.
     */
    private void loadKeyWords() {
        HashMap<String, Object> params = new HashMap<>();
        ApiEndpoints.requestKeywordList(getActivity(), params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    // Gson needs the TypeToken to keep the element type of the list.
                    keyWords = new Gson().fromJson(result.getData(), new TypeToken<ArrayList<KeyWordBean>>() {
                    }.getType());
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trading;
    }

    @Override
    public void initView(View view) {
        // The request is asynchronous; if the keyword popup opens before it answers, it gets no
        // suggestions.
        loadKeyWords();
        adapter = new TradingListAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Spacing of 10dp between grid cells, converted to pixels by the inherited dp2px.
        recyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(10.0F)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked row is cast to DataBean and passed under the key "bean" to
                // TradingDetailActivity.
                TradingListBean.DataBean bean = (TradingListBean.DataBean) adapter.getData().get(position);
                bundle.putSerializable("bean", bean);
                openActivityWithBundle(TradingDetailActivity.class, bundle);
            }
        });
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
        loadData(true);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.text_keywork, R.id.btn_select, R.id.btn_select_postion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select:
                // Reloads page 1 with the stored keyword and region; choosing a keyword alone does
                // not reload.
                loadData(true);
                break;
            case R.id.text_keywork:
                setWindowAlpha(0.7f);
                ArrayList<SeachBean> seachs = new ArrayList<>();
                // Only the names are copied into the picker's items, in the order the server
                // returned them.
                for (KeyWordBean bean : keyWords) {
                    SeachBean seachBean = new SeachBean();
                    seachBean.setName(bean.getName());
                    seachs.add(seachBean);
                }
                final SeachListPicker keywordPicker = new SeachListPicker(getActivity(), "搜索关键字",
                        seachs, new SeachListPicker.OnSelectLisner() {
                    @Override
                    public void onSelect(String selectStr, int pos) {
                        // Picking a suggestion stores it and updates the label but does not
                        // search.
                        keyword = selectStr;
                        textKeyword.setText(keyword);
                    }
                });
                // The search button takes the typed text as the keyword, with no check for empty,
                // and closes the popup.
                keywordPicker.setOnSeachBtnClickLinsner(new SeachListPicker.SeachBtnClickLinsner() {
                    @Override
                    public void onClick(String str) {
                        textKeyword.setText(str);
                        keyword = str;
                        keywordPicker.dismiss();
                    }
                });
                // Pre-fills the popup's input with the current keyword.
                keywordPicker.setEditText(keyword);
                keywordPicker.showAtLocation(textKeyword, Gravity.BOTTOM, 0, 0);
                // Whatever closes the popup, this listener undims the window.
                keywordPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);
                    }
                });
                break;
            case R.id.btn_select_postion:
                setWindowAlpha(0.7f);
                JDCityPicker cityPicker = new JDCityPicker(getActivity(), new JDCityPicker.onCitySelect() {
                    @Override
                    public void onSelect(String pickedProvince, String pickedCity, String pickedDistrict) {
                        province = pickedProvince;
                        city = pickedCity;
                        district = pickedDistrict;
                        // "全市" (whole city) clears the district, so the request filters by
                        // province and city only, and the label shows an empty district.
                        if ("全市".equals(district)) {
                            district = "";
                        }
                        textPostion.setText(pickedProvince + " " + pickedCity + " " + district);
                        // A region pick reloads at once from page 1 with the stored keyword.
                        loadData(true);
                    }
                }, true);
                // The dismiss listener below restores the window alpha set to 0.7 above.
                cityPicker.showAtLocation(textPostion, Gravity.BOTTOM, 0, 0);
                cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);
                    }
                });
                break;
        }
    }
}
