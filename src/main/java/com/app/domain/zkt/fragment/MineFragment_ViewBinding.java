/*
 * Binds the views of MineFragment's layout to its fields and sends clicks from fifteen views to
 * the fragment's single onClick method. The constructor looks up each view by id in the given root
 * view, casts it where the fragment has a matching field, and keeps its own reference to every
 * clickable view. Each click goes through ButterKnife's DebouncingOnClickListener before reaching
 * target.onClick(v). unbind must run at most once after construction: it nulls the eighteen
 * fragment fields, detaches all fifteen listeners and drops its own references.
 */
package com.app.domain.zkt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared, so a second unbind throws.
   */
  private MineFragment target;

  /**
   * Each of these view fields keeps the clicked view so unbind can detach its listener even after
   * the fragment's own fields have been nulled.
   */
  private View viewImgMsg;

  private View viewImageAvatar;

  private View viewBtnGoVip;

  private View viewBtnMyBlance;

  private View viewBtnMyPioneer;

  private View viewBtnMyCode;

  private View viewBtnMyVip;

  private View viewBtnMyCollect;

  private View viewBtnSetting;

  private View viewLayoutIsvip;

  /**
   * From here on the views have no matching field on the fragment, so these fields are the only
   * references this binding holds to them.
   */
  private View viewBtnRenewVip;

  private View viewBtnVip;

  private View viewBtnKf;

  private View viewBtnMyShare;

  private View viewBtnFb;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onClick'");
    // castView checks the found view against ImageView and fails with the field description if it
    // is of another class.
    target.imgMsg = Utils.castView(view, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    viewImgMsg = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fifteen listeners call the same onClick, so the fragment has to tell the buttons
        // apart by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar' and method 'onClick'");
    target.imageAvatar = Utils.castView(view, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    viewImageAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are looked up and cast in one step, with no listener attached.
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textUserId = Utils.findRequiredViewAsType(source, R.id.text_user_id, "field 'textUserId'", TextView.class);
    target.layoutUserinfo = Utils.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'layoutUserinfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_go_vip, "field 'btnGoVip' and method 'onClick'");
    target.btnGoVip = Utils.castView(view, R.id.btn_go_vip, "field 'btnGoVip'", LinearLayout.class);
    viewBtnGoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textMyBlance = Utils.findRequiredViewAsType(source, R.id.text_my_blance, "field 'textMyBlance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_blance, "field 'btnMyBlance' and method 'onClick'");
    target.btnMyBlance = Utils.castView(view, R.id.btn_my_blance, "field 'btnMyBlance'", LinearLayout.class);
    viewBtnMyBlance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_pioneer, "field 'btnMyPioneer' and method 'onClick'");
    target.btnMyPioneer = Utils.castView(view, R.id.btn_my_pioneer, "field 'btnMyPioneer'", LinearLayout.class);
    viewBtnMyPioneer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textMyCode = Utils.findRequiredViewAsType(source, R.id.text_my_code, "field 'textMyCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_code, "field 'btnMyCode' and method 'onClick'");
    target.btnMyCode = Utils.castView(view, R.id.btn_my_code, "field 'btnMyCode'", LinearLayout.class);
    viewBtnMyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_vip, "field 'btnMyVip' and method 'onClick'");
    target.btnMyVip = Utils.castView(view, R.id.btn_my_vip, "field 'btnMyVip'", LinearLayout.class);
    viewBtnMyVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_collect, "field 'btnMyCollect' and method 'onClick'");
    target.btnMyCollect = Utils.castView(view, R.id.btn_my_collect, "field 'btnMyCollect'", LinearLayout.class);
    viewBtnMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", LinearLayout.class);
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id layout_isvip is bound to the field layoutVip; the description string carries the
    // field name, not the id.
    view = Utils.findRequiredView(source, R.id.layout_isvip, "field 'layoutVip' and method 'onClick'");
    target.layoutVip = Utils.castView(view, R.id.layout_isvip, "field 'layoutVip'", LinearLayout.class);
    viewLayoutIsvip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textVipEnd = Utils.findRequiredViewAsType(source, R.id.text_vip_end, "field 'textVipEnd'", TextView.class);
    target.textUserStatus = Utils.findRequiredViewAsType(source, R.id.text_user_status, "field 'textUserStatus'", TextView.class);
    target.layoutImgMsg = Utils.findRequiredViewAsType(source, R.id.layout_img_msg, "field 'layoutImgMsg'", LinearLayout.class);
    // This and the next four views have no fragment field, so only the method appears in the
    // description and the view is kept only in this binding.
    view = Utils.findRequiredView(source, R.id.btn_renew_vip, "method 'onClick'");
    viewBtnRenewVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vip, "method 'onClick'");
    viewBtnVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kf, "method 'onClick'");
    viewBtnKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_share, "method 'onClick'");
    viewBtnMyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
       target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fb, "method 'onClick'");
    viewBtnFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reads and clears target first so that a repeated call fails fast instead of nulling fields
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMsg = null;
    target.imageAvatar = null;
    target.textUserName = null;
    target.textUserId = null;
    target.layoutUserinfo = null;
    target.btnGoVip = null;
    target.textMyBlance = null;
    target.btnMyBlance = null;
    target.btnMyPioneer = null;
    target.textMyCode = null;
    target.btnMyCode = null;
    target.btnMyVip = null;
    target.btnMyCollect = null;
    target.btnSetting = null;
    target.layoutVip = null;
    target.textVipEnd = null;
    target.textUserStatus = null;
    target.layoutImgMsg = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable after unbind.
    viewImgMsg.setOnClickListener(null);
    viewImgMsg = null;
    viewImageAvatar.setOnClickListener(null);
    viewImageAvatar = null;
    viewBtnGoVip.setOnClickListener(null);
    viewBtnGoVip = null;
    viewBtnMyBlance.setOnClickListener(null);
    viewBtnMyBlance = null;
    viewBtnMyPioneer.setOnClickListener(null);
    viewBtnMyPioneer = null;
    viewBtnMyCode.setOnClickListener(null);
    viewBtnMyCode = null;
    viewBtnMyVip.setOnClickListener(null);
    viewBtnMyVip = null;
    viewBtnMyCollect.setOnClickListener(null);
    viewBtnMyCollect = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewLayoutIsvip.setOnClickListener(null);
    viewLayoutIsvip = null;
    viewBtnRenewVip.setOnClickListener(null);
    viewBtnRenewVip = null;
    viewBtnVip.setOnClickListener(null);
    viewBtnVip = null;
    viewBtnKf.setOnClickListener(null);
    viewBtnKf = null;
    viewBtnMyShare.setOnClickListener(null);
    viewBtnMyShare = null;
    viewBtnFb.setOnClickListener(null);
    viewBtnFb = null;
  }
}
