/*
 * Runs the application form for a cooperation program. The type from the intent (0 or 1) decides
 * whether the city row is shown and which endpoint receives the form. The agreement sentence has a
 * tappable span that fetches the agreement URL and opens it in WebviewActivity. Applying needs the
 * agreement box to be ticked, then a confirmation dialog, then submitApply's field checks; type 1
 * also needs a city picked from a two-level province and city picker read from an asset file.
 */
package com.app.domain.zkt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.ProvinceBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.AssetReader;
import com.app.domain.zkt.util.PhoneUtils;
import com.app.domain.zkt.util.ValidateUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：代理详情信息
 */
public class AgentDetailActivity extends BaseActivity {

    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_wx)
    EditText edtWx;
    @BindView(R.id.cb_rad)
    CheckBox cbRad;
    @BindView(R.id.layout_city)
    LinearLayout layoutCity;
    @BindView(R.id.text_greement)
    TextView textGreement;
    @BindView(R.id.text_city)
    TextView textCity;

    /**
     * 0代表创业者联盟，1代表地区代理
     */
    private int type;
    /**
     * A two-level picker whose columns are provinces and their cities.
     */
    private OptionsPickerView cityPicker;
    /**
     * provinces and cities are parallel lists: cities.get(i) holds the cities of provinces.get(i).
     * Both the picker and the selection callback rely on this index match.
     */
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceBean.CityBean>> cities = new ArrayList<>();
    /**
     * Holds only the picked city name and stays null until the picker is confirmed; type 1
     * submissions require it.
     */
    private String selectedCity;

    /**
     * 加载协议内容链接
     *
     * @param id 合作协议为3
     */
    private void loadAgreement(final int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiEndpoints.requestProtocol(this, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // The callback does nothing when the inherited unbinder field is null.
                if (unbinder==null){
                    return;
                }
                if ("1".equals(result.getCode())) {
                    try {
                        JSONObject obj = new JSONObject(result.getData());
                        // getString throws when "url" is absent. The catch then only prints the
                        // stack trace, so no page opens and no toast is shown.
                        String url = obj.getString("url");
                        Bundle bundle = new Bundle();
                        bundle.putString("jumpUrl", url);
                        openActivityWithBundle(WebviewActivity.class, bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("协议获取失败");
                }
            }

            @Override
            public void onError(String msg) {
                showToast("协议获取失败");
            }
        });
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        String tip;
        // Name, phone present, phone format and WeChat ID are checked in that order. The first
        // failure sets tip, and the shared toast at the end of the method shows it.
        if (ValidateUtil.isEmpty(edtName.getText().toString())) {
            tip = "请输入名字";
        } else if (ValidateUtil.isEmpty(edtPhone.getText().toString())) {
            tip = "请输入手机号";
        } else if (!PhoneUtils.isValidMobile(edtPhone.getText().toString())) {
            tip = "请输入正确的手机号码";
        } else if (ValidateUtil.isEmpty(edtWx.getText().toString())) {
            tip = "请输入微信号";
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", VipUtil.getToken());
            params.put("name", edtName.getText().toString());
            params.put("wechat", edtWx.getText().toString());
            params.put("phone", edtPhone.getText().toString());
            // The endpoint depends on type. Type 0 posts the form as it is, while type 1 first
            // requires a city and adds it as "address".
            switch (type) {
                case 0:
                    ApiEndpoints.requestEntrepreneurApply(this, params, new HttpClient.Callback() {
                        @Override
                        public void onSuccess(ApiResult result) {
                            if (unbinder==null){
                                return;
                            }
                            // The server message is shown whatever the code, and the screen stays
                            // open in both cases.
                            if ("1".equals(result.getCode())) {
                            }
                            showToast(result.getMsg());
                        }

                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }
                    });
                    return;
                case 1:
                    // If no city has been picked, tip gets the city prompt and the break falls
                    // through to the toast, so nothing is sent.
                    if (ValidateUtil.isEmpty(selectedCity)){
                        tip="请先选择代理的城市";
                    }else{
                        // Only the city name is sent; the province is not included.
                        params.put("address", selectedCity);
                        ApiEndpoints.requestAgentApply(this, params, new HttpClient.Callback() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                if (unbinder==null){
                                    return;
                                }
                                if ("1".equals(result.getCode())) {
                                }
                                showToast(result.getMsg());
                            }

                            @Override
                            public void onError(String msg) {
                                showToast(msg);
                            }
                        });
                        return;
                    }
                    break;
                // Any other type value returns with no request and no toast. Every path that
                // reaches the final toast has assigned tip, which this return keeps true.
                default:
                    return;

            }
        }
        showToast(tip);
    }

    /**
     * 初始化
     */
    private void initCityPicker() {
        // The data is loaded before the picker is built, and the same lists are passed to it
        // afterwards. Each call appends to the lists, so this runs once, from initData.
        loadProvinces();
        cityPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 picks the province and option2 the city within it. For example, options
                // (2, 0) reads cities.get(2).get(0).
                selectedCity=cities.get(options1).get(option2).getName();
                textCity.setText(cities.get(options1).get(option2).getName());
            }
        }).setTitleText("城市选择")
                .setContentTextSize(20)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("省", "市", "区")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        cityPicker.setPicker(provinces, cities); //添加数据源
    }

    private void loadProvinces() {
        String cityStr = AssetReader.readAssetText(this, "province.json");
        ArrayList<ProvinceBean> provinceList = new Gson().fromJson(cityStr, new TypeToken<ArrayList<ProvinceBean>>() {
        }.getType());
        // One city list is added for each province, in the same order, which keeps the two lists
        // aligned by index.
        for (ProvinceBean province : provinceList) {
            provinces.add(province);
            ArrayList<ProvinceBean.CityBean> cityList = new ArrayList<>();
            for (ProvinceBean.CityBean cityBean : province.getCity()) {
                cityList.add(cityBean);
            }
            cities.add(cityList);
        }
    }

    @Override
    protected void initData() {
        textTopTitle.setText("合作详情");
        //设置类型
        switch (type) {
            case 0:
                layoutCity.setVisibility(View.GONE);
                break;
            case 1:
                layoutCity.setVisibility(View.VISIBLE);
                break;
        }
        //设置协议颜色
        SpannableStringBuilder ssb = new SpannableStringBuilder("我已认真阅读《代理协议》");
        // The first six characters are the plain lead-in, so indices 6 up to 12 (exclusive) cover
        // exactly the six characters of 《代理协议》, which end the 12-character string.
        ssb.setSpan(new AgreementSpan(), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        textGreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The transparent highlight hides the background tint that would otherwise flash when the
        // link is pressed.
        textGreement.setHighlightColor(Color.TRANSPARENT);
        textGreement.setText(ssb);
        initCityPicker();
    }

    @Override
    protected void initView() {
        // type defaults to 0 when the intent has no "type" extra. initData's visibility switch and
        // submitApply both read this value.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_detail;
    }

    @OnClick({R.id.image_top_back, R.id.layout_city, R.id.btn_apply_agent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.layout_city:
                cityPicker.show();
                break;
            case R.id.btn_apply_agent:
                // With the box unticked, only a prompt is shown and no dialog opens.
                if (!cbRad.isChecked()) {
                    showToast("请阅读协议或勾选表示同意");
                } else {
                    // The OK button runs submitApply and then closes the dialog. If a check fails
                    // inside submitApply, its toast appears after the dialog has already closed.
                    com.kongzue.dialog.v3.MessageDialog.show((AppCompatActivity) activity, "提示", "是否进行合作提交申请", "提交", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            submitApply();
                            baseDialog.doDismiss();
                            return true;
                        }
                    });
                }
        }
    }

    /**
     * A tappable span that always loads the agreement with id 3.
     */
    private class AgreementSpan extends ClickableSpan {

        public AgreementSpan() {
        }

        @Override
        public void onClick(View widget) {
            loadAgreement(3);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the span is drawn blue without the underline that
            // ClickableSpan would add by default.
            ds.setColor(Color.BLUE);
        }
    }
}
