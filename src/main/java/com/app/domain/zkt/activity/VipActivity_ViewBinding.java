/*
 * Connects VipActivity's fourteen bound fields to views in the inflated layout and gives four of
 * them a debounced click listener: the back image, both pay-method layouts and the pay button.
 * Each of these listeners calls target.onClick(v), so a single switch on the view id handles all
 * four. unbind nulls every field, removes each listener and leaves the binding unusable, since a
 * second call throws.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

import me.bakumon.library.view.BulletinView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * One field per clickable view so unbind can remove each listener; views bound only as fields
   * need no such record.
   */
  private View viewImageTopBack;

  private View viewBtnWxPay;

  private View viewBtnZfbPay;

  private View viewBtnPay;

  /**
   * Each required lookup fails at bind time if the layout lacks the id or the view has another
   * type, so layout ids and field types must change together.
   */
  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; every listener passes its own argument v, so each click
    // still reports its own view id to onClick.
    View view;
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_top_back, "field 'imageTopBack' and method 'onClick'");
    target.imageTopBack = Utils.castView(view, R.id.image_top_back, "field 'imageTopBack'", ImageView.class);
    viewImageTopBack = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances, so rapid taps
    // are debounced even across different buttons, including the pay button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.listPrice = Utils.findRequiredViewAsType(source, R.id.list_price, "field 'listPrice'", RecyclerView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textUserId = Utils.findRequiredViewAsType(source, R.id.text_user_id, "field 'textUserId'", TextView.class);
    target.textUserTip = Utils.findRequiredViewAsType(source, R.id.text_user_tip, "field 'textUserTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_wx_pay, "field 'btnWxPay' and method 'onClick'");
    target.btnWxPay = Utils.castView(view, R.id.btn_wx_pay, "field 'btnWxPay'", LinearLayout.class);
    viewBtnWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zfb_pay, "field 'btnZfbPay' and method 'onClick'");
    target.btnZfbPay = Utils.castView(view, R.id.btn_zfb_pay, "field 'btnZfbPay'", LinearLayout.class);
    viewBtnZfbPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTotelPay = Utils.findRequiredViewAsType(source, R.id.text_totel_pay, "field 'textTotelPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnVipTip = Utils.findRequiredViewAsType(source, R.id.btn_vip_tip, "field 'btnVipTip'", Button.class);
    target.mBulletinView = Utils.findRequiredViewAsType(source, R.id.bulletin_view, "field 'mBulletinView'", BulletinView.class);
  }

  /**
   * The target reference is cleared first and checked, so a second call throws
   * IllegalStateException instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBar = null;
    target.imageTopBack = null;
    target.textTopTitle = null;
    target.listPrice = null;
    target.imageAvatar = null;
    target.textUserName = null;
    target.textUserId = null;
    target.textUserTip = null;
    target.btnWxPay = null;
    target.btnZfbPay = null;
    target.textTotelPay = null;
    target.btnPay = null;
    target.btnVipTip = null;
    target.mBulletinView = null;

    // Listeners are removed through the saved view references, not through target's fields,
    // because those were just set to null above.
    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
    viewBtnWxPay.setOnClickListener(null);
    viewBtnWxPay = null;
    viewBtnZfbPay.setOnClickListener(null);
    viewBtnZfbPay = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
