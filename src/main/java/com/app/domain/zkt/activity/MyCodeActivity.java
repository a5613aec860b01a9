/*
 * Runs one layout in two modes. Mode 0 activates another user by id with an expiry rule picked
 * from a three-column grid; mode 1 lists code packages to buy and pays for the chosen one through
 * WeChat. initView reads the current user and an optional prefilled user id, then registers on
 * EventBus. initData builds both adapters and starts the two requests that fill them. onClick
 * checks the selections before calling rechargeUser or payWithWeChat. A successful activation, or
 * an EventBus ResultBean with code 3, reloads the user through loadUserInfo and updates the shown
 * code count.
 */
package com.app.domain.zkt.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.adapter.SpaceItemDecoration;
import com.app.domain.zkt.adapter.main.CodeSelectDateAdapter;
import com.app.domain.zkt.adapter.mine.BuyCodeAdapter;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.BuyCodeBean;
import com.app.domain.zkt.bean.CodeDateBean;
import com.app.domain.zkt.bean.UserBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.ValidateUtil;
import com.app.domain.zkt.util.wechat.WechatManager;
import com.app.domain.zkt.util.wechat.model.ResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*我的激活码*/
public class MyCodeActivity extends BaseActivity {
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.image_top_back)
    ImageView imageTopBack;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.text_top_right)
    TextView textTopRight;

    @BindView(R.id.text_code_num)
    TextView textCodeNum;
    @BindView(R.id.btn_get_code)
    LinearLayout btnGetCode;
    @BindView(R.id.edt_user_id)
    EditText edtUserId;
    @BindView(R.id.btn_activte_code)
    Button btnActivteCode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_activate_code)
    LinearLayout layoutActivateCode;
    @BindView(R.id.layout_get_code)
    LinearLayout layoutGetCode;
    @BindView(R.id.list_select_date)
    RecyclerView listSelectDate;
    @BindView(R.id.text_totel_pay)
    TextView textTotelPay;

    /**
     * Changed only through switchMode. onClick and onKeyDown read it to decide whether back leaves
     * the screen (0) or returns to mode 0 (1).
     */
    private int mode = 0; //0:我的激活码 1:购买激活码
    private BuyCodeAdapter buyCodeAdapter;
    private CodeSelectDateAdapter dateAdapter;
    private UserBean user;

    /**
     * This list is only the adapter's starting data; loadBuyCodes parses into a local list of the
     * same name, so this field is never reassigned.
     */
    private ArrayList<BuyCodeBean> buyCodes = new ArrayList<>();
    /**
     * Starting data for the date grid; loadCodeDates replaces this field with the parsed server
     * list.
     */
    private ArrayList<CodeDateBean> codeDates = new ArrayList<>();

    @Override
    protected void initView() {
        // Read once here, and initData uses it for the first code count. loadUserInfo later saves
        // a fresh user but does not reassign this field.
        user = VipUtil.getCurrentUser();
        //获取激活用户的id
        String activteUserId = getIntent().getStringExtra("ACTIVTE_USER_ID");
        // Only a non-empty extra overwrites the edit text; without one the field keeps its layout
        // content.
        if (!ValidateUtil.isEmpty(activteUserId)) {
            edtUserId.setText(activteUserId);
        }

        // Paired with the unregister in onDestroy; this subscription is what delivers ResultBean
        // events to onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        textTopTitle.setText("我的激活码");

        //到期时间适配器
        dateAdapter = new CodeSelectDateAdapter(codeDates);
        // Three columns with 8dp spacing between the expiry options.
        listSelectDate.setAdapter(dateAdapter);
        listSelectDate.setLayoutManager(new GridLayoutManager(this, 3));
        listSelectDate.addItemDecoration(new SpaceItemDecoration(dp2px(8)));
        // Tapping the item or one of its children selects the same rule; onClick later reads it
        // back with getSelectedDate().
        dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dateAdapter.selectDate(position);
            }
        });
        dateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                dateAdapter.selectDate(position);
            }
        });

        //激活码数量
        textCodeNum.setText(ValidateUtil.isEmpty(user.getCdkey_number()) ? "0" : user.getCdkey_number());

        //激活码列表适配器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter tracks the selected package; payWithWeChat reads it with getSelected().
        buyCodeAdapter = new BuyCodeAdapter(buyCodes);
        buyCodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                buyCodeAdapter.selectPosition(position);
                // Shows the tapped package's price as text, so a price of 99 displays "99"; the ""
                // concatenation turns whatever getPrice returns into a string.
                textTotelPay.setText(((BuyCodeBean) buyCodeAdapter.getData().get(position)).getPrice() + "");
            }
        });
        recyclerView.setAdapter(buyCodeAdapter);
        // Both requests start together and finish in any order; each callback fills only its own
        // adapter.
        loadBuyCodes();
        loadCodeDates();
    }

    /**
     * A value other than 0 or 1 is stored but changes no title or visibility.
     */
    private void switchMode(int mode) {
        this.mode = mode;
        switch (this.mode) {
            case 0: {
                textTopTitle.setText("我的激活码");
                layoutActivateCode.setVisibility(View.VISIBLE);
                layoutGetCode.setVisibility(View.GONE);
                break;
            }
            case 1: {
                textTopTitle.setText("购买激活码");
                layoutGetCode.setVisibility(View.VISIBLE);
                layoutActivateCode.setVisibility(View.GONE);
                break;
            }
        }
    }

    //加载到期时间选项
    private void loadCodeDates() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", VipUtil.getToken());
        ApiEndpoints.requestEntrepreneurVipRules(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // Code "1" means success here and in every callback below; any other code shows
                // the server's message.
                if ("1".equals(result.getCode())) {
                    Gson gson = new Gson();
                    codeDates = gson.fromJson(result.getData(), new TypeToken<ArrayList<CodeDateBean>>() {
                    }.getType());
                    // The adapter's current list is emptied before it switches to the newly parsed
                    // one.
                    dateAdapter.getData().clear();
                    dateAdapter.setNewData(codeDates);
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }


    //加载价格列表
    private void loadBuyCodes() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", VipUtil.getToken());
        ApiEndpoints.requestCdkeyRules(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    Gson gson = new Gson();
                    // A local variable that shadows the field; the parsed packages reach only the
                    // adapter.
                    ArrayList<BuyCodeBean> buyCodes = gson.fromJson(result.getData(), new TypeToken<ArrayList<BuyCodeBean>>() {
                    }.getType());
                    buyCodeAdapter.getData().clear();
                    buyCodeAdapter.setNewData(buyCodes);
                    buyCodeAdapter.notifyDataSetChanged();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    //完成买激活码的请求
    private void payWithWeChat() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "wechat");
        // Needs a selected package; onClick calls this method only after checking getSelected() is
        // non-null.
        params.put("cdkey_rules_id", buyCodeAdapter.getSelected().getId());
        params.put("token", VipUtil.getToken());
        ApiEndpoints.requestBuyCdkey(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    // The response data is passed unchanged to WechatManager.
                    new WechatManager(activity).pay(result.getData());
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    //完成激活用户的请求
    private void rechargeUser() {
        // Called only from the confirmation dialog, after onClick has checked that the user id is
        // non-empty and a rule is selected.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", edtUserId.getText().toString());
        params.put("rules_id", dateAdapter.getSelectedDate().getId());
        params.put("token", VipUtil.getToken());
        ApiEndpoints.requestVipActivation(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    // On success the code count is reloaded. The toast below runs for both success
                    // and failure, so the server message is always shown.
                    loadUserInfo();
                }
                showToast(result.getMsg());
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    //更新用户的激活码数量
    private void loadUserInfo() {
        // Refreshes the saved user and the displayed code count.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", VipUtil.getToken());
        ApiEndpoints.requestUserInfo(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    Gson gson = new Gson();
                    UserBean userBean = gson.fromJson(result.getData(), UserBean.class);
                    // The parsed user gets the current token and a true login flag before it is
                    // saved, so the stored user keeps its session.
                    userBean.setToken(VipUtil.getToken());
                    userBean.setLogin(true);
                    VipUtil.saveUser(userBean);
                    // An empty count shows "0", as in initData.
                    textCodeNum.setText(ValidateUtil.isEmpty(userBean.getCdkey_number()) ? "0" : userBean.getCdkey_number());
                }
            }

            // Failures are ignored, which leaves the displayed count as it was.
            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_code;
    }

    @OnClick({R.id.image_top_back, R.id.btn_get_code, R.id.btn_activte_code, R.id.btn_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_top_back: {
                // In mode 0 the screen closes; in mode 1 it only returns to the activation panel.
                if (mode == 0) {
                    finish();
                } else {
                    switchMode(0);
                }
                break;
            }
            case R.id.btn_get_code: {
                switchMode(1);
                break;
            }
            case R.id.btn_activte_code: {
                // An empty id stops here with a toast, before any dialog opens.
                if (ValidateUtil.isEmpty(edtUserId.getText().toString())) {
                    showToast("请输入充值的用户id");
                    break;
                }
                if (dateAdapter.getSelectedDate() != null) {
                    // Nothing is sent until the user confirms in this dialog; the OK handler
                    // starts the request and then dismisses the dialog.
                    MessageDialog.show((AppCompatActivity) activity, "提示", "是否对ID号:" + edtUserId.getText().toString() + "的用户进行充值", "充值", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    //完成充值
                                    rechargeUser();
                                    baseDialog.doDismiss();
                                    return true;
                                }
                            });
                } else {
                    showToast("请选择激活码的到期时间");
                }
                break;
            }
            case R.id.btn_pay: {
                // Paying needs a chosen package; otherwise a toast asks for one.
                if (buyCodeAdapter.getSelected() != null) {
                    payWithWeChat();
                } else {
                    showToast("请选择需要购买的套餐");
                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In mode 1 the back key is consumed and returns to mode 0; in mode 0 the default handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && mode == 1) {
            switchMode(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ResultBean resultBean) {
        // Only code 3 triggers a reload of the user info; other codes are ignored.
        if (resultBean.getCode() == 3) {
            loadUserInfo();
        }
    }
}
