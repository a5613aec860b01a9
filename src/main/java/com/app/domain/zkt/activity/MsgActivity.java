/*
 * Lists the signed-in user's messages page by page, with pull-to-refresh and load-more. initView
 * creates and attaches the adapter, starts the first load and registers the refresh listeners, and
 * initData sets the title. loadMsgs sends the page number and the saved token. It then replaces or
 * appends the adapter's data from the reply and keeps the current page in pageNo.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.adapter.mine.MsgAdapter;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.MsgBean;
import com.app.domain.zkt.map.VipUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MsgActivity extends BaseActivity {

	@BindView(R.id.text_top_title)
	TextView textTopTitle;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;


	private MsgAdapter msgAdapter;

	int pageNo = 1;
	/**
	 * Starting data for MsgAdapter; later loads work on msgAdapter.getData() instead.
	 */
	ArrayList msgList = new ArrayList();

	private void loadMsgs(final boolean refresh) {
		// Refresh starts at page 1 and load-more asks for the next page. The server's current_page
		// then replaces pageNo; a failed load-more steps it back.
		if (refresh) {
			pageNo = 1;
		} else {
			pageNo = pageNo + 1;
		}
		HashMap<String, Object> params = new HashMap<>();
		params.put("page", pageNo);
		params.put("token", VipUtil.getToken());
		ApiEndpoints.requestMessages(this, params, new HttpClient.Callback() {
			@Override
			public void onSuccess(ApiResult result) {
				if ("1".equals(result.getCode())) {
					Gson gson = new Gson();
					MsgBean bean = gson.fromJson(result.getData(), MsgBean.class);

					// The paging numbers arrive as strings and are parsed here, and a non-numeric
					// value throws NumberFormatException out of the callback.
					pageNo = Integer.parseInt(bean.getCurrent_page());
					int perPage = Integer.parseInt(bean.getPer_page());
					int total = Integer.parseInt(bean.getTotal());

					if (refresh) {
						msgAdapter.getData().clear();
						msgAdapter.setNewData(bean.getData());
					} else {
						// With per_page 20 and total 40, current_page 2 gives 20 < 40 and the page
						// is appended, while current_page 3 gives 40 >= 40, so nothing is added
						// and load-more is marked exhausted.
						if ((pageNo - 1) * perPage >= total) {
							if (refreshLayout != null) {
								refreshLayout.finishLoadMoreWithNoMoreData();
							}
							return;
						}
						msgAdapter.getData().addAll(bean.getData());
					}
					msgAdapter.notifyDataSetChanged();
				} else {
					if (!refresh) {
						pageNo--;
					}
					showToast(result.getMsg());
				}
				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
				}
			}

			// Network errors show no message; only finishRefresh() and finishLoadMore() are called.
			@Override
			public void onError(String error) {
				if (!refresh) {
					pageNo--;
				}
				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
				}
			}
		});
	}

	@Override protected void initView() {

		// The adapter is created before loadMsgs runs, because the load's callback writes into
		// msgAdapter.
		msgAdapter = new MsgAdapter(msgList);
		recyclerView.setAdapter(msgAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		loadMsgs(true);
		refreshLayout.setEnableLoadMore(true);
		//监听下拉刷新
		refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				loadMsgs(true);
			}
		});
		//监听加载更多
		refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				loadMsgs(false);
			}
		});
	}

	@Override protected void initData() {
		textTopTitle.setText("消息详情");

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_msg;
	}

	@OnClick()
	public void onClick() {
		finish();
	}
}
