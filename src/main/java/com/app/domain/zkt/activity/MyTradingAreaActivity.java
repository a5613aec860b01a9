/*
 * Lists the current user's published trading entries and lets them add, edit or delete entries.
 * The list is fetched in onResume, so it loads on display and again whenever the screen comes
 * back, such as after the edit screen closes. Delete asks for confirmation, calls the delete
 * endpoint and reloads the list on success. Edit passes the entry with mode 2 to
 * TradingAreaEditActivity. Add opens that same screen only for members; everyone else is offered a
 * route to VipActivity. tradingList and the adapter's data are kept as the same list so that row
 * positions match.
 */
package com.app.domain.zkt.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.adapter.mine.MyTradingAdapter;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.MyTradingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTradingAreaActivity extends BaseActivity {
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_no_data)
    TextView textNoData;
    private MyTradingAdapter adapter;
    /**
     * Each successful load replaces this list, and the adapter is then pointed at the new one.
     * That keeps tradingList.get(position) in the delete handler in step with the rows on screen.
     */
    private ArrayList<MyTradingBean> tradingList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_trading_area;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {

        textTopTitle.setText("我的发布");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty list; rows appear once a load completes.
        adapter = new MyTradingAdapter(tradingList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.btn_del) {
                    com.kongzue.dialog.v3.MessageDialog.show((AppCompatActivity) activity, "提示", "是否删除该发布信息", "删除", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {

                                    // position comes from the row that was tapped. The entry is
                                    // looked up only when OK is pressed, from tradingList, which
                                    // is the list the adapter shows.
                                    deleteTrading(tradingList.get(position));

                                    baseDialog.doDismiss();
                                    return true;
                                }
                            });
                } else if (view.getId() == R.id.btn_edit) {

                    Bundle bundle = new Bundle();
                    // mode 2 together with a bean marks an edit; the add path opens the same
                    // screen with no extras.
                    bundle.putSerializable("mode", 2);
                    bundle.putSerializable("bean", (MyTradingBean) adapter.getData().get(position));
                    openActivityWithBundle(TradingAreaEditActivity.class, bundle);
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends the entry's id as a string, plus the token, to the delete endpoint. Either result code
     * shows the server message, but only code "1" triggers a reload, so the removed row
     * disappears.
     */
    private void deleteTrading(MyTradingBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        map.put("token", VipUtil.getToken());
        ApiEndpoints.requestDeleteInformation(activity, map, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {

                    showToast(result.getMsg());

                    loadTradingList();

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

    /**
     * Requests the user's published list with the token. On code "1" it replaces tradingList with
     * the parsed JSON array; otherwise it toasts the message.
     */
    private void loadTradingList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", VipUtil.getToken());
        ApiEndpoints.requestReleaseList(activity, map, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {

                    tradingList = new Gson().fromJson(result.getData(), new TypeToken<ArrayList<MyTradingBean>>() {
                    }.getType());

                    // The empty-state text shows only when the parsed list has zero entries.
                    textNoData.setVisibility(tradingList.size() == 0 ? View.VISIBLE : View.GONE);

                    // Empties the list the adapter currently holds before handing the adapter the
                    // new list.
                    adapter.getData().clear();
                    adapter.setNewData(tradingList);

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

    @OnClick({R.id.image_top_back, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_add:

                // Non-members get a dialog whose OK button opens VipActivity; members go straight
                // to the empty edit screen.
                if (!VipUtil.isVip()) {

                    com.kongzue.dialog.v3.MessageDialog.show((AppCompatActivity) activity, "提示", "您还不是会员，无法发布信息：", "去充值", "返回")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    openActivity(VipActivity.class);
                                    baseDialog.doDismiss();
                                    return true;
                                }
                            });

                } else {
                    openActivity(TradingAreaEditActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here fetches the list on first display and refreshes it whenever the user
        // returns, for example from the edit form.
        loadTradingList();
    }
}
