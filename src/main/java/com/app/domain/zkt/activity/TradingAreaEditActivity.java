/*
 * Lets the user create or edit one trading-area listing: title, cover image,
 * province/city/district, street address, phone and introduction. initView reads the "mode" extra
 * (1 create, 2 edit, default 1) and the "bean" extra from the Intent. initData depends on both and
 * fills the form from the bean in edit mode. Picking a cover opens PictureSelector;
 * onActivityResult previews the picked image, uploads it and stores the returned url in imageUrl.
 * The add button checks each field, including that imageUrl is set, and then posts the form to the
 * add or edit endpoint chosen by editMode.
 */
package com.app.domain.zkt.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.MyTradingBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.HttpUploader;
import com.app.domain.zkt.util.ValidateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.miles.zcstc.fingerdemo.JDCityPicker;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TradingAreaEditActivity extends BaseActivity {
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.btn_upload_img)
    ImageView btnUploadImg;
    @BindView(R.id.btn_select_postion)
    LinearLayout btnSelectPostion;
    @BindView(R.id.text_postion)
    TextView textPostion;
    @BindView(R.id.edit_address_detail)
    EditText editAddressDetail;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_info)
    EditText editInfo;

    /**
     * These are set from the bean in edit mode or by the city picker, and sent as they are. The
     * save check looks at the text of textPostion, not at these fields.
     */
    private String province;
    private String city;
    private String district;

    /**
     * Read only in edit mode: in initData to prefill the form, and on save for the "id" parameter.
     * Mode 2 therefore needs the "bean" extra.
     */
    private MyTradingBean tradingBean;
    private int editMode = 1; // 1：新增，2：修改

    /**
     * Holds the server url of the cover, not a local path. It is prefilled from the bean in edit
     * mode; otherwise it is set only when an upload replies with code "1". Save is refused while
     * it is empty, so a picked image that has not finished uploading does not count.
     */
    private String imageUrl;

    /**
     * Result of the latest gallery pick. It is cleared before each new pick and read only in
     * onActivityResult.
     */
    private List<LocalMedia> selectedImages;

    @Override
    protected void initData() {
        textTopTitle.setText("信息编辑");

        // Edit mode copies the bean's location parts into the fields, so saving without re-picking
        // sends them back unchanged. textPostion joins them with spaces, e.g. "A B C".
        if (2 == editMode) {
            province = tradingBean.getProvince();
            imageUrl = tradingBean.getImage();
            district = tradingBean.getDistrict();
            city = tradingBean.getCity();
            textPostion.setText(province + " " + city + " " + district);

            editInfo.setText(tradingBean.getIntroduction());
            editPhone.setText(tradingBean.getPhone());
            editAddressDetail.setText(tradingBean.getAddress());

            edtTitle.setText(tradingBean.getTitle());

            // Shows the existing cover from its remote url. imageUrl already holds that url, so no
            // upload is needed unless a new image is picked.
            Glide.with(activity).load(tradingBean.getImage())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)) //磁盘缓存
                    .apply(new RequestOptions())
                    .into(btnUploadImg);
        }
    }

    @Override
    protected void initView() {
        //接收传递参数
        editMode = getIntent().getIntExtra("mode", 1);

        tradingBean = (MyTradingBean) getIntent().getSerializableExtra("bean");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_trading_area_edit;
    }

    /**
     * Changes the alpha of the whole window: 0.7 dims the form while the city picker is open, and
     * 1 restores it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.image_top_back, R.id.btn_upload_img, R.id.btn_select_postion, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_upload_img://图片上传
                //图片选择
                selectedImages = null;
                // Picks a single image, with camera, cropping and compression on. The result comes
                // back to onActivityResult under request code 188, which must match the case
                // there.
                PictureSelector.create(this)
                        .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(com.luck.picture.lib.config.PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .enableCrop(true)
                        .compress(true)
                        .isGif(true)
                        .forResult(188);
                break;
            case R.id.btn_select_postion:
                setWindowAlpha(0.7f);
                // The picker callback overwrites all three location fields and the shown text
                // together.
                final JDCityPicker cityPicker = new JDCityPicker(this, new JDCityPicker.onCitySelect() {
                    @Override
                    public void onSelect(String pro, String ct, String dis) {
                        province = pro;
                        city = ct;
                        district = dis;

                        // A district of "全市" is stored and sent as empty. For example, picking
                        // ("A", "B", "全市") leaves district "" and shows "A B " with a trailing
                        // space.
                        if ("全市".equals(district)) {
                            district = "";
                        }

                        textPostion.setText(pro + " " + ct + " " + district);
                    }
                }, false, true);

                cityPicker.showAtLocation(textPostion, Gravity.BOTTOM, 0, 0);

                // Restores full alpha when the picker closes, undoing the dimming set above.
                cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1f);
                    }
                });
                break;
            case R.id.btn_add:
                // info ends up holding the message of the first check that fails, in the order
                // below. Only when every check passes is a request sent; the method then returns,
                // which skips the toast at the end.
                String info;

                HashMap<String, String> params = new HashMap<>();
                if (ValidateUtil.isEmpty(edtTitle.getText().toString())) {
                    info = "请填写标题";
                } else if (ValidateUtil.isEmpty(imageUrl)) {
                    info = "请选择封面";
                } else if (ValidateUtil.isEmpty(textPostion.getText().toString())) {
                    info = "请选择地址";
                } else if (ValidateUtil.isEmpty(editAddressDetail.getText().toString())) {
                    info = "请填详细地址";
                } else if (ValidateUtil.isEmpty(editPhone.getText().toString())) {
                    info = "请输入手机号";
                } else if (ValidateUtil.isEmpty(editInfo.getText().toString())) {
                    info = "请输入简介";
                } else {

                    // Create and edit send the same keys; edit also sends the bean's "id" to name
                    // the record being changed.
                    if (editMode == 1) {//增加数据
                        params.put("title", edtTitle.getText().toString());
                        params.put("image", imageUrl);

                        params.put("province", province);
                        params.put("city", city);
                        params.put("district", district);

                        params.put("address", editAddressDetail.getText().toString());
                        params.put("phone", editPhone.getText().toString());
                        params.put("introduction", editInfo.getText().toString());
                        params.put("token", VipUtil.getToken());

                        ApiEndpoints.requestAddInformation(activity, params, new HttpClient.Callback() {//请求数据
                            @Override
                            public void onSuccess(ApiResult result) {
                                // Code "1" means saved: the server's message is shown and the
                                // screen closes. Any other code leaves the form open with the
                                // server's message so the user can try again.
                                if ("1".equals(result.getCode())) {//保存成功
                                    showToast(result.getMsg());
                                    finish();
                                } else {
                                    showToast(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(String error) {
                                showToast(error);
                            }
                        });
                    } else {
                        params.put("id", tradingBean.getId());

                        params.put("title", edtTitle.getText().toString());
                        params.put("image", imageUrl);

                        params.put("province", province);
                        params.put("city", city);
                        params.put("district", district);

                        params.put("address", editAddressDetail.getText().toString());
                        params.put("phone", editPhone.getText().toString());
                        params.put("introduction", editInfo.getText().toString());
                        params.put("token", VipUtil.getToken());

                        ApiEndpoints.requestEditInformation(activity, params, new HttpClient.Callback() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                if ("1".equals(result.getCode())) {//保存成功
                                    // Edit success shows fixed text rather than the server
                                    // message.
                                    showToast("修改成功");
                                    finish();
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

                    return;
                }

                showToast(info);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (result not RESULT_OK) changes nothing, so the previous imageUrl and
        // preview stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectedImages = PictureSelector.obtainMultipleResult(data);

                    // A null or empty result is rejected before any upload, and imageUrl keeps its
                    // old value.
                    if (null == selectedImages || selectedImages.size() == 0) {
                        showToast("选择图片失败，请重新选择");
                        return;
                    }

                    // The preview shows the local file at once, before the upload ends. imageUrl
                    // keeps its previous value until the server replies.
                    Glide.with(activity).load(selectedImages.get(0).getPath())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)) //磁盘缓存
                            .apply(new RequestOptions())
                            .into(btnUploadImg);

                    //开始上传图片
                    String postUrl = "http://www.app-server.example/api/common/upload";


                    // No extra form fields are sent; only the file part named "file" is posted.
                    HashMap<String, String> params = new HashMap<>();//封装参数

                    // Blocks the form while the upload runs; the back handler returns true.
                    WaitDialog.show((AppCompatActivity) activity, "加载中")
                            .setOnBackClickListener(new com.kongzue.dialog.interfaces.OnBackClickListener() {
                                @Override
                                public boolean onBackClick() {
                                    return true;
                                }
                            });

                    HttpUploader.uploadFile(postUrl, "file", selectedImages.get(0).getPath(), params, new com.app.domain.zkt.api.Callback() {

                        @Override
                        public void onFailure(okhttp3.Call call, final IOException e) {
                            // WaitDialog.dismiss() runs here and in the finally of onResponse, so it is reached
                            // whether the reply parses or not. imageUrl is left unchanged.
                            showToast("网络请求失败，请检查网络");
                            WaitDialog.dismiss();
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                            // Reads the whole reply body once as text before parsing.
                            String bodyJson = response.body().string();
                            try {
                                JSONObject res = new JSONObject(bodyJson);

                                // Expects {"code":..., "data":{"url":...}}. Code "1" stores
                                // data.url as the new imageUrl that save will send; any other code
                                // is shown in the toast.
                                String code = res.getString("code");
                                if ("1".equals(code)) {
                                    JSONObject dataJson = res.getJSONObject("data");
                                    imageUrl = dataJson.getString("url");
                                } else {
                                    showToast("文件上传失败：" + res.getString("code"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("服务器数据异常");
                            } finally {
                                WaitDialog.dismiss();
                            }
                        }
                    });
                    break;
            }
        }
    }

}
