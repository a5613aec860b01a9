/*
 * Withdrawal form: takes a cash account from the launching intent, shows it with the available
 * balance, and submits an amount to the server. initView reads the Serializable extra "select"
 * into account. initData closes the page if account is missing; otherwise it shows the account and
 * starts the balance request, whose result fills balance and the balance label. Submitting sends
 * the token, the account id and the typed amount, and closes the page only when the server answers
 * code "1".
 */
package com.app.domain.zkt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.CashAccBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.ValidateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.Map;

public class DoCashActivity extends BaseActivity {

    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.text_blance)
    TextView textBlance;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_acc)
    TextView textAcc;
    @BindView(R.id.img_icon)
    ImageView imgIcon;

    /**
     * Held as the server's text, not as a number. It stays "0" until loadBalance succeeds, so
     * tapping text_all before then puts 0 in the amount field.
     */
    private String balance="0";
    /**
     * Read from the intent in initView. initData checks it for null, and submitCash uses its id
     * directly.
     */
    private CashAccBean account;

    @OnClick({R.id.image_top_back, R.id.text_all, R.id.btn_docash, R.id.btn_select_acc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
            // The back arrow and the account selector both just close this page.
            case R.id.btn_select_acc:
                finish();
                break;
            case R.id.text_all:
                editMoney.setText(balance);
                break;
            case R.id.btn_docash:
                // Only emptiness is checked here. The amount goes out exactly as typed.
                if (ValidateUtil.isEmpty(editMoney.getText().toString())) {
                    showToast("请输入提现金额");
                    return;
                }
                submitCash();
                break;
        }


    }

    /**
     * 获取可用金额
     */
    private void loadBalance() {
        Map<String, String> params = new HashMap<>();
        params.put("token", VipUtil.getToken());
        ApiEndpoints.requestBalance(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    // An empty data string is shown as 0 rather than left blank, and the same
                    // value is what text_all later copies.
                    balance = ValidateUtil.isEmpty(result.getData()) ? "0" : result.getData();
                    textBlance.setText("可用金额" + balance);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    /**
     * 提交提现申请
     */
    private void submitCash() {
        Map<String, String> params = new HashMap<>();
        params.put("token", VipUtil.getToken());
        params.put("account_id", account.getId());
        // money is the raw text of the edit field, sent together with the account id chosen for
        // this page.
        params.put("money", editMoney.getText().toString());
        ApiEndpoints.requestWithdraw(activity, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // The server's msg is shown either way; only success also closes the page.
                if ("1".equals(result.getCode())) {
                    showToast(result.getMsg());
                    finish();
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

    @Override
    protected void initData() {
        if (account == null) {
            showToast("请选择取款账号");
            finish();
            return;
        }
        // The account icon is loaded from account.getIcon() with disk caching enabled for all
        // data.
        Glide.with(activity).load(account.getIcon()).apply(new RequestOptions().diskCacheStrategy
                (DiskCacheStrategy.ALL)).apply(new RequestOptions()).into(imgIcon);
        textName.setText(account.getBankName());
        // Each of two fixed bank-name strings selects its matching account label. Any other bank
        // name gets the savings card label.
        String cardType = "支付宝账户".equals(account.getBankName()) ? "支付宝账号" : ("微信账户".equals(account.getBankName()) ? "微信账号" : "储蓄卡");
        loadBalance();
        // Shows the last three characters of the card code. For example, code 6222001234 gives
        // length 10, substring(7, 10) yields 234, and the account label follows.
        textAcc.setText("尾号" + account.getCardCode().substring(account.getCardCode().length() - 3, account
                .getCardCode().length()) + " " + cardType);
    }

    @Override
    protected void initView() {
        // Reads the account the caller stored under "select". A missing extra leaves account null,
        // which initData handles by closing the page.
        account = (CashAccBean) getIntent().getSerializableExtra("select");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_docash;
    }

}
