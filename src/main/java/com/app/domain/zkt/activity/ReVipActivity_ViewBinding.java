/*
 * Assigns the title view to the activity and routes clicks on three views to target.onClick(View),
 * and unbind undoes this. Utils.findRequiredView throws if any of the four ids is missing from the
 * layout. A second unbind throws, because target is already null.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class ReVipActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private ReVipActivity target;

  /**
   * None of the three clickable views has an activity field, so these references are the only
   * handle unbind has for removing their listeners.
   */
  private View viewImageTopBack;

  private View viewBtnGotoVip;

  private View viewBtnCall;

  @UiThread
  public ReVipActivity_ViewBinding(final ReVipActivity target, View source) {
    this.target = target;

    View view;
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    viewImageTopBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open
    // VipActivity or the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_vip, "method 'onClick'");
    viewBtnGotoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReVipActivity target = this.target;
    // Makes unbind callable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTopTitle = null;

    // The listeners hold the old target, so removing them stops later clicks from reaching the
    // finished activity.
    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
    viewBtnGotoVip.setOnClickListener(null);
    viewBtnGotoVip = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
  }
}
