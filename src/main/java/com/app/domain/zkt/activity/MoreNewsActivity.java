/*
 * Shows a paged list of news articles with pull-to-refresh and load-more, and opens a tapped
 * article in WebviewActivity with its url and title. initData wires up the list, the refresh
 * listeners and item clicks, then triggers the first load. loadNews requests a page and then
 * either replaces the adapter's data on refresh or appends to it on load-more. It then settles the
 * refresh layout, and pageNo carries the page position between calls.
 */
package com.app.domain.zkt.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.adapter.main.HomeNewsAdapter;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.NewsBean;
import com.app.domain.zkt.view.FullyLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreNewsActivity extends BaseActivity {


	@BindView(R.id.text_top_title)
	TextView textTopTitle;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	//资讯列表
	private ArrayList<NewsBean.DataBean> newsList = new ArrayList<>();

	private HomeNewsAdapter newsAdapter;
	//分页
	int pageNo = 1;
	
	//加载新闻列表
	private void loadNews(final boolean refresh) {
		// Refresh asks for page 0 and load-more for the next page. Either way, pageNo is then
		// replaced by the server's current_page; a failed load-more steps it back.
		if(refresh)
            pageNo = 0;
        else
            pageNo++;
		HashMap<String, Object> params = new HashMap<>();
        params.put("type", "list");
        params.put("page", pageNo);
        ApiEndpoints.requestArticleList(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    Gson gson = new Gson();
                    NewsBean newsBean = gson.fromJson(result.getData(), NewsBean.class);
                    newsList = (ArrayList<NewsBean.DataBean>) newsBean.getData();
                    // pageNo follows the server's current_page, so the next load-more asks for the
                    // page after the one actually returned.
                    pageNo = newsBean.getCurrent_page();
                    int perPage = newsBean.getPer_page();
                    int total = newsBean.getTotal();
                    if (refresh) {
                        newsAdapter.getData().clear();
                        newsAdapter.setNewData(newsBean.getData());
                    } else {
                        // Load-more stops when the pages before this one already cover total. With
                        // per_page 10 and total 25, current_page 3 gives 20 < 25 and the page is
                        // appended, while current_page 4 gives 30 >= 25, so nothing is added and
                        // the footer shows no more data.
                        if ((pageNo - 1) * perPage >= total) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            return;
                        }
                        newsAdapter.getData().addAll(newsBean.getData());

                    }
                    newsAdapter.notifyDataSetChanged();
                } else {
                    if (!refresh)
                        pageNo--;
                    showToast(result.getMsg());
                }
                // finishRefresh() and finishLoadMore() are both called after any reply that reaches here, whichever of
                // refresh or load-more started it. The network-error path below does the same.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
            @Override
            public void onError(String error) {
                if (!refresh)
                    pageNo--;
                showToast(error);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
	}
	
	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		// The adapter must exist before any load, because loadNews's callbacks write into
		// newsAdapter.
		recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        textTopTitle.setText("热点");
        newsAdapter = new HomeNewsAdapter(newsList);
        recyclerView.setAdapter(newsAdapter);
        refreshLayout.setEnableLoadMore(true);
        //监听下拉刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNews(true);
            }
        });
        //监听加载更多
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNews(false);
            }
        });
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's live data, so the position matches what is
                // shown after refreshes and appends.
                NewsBean.DataBean bean = (NewsBean.DataBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("jumpUrl", bean.getUrl());
                bundle.putString("title", bean.getTitle());
                openActivityWithBundle(WebviewActivity.class, bundle);
            }
        });
		// The first load runs as a refresh, so it asks for page 0 and replaces the adapter's data.
		loadNews(true);
	}

	@Override public int getLayoutId() {
		return R.layout.activity_more_news;
	}
	/**
	 * The back arrow in the title bar closes this screen.
	 */
	@OnClick(R.id.image_top_back)
	public void onClick() {
		finish();
	}
}
