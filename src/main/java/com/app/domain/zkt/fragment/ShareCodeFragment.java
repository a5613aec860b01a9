/*
 * Loads the user's invite data and lets them bind an inviter, copy their code or share it as an
 * image. initView first inflates a detached share card, then requests the invite data with the
 * stored token. On success, the code and QR image are written both to the screen and to that card,
 * and either the bound inviter's details or the code-entry row is shown. Binding posts the typed
 * code after a confirmation dialog, then reloads so the layout switches over. Sharing saves a
 * capture of the card under Constants.sharePath and hands the file to OnekeyShare; copying reads
 * the code from shareBean.
 */
package com.app.domain.zkt.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.app.domain.zkt.R;
import com.app.domain.zkt.Constants;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseFragment;
import com.app.domain.zkt.bean.ShareBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.BitmapUtil;
import com.app.domain.zkt.util.ValidateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.File;
import java.util.HashMap;

public class ShareCodeFragment extends BaseFragment {
    @BindView(R.id.text_my_code)
    TextView textMyCode;
    @BindView(R.id.image_code)
    ImageView imageCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.layout_my_inviter)
    LinearLayout layoutMyInviter;
    @BindView(R.id.layout_my_edt_inviter)
    LinearLayout layoutMyEdtInviter;
    @BindView(R.id.text_inviter_nickname)
    TextView textInviterNickname;
    @BindView(R.id.text_inviter_id)
    TextView textInviterId;
    /**
     * Null until the first successful load; the copy button reads the code from it.
     */
    private ShareBean shareBean;
    /**
     * Inflated without a parent, so it is not shown on screen; it is filled by loadShareCode and
     * captured when sharing.
     */
    private View shareView;

    /**
     * Builds a OnekeyShare with fixed title, text and comment, the saved image path and the app
     * name as site, then opens it over the activity.
     */
    private void shareImage(String imagePath) {
        final OnekeyShare oks = new OnekeyShare();
        //禁用单点授权
        oks.disableSSOWhenAuthorize();

        //标题
        oks.setTitle("标题");
        //分享文本
        oks.setText("我是分享文本");
        oks.setImagePath(imagePath);
        oks.setComment("我是测试评论文本");
        oks.setSite(getString(R.string.app_name));

        oks.show(getActivity());
    }

    public static ShareCodeFragment newInstance() {
        return new ShareCodeFragment();
    }

    private void loadShareCode() {
        HashMap<String, Object> params = new HashMap<>();
        // The token is the only parameter, so the server answers for the signed-in user.
        params.put("token", VipUtil.getToken());
        ApiEndpoints.requestShare(getActivity(), params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // "1" is the success code; any other code shows the server's message instead.
                if ("1".equals(result.getCode())) {
                    // Returns without touching views when the inherited unbinder is null.
                    if (unbinder == null) {
                        return;
                    }
                    String json = result.getData();
                    shareBean = new Gson().fromJson(json, ShareBean.class);
                    textMyCode.setText("我的邀请码：" + shareBean.getCode());
                    // These lookups need shareView, so initView must inflate it before calling
                    // this method.
                    ImageView imageShareCode = shareView.findViewById(R.id.image_code);
                    TextView textShareCode = shareView.findViewById(R.id.text_code);
                    // The same QR URL is loaded into the on-screen image and the card's image,
                    // with disk caching for all data.
                    Glide.with(getActivity()).load(shareBean.getQrcode()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).apply(new RequestOptions()).into(imageCode);
                    Glide.with(getActivity()).load(shareBean.getQrcode()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).apply(new RequestOptions()).into(imageShareCode);
                    textShareCode.setText("我的邀请码：" + shareBean.getCode());
                    // "0" means no inviter is bound, so the entry row is shown; any other value,
                    // null included, shows the inviter's nickname and id.
                    if ("0".equals(shareBean.getIs_bind_inviter())) {
                        layoutMyInviter.setVisibility(View.GONE);
                        layoutMyEdtInviter.setVisibility(View.VISIBLE);
                    } else {
                        layoutMyEdtInviter.setVisibility(View.GONE);
                        layoutMyInviter.setVisibility(View.VISIBLE);
                        textInviterNickname.setText(shareBean.getInviter_nickname());
                        textInviterId.setText(shareBean.getInviter_id());
                    }
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    private void bindInviter() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the code exactly as typed; the click handler has already rejected an empty field.
        params.put("code", edtCode.getText().toString());
        params.put("token", VipUtil.getToken());
        ApiEndpoints.requestBindInviter(getActivity(), params, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if ("1".equals(result.getCode())) {
                    showToast("绑定成功");
                    // Reloading lets the server's new bind state hide the entry row and show the
                    // inviter details.
                    loadShareCode();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_code;
    }

    @Override
    public void initView(View view) {
        // Passing a null parent inflates the card detached, and it must exist before loadShareCode
        // runs.
        shareView = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_code_view, null);
        loadShareCode();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_bind_share, R.id.btn_doshare, R.id.btn_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_share:
                // An empty code is stopped here, so no dialog or request is made.
                if (ValidateUtil.isEmpty(edtCode.getText().toString())) {
                    showToast("邀请码为空，请先输入邀请码再进行绑定");
                    return;
                }
                // The dialog repeats the typed code; the OK button starts the bind request and
                // dismisses the dialog itself, returning true.
                MessageDialog.show((AppCompatActivity) getActivity(), "提示", "是否绑定邀请码：" + edtCode.getText().toString(),
                        "绑定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        bindInviter();
                        baseDialog.doDismiss();
                        return true;
                    }
                });
                break;
            case R.id.btn_doshare:
                // Sharing only starts if saving the capture reports success. The path below must
                // match the file saveBitmapToFile writes for the name "share".
                if (BitmapUtil.saveBitmapToFile(BitmapUtil.captureView(getActivity(), shareView), Constants.sharePath, "share")) {
                    shareImage(Constants.sharePath + File.separator + "share.png");
                }
                break;
            case R.id.btn_copy:
                ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); //剪贴板服务
                // Copies the code from the last successful load; before one there is nothing to copy.
                if (shareBean == null) {
                    break;
                }
                clip.setPrimaryClip(ClipData.newPlainText("Label", shareBean.getCode()));
                showToast("复制成功");
                break;
        }
    }
}
