/*
 * Runs the screen that binds a withdrawal account. On setup it builds a one-column bank picker and
 * asks the server for the bank list, which fills that picker. Picking a bank stores it and shows
 * its name. The finish button checks the form fields in a fixed order and, only when all of them
 * pass, posts them with the user token; a reply with code "1" closes the screen, and any other
 * reply shows the server message.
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
import com.app.domain.zkt.bean.BankListBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.PhoneUtils;
import com.app.domain.zkt.util.ValidateUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description：添加提现账户
 */
public class AddCashAccActivity extends BaseActivity {


    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.edit_acc)
    EditText editAcc;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.text_acc_type)
    TextView textAccType;
    @BindView(R.id.image_arrow)
    ImageView imageArrow;

    /**
     * Built in initPicker before loadBankList runs, because the success callback hands the loaded
     * list straight to this picker.
     */
    private OptionsPickerView<BankListBean> bankPicker;
    /**
     * Starts empty and is replaced by the server list. The picker shows this same list, so a
     * picked position indexes it directly.
     */
    private ArrayList<BankListBean> bankList=new ArrayList<>();
    /**
     * Stays null until the user confirms a bank in the picker; the finish button refuses to submit
     * while it is null.
     */
    private BankListBean selectedBank;

    /**
     * 加载银行数据
     */
    private void loadBankList() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty parameter map; the reply data is parsed as a JSON array of banks.
        ApiEndpoints.requestBankList(activity, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // Only code "1" replaces the list. Any other code leaves the previous list in place
                // without telling the user; an error is shown.
                if ("1".equals(result.getCode())) {
                    Gson gson = new Gson();
                    // Gson builds a new list object, so the field now points to it, and the next
                    // line gives that same object to the picker to keep positions aligned.
                    bankList = gson.fromJson(result.getData(), new TypeToken<ArrayList<BankListBean>>() {
                    }.getType());
                    bankPicker.setPicker(bankList);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 提交绑定账户
     */
    private void submitBindCard() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", edtUsername.getText().toString());
        params.put("mobile", edtPhone.getText().toString());
        // Cannot be null here, because submitBindCard is only reached after the finish-button
        // check has confirmed that a bank was picked.
        params.put("bankCode", selectedBank.getBankCode());
        params.put("cardCode", editAcc.getText().toString());
        params.put("token", VipUtil.getToken());
        ApiEndpoints.requestAddAccount(activity, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    showToast("绑定成功");
                    // The screen closes only on code "1". Otherwise the fields stay filled so the
                    // user can correct them and press finish again.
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

    /**
     * 初始化选择器
     */
    private void initPicker() {
        bankPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row in the single column. For example, picking the third bank
                // reads bankList.get(2) for both the label and the stored selection.
                textAccType.setText(bankList.get(options1).getBankName());
                textAccType.setVisibility(View.VISIBLE);
                imageArrow.setVisibility(View.GONE);
                selectedBank = bankList.get(options1);
            }
        }).setTitleText("选择银行")
                .setContentTextSize(20)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
    }

    @Override
    protected void initData() {
        textTopTitle.setText("添加账户");
        // The picker is built before the request is sent, so bankPicker already exists when the
        // callback calls setPicker.
        initPicker();
        loadBankList();
    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_cash_acc;
    }

    @OnClick({R.id.image_top_back, R.id.btn_select_acc, R.id.btn_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_select_acc:
                bankPicker.show();
                break;
            case R.id.btn_finish:
                //校验输入内容
                String tip;
                // The checks run in order: bank, account, holder name, phone present, phone
                // format. Only the first failure becomes the toast; for example, with a bank
                // picked and an empty account field, only the account prompt is shown and nothing
                // is sent.
                if (selectedBank==null){
                    tip = "填写先选择要绑定的银行";
                }else if (ValidateUtil.isEmpty(editAcc.getText().toString())) {
                    tip = "填写银行卡/支付宝微信账号";
                } else if (ValidateUtil.isEmpty(edtUsername.getText().toString())) {
                    tip = "请填写持卡人姓名";
                } else if (ValidateUtil.isEmpty(edtPhone.getText().toString())) {
                    tip = "请填写手机号码";
                } else if (!PhoneUtils.isValidMobile(edtPhone.getText().toString())) {
                    tip = "请填写正确的手机号";
                } else {
                    submitBindCard();
                    // Returning here skips showToast(tip). On this path tip is never assigned, so
                    // without the return the method would not compile under Java's
                    // definite-assignment rule.
                    return;
                }
                showToast(tip);
                break;
        }
    }
}
