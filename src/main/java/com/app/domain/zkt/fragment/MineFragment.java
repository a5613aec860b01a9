/*
 * Shows the signed-in user's profile page: avatar, name, id, balance, code count, VIP state and a
 * message badge, plus buttons that open related activities. All loading happens in onResume. When
 * VipUtil reports no login, onResume redirects to login and finishes the host activity; otherwise
 * it requests the user detail and the balance in parallel. The detail callback parses a UserBean
 * and stores it through VipUtil, then updates text, role- and VIP-dependent visibility and the
 * badge; the balance callback only sets the balance text. initView and initData are left empty.
 */
package com.app.domain.zkt.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.activity.BlanceActivity;
import com.app.domain.zkt.activity.MyCollectActivity;
import com.app.domain.zkt.activity.CustServiceActivity;
import com.app.domain.zkt.activity.LoginMsgActivity;
import com.app.domain.zkt.activity.MsgActivity;
import com.app.domain.zkt.activity.MyCodeActivity;
import com.app.domain.zkt.activity.MyStartUpVipActivity;
import com.app.domain.zkt.activity.MyTradingAreaActivity;
import com.app.domain.zkt.activity.PionnerActivity;
import com.app.domain.zkt.activity.SettingActivity;
import com.app.domain.zkt.activity.ShareMyCodeActivity;
import com.app.domain.zkt.activity.VipActivity;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseFragment;
import com.app.domain.zkt.bean.UserBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.DateUtil;
import com.app.domain.zkt.util.ValidateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.HashMap;

import q.rorbin.badgeview.QBadgeView;

public class MineFragment extends BaseFragment {

    @BindView(R.id.btn_my_blance)
    LinearLayout btnMyBlance;
    @BindView(R.id.btn_my_collect)
    LinearLayout btnMyCollect;
    @BindView(R.id.btn_my_pioneer)
    LinearLayout btnMyPioneer;
    @BindView(R.id.btn_my_code)
    LinearLayout btnMyCode;
    @BindView(R.id.btn_my_vip)
    LinearLayout btnMyVip;
    @BindView(R.id.text_my_blance)
    TextView textMyBlance;
    @BindView(R.id.text_my_code)
    TextView textMyCode;
    @BindView(R.id.btn_setting)
    LinearLayout btnSetting;
    @BindView(R.id.image_avatar)
    ImageView imageAvatar;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.text_user_id)
    TextView textUserId;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.text_vip_end)
    TextView textVipEnd;
    /**
     * Created once in onResume before any request starts, so the detail callback can always use
     * it.
     */
    private QBadgeView badgeView;
    /**
     * Loaded from VipUtil on resume, then replaced by the parsed response in loadUserDetail.
     */
    private UserBean userBean;
    @BindView(R.id.layout_img_msg)
    LinearLayout layoutImgMsg;
    @BindView(R.id.text_user_status)
    TextView textUserStatus;
    @BindView(R.id.btn_go_vip)
    LinearLayout btnGoVip;
    @BindView(R.id.layout_vip)
    LinearLayout layoutVip;
    @BindView(R.id.layout_userinfo)
    LinearLayout layoutUserinfo;

    public static MineFragment newInstance() {

        return new MineFragment();
    }

    /**
     * Sends the stored token. On code "1" an empty data value is shown as "0"; other codes leave
     * the text unchanged, and errors show a toast.
     */
    private void loadBalance() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("token", VipUtil.getToken());
        ApiEndpoints.requestBalance(getActivity(), param, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (unbinder == null) {
                    return;
                }
                if ("1".equals(result.getCode())) {
                    textMyBlance.setText(ValidateUtil.isEmpty(result.getData()) ? "0" : result.getData());
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Sends the stored token; codes other than "1" and errors leave the page as it was, with no
     * message.
     */
    private void loadUserDetail() {

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("token", VipUtil.getToken());
        ApiEndpoints.requestUserInfo(getActivity(), param, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (unbinder == null) {
                    return;
                }
                if ("1".equals(result.getCode())) {
                    userBean = new Gson().fromJson(result.getData(), UserBean.class);
                    // Token and login flag are set from VipUtil rather than taken from the
                    // response, and then the user is saved.
                    userBean.setToken(VipUtil.getToken());
                    userBean.setLogin(true);
                    VipUtil.saveUser(userBean);
                    bindUserInfo();
                    // Runs after saveUser; both visibility helpers read from VipUtil, not from
                    // userBean.
                    updateRoleVisibility();
                    updateVipVisibility();
                    textMyCode.setText(ValidateUtil.isEmpty(userBean.getCdkey_number()) ? "0" : userBean.getCdkey_number());
                    // vip_endtime is read as whole seconds and multiplied by 1000 for DateUtil, so
                    // "86400" becomes 86400000 ms; Long.parseLong accepts only a decimal string.
                    textVipEnd.setText("会员到期时间：" + DateUtil.formatMillis(Long.parseLong(userBean.getVip().getVip_endtime()) * 1000L));
                    textUserStatus.setText(ValidateUtil.isEmpty(userBean.getAgent_address()) ? "" : userBean.getAgent_address());
                    // A hot_news value such as "3" is shown as a badge at the top-end of
                    // layoutImgMsg; an empty value or "0" clears the badge text.
                    if (!ValidateUtil.isEmpty(userBean.getHot_news()) && Integer.parseInt(userBean.getHot_news()) != 0) {
                        badgeView.setBadgeText(userBean.getHot_news()).bindTarget(layoutImgMsg).setBadgeGravity(Gravity.END | Gravity.TOP);
                    } else {
                        badgeView.setBadgeText(null);
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * VIP users see layoutVip and not btnGoVip; everyone else sees only btnGoVip.
     */
    private void updateVipVisibility() {
        if (VipUtil.isVip()) {
            btnGoVip.setVisibility(View.GONE);
            layoutVip.setVisibility(View.VISIBLE);
        } else {
            btnGoVip.setVisibility(View.VISIBLE);
            layoutVip.setVisibility(View.GONE);
        }
    }

    /**
     * Group 0 shows just the balance entry. Group 1 adds the code and VIP entries and the status
     * text, and group 2 also shows pioneer. Group 3 or any other value leaves visibility as it
     * was.
     */
    private void updateRoleVisibility() {
        int groupId = VipUtil.getGroupId();
        switch (groupId) {
            case 0:
                btnMyBlance.setVisibility(View.VISIBLE);
                btnMyPioneer.setVisibility(View.GONE);
                btnMyCode.setVisibility(View.GONE);
                btnMyVip.setVisibility(View.GONE);
                textUserStatus.setVisibility(View.GONE);
                break;

            case 1:
                btnMyBlance.setVisibility(View.VISIBLE);
                btnMyPioneer.setVisibility(View.GONE);
                btnMyCode.setVisibility(View.VISIBLE);
                btnMyVip.setVisibility(View.VISIBLE);
                textUserStatus.setVisibility(View.VISIBLE);
                break;
            case 2:
                btnMyBlance.setVisibility(View.VISIBLE);
                btnMyPioneer.setVisibility(View.VISIBLE);
                btnMyCode.setVisibility(View.VISIBLE);
                btnMyVip.setVisibility(View.VISIBLE);
                textUserStatus.setVisibility(View.VISIBLE);
                break;
            case 3:
                break;
        }
    }

    private void bindUserInfo() {
        // Loads the avatar into imageAvatar with full disk caching and a circle crop.
        Glide.with(getActivity()).load(userBean.getAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(new RequestOptions()).into(imageAvatar);
        textUserName.setText(userBean.getNickname());
        textUserId.setText("id:" + userBean.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Views need no setup here, because every refresh is driven from onResume.
     */
    @Override
    public void initView(View rootView) {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.img_msg, R.id.btn_my_blance, R.id.btn_my_pioneer, R.id.btn_fb, R.id.btn_kf, R.id.btn_setting, R.id.btn_my_code, R.id.btn_my_vip, R.id.btn_go_vip, R.id.btn_my_collect, R.id.btn_renew_vip, R.id.btn_my_share, R.id.btn_vip, R.id.image_avatar, R.id.layout_isvip})
    public void onClick(View view) {
        // Four ids share VipActivity. image_avatar and unknown ids return without opening
        // anything, so openActivity never gets null.
        Class<?> classObj = null;
        switch (view.getId()) {
            case R.id.img_msg:
                classObj = MsgActivity.class;
                break;
            case R.id.btn_go_vip:
            case R.id.btn_vip:
            case R.id.btn_renew_vip:
            case R.id.layout_isvip:
                classObj = VipActivity.class;
                break;
            case R.id.btn_my_blance:
                classObj = BlanceActivity.class;
                break;
            case R.id.btn_my_pioneer:
                classObj = PionnerActivity.class;
                break;
            case R.id.btn_my_collect:
                classObj = MyCollectActivity.class;
                break;
            case R.id.btn_my_code:
                classObj = MyCodeActivity.class;
                break;
            case R.id.btn_my_share:
                classObj = ShareMyCodeActivity.class;
                break;
            case R.id.btn_my_vip:
                classObj = MyStartUpVipActivity.class;
                break;
            case R.id.btn_fb:
                classObj = MyTradingAreaActivity.class;
                break;
            case R.id.btn_kf:
                classObj = CustServiceActivity.class;
                break;
            case R.id.btn_setting:
                classObj = SettingActivity.class;
                break;
            case R.id.image_avatar:
                return;
            default:
                return;
        }
        openActivity(classObj);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reused across resumes, so only one badge view is ever created.
        if (badgeView == null) {
            badgeView = new QBadgeView(getContext());
        }
        userBean = VipUtil.getCurrentUser();
        // Without a login the page opens LoginMsgActivity, closes the host activity and skips both
        // requests.
        if (!VipUtil.isLoggedIn()) {
            openActivity(LoginMsgActivity.class);
            getActivity().finish();
            return;
        }
        loadUserDetail();
        loadBalance();
    }
}
