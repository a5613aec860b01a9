/*
 * Binds TradingDetailActivity's ten view fields to its layout by id. It forwards clicks on the VIP
 * button, VIP banner, phone row and back image to the activity's onClick. Lookups fail fast: a
 * missing id or a view of the wrong type throws, with the field named in the message. The four
 * click targets are held here so unbind can detach their listeners after the activity's fields are
 * nulled; a second unbind throws.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class TradingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; setting it to null marks the bindings as
   * released.
   */
  private TradingDetailActivity target;

  private View viewBtnVip;

  private View viewLayoutVip;

  private View viewBtnPhone;

  private View viewImageTopBack;

  @UiThread
  public TradingDetailActivity_ViewBinding(final TradingDetailActivity target, View source) {
    this.target = target;

    View view;
    target.iamgeTraing = Utils.findRequiredViewAsType(source, R.id.iamge_traing, "field 'iamgeTraing'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textLoction = Utils.findRequiredViewAsType(source, R.id.text_loction, "field 'textLoction'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vip, "field 'btnVip' and method 'onClick'");
    target.btnVip = Utils.castView(view, R.id.btn_vip, "field 'btnVip'", Button.class);
    viewBtnVip = view;
    // Each click goes through ButterKnife's DebouncingOnClickListener, which limits rapid repeats,
    // before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip, "field 'layoutVip' and method 'onClick'");
    target.layoutVip = Utils.castView(view, R.id.layout_vip, "field 'layoutVip'", LinearLayout.class);
    viewLayoutVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clicks on btnPhone reach the activity's VIP check and dial dialog through onClick.
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onClick'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", LinearLayout.class);
    viewBtnPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBase = Utils.findRequiredViewAsType(source, R.id.layout_base, "field 'layoutBase'", RelativeLayout.class);
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    viewImageTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iamgeTraing = null;
    target.textTitle = null;
    target.textLoction = null;
    target.textPhone = null;
    target.textInfo = null;
    target.btnVip = null;
    target.layoutVip = null;
    target.btnPhone = null;
    target.layoutBase = null;
    target.textTopTitle = null;

    // Only the four click targets carry listeners that need clearing. The other fields hold no
    // callbacks, so nulling them is enough.
    viewBtnVip.setOnClickListener(null);
    viewBtnVip = null;
    viewLayoutVip.setOnClickListener(null);
    viewLayoutVip = null;
    viewBtnPhone.setOnClickListener(null);
    viewBtnPhone = null;
    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
  }
}
