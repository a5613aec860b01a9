/*
 * Attaches SettingActivity to its layout in the ButterKnife style. The back image, password button
 * and logout button are stored in fields and also routed to onClick. The agreement button is
 * routed to onClick only. unbind clears the fields and detaches all four listeners.
 */
package com.app.domain.zkt.activity;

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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private SettingActivity target;

  /**
   * These four view references exist only so that unbind can remove the listeners it attached.
   */
  private View imageTopBackView;

  private View btnUpdatePswView;

  private View btnLoginoffView;

  private View btnUserXyView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // For views that are both a field and a click target, the view is found once and then cast.
    // The same instance therefore serves as the field and carries the listener.
    view = Utils.findRequiredView(source, R.id.image_top_back, "field 'imageTopBack' and method 'onClick'");
    // castView throws if the view found is not an ImageView, naming the field in the message.
    target.imageTopBack = Utils.castView(view, R.id.image_top_back, "field 'imageTopBack'", ImageView.class);
    imageTopBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title has no click handler, so it is bound with the single find-and-type-check call.
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_psw, "field 'btnUpdatePsw' and method 'onClick'");
    target.btnUpdatePsw = Utils.castView(view, R.id.btn_update_psw, "field 'btnUpdatePsw'", LinearLayout.class);
    btnUpdatePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loginoff, "field 'btnLoginoff' and method 'onClick'");
    target.btnLoginoff = Utils.castView(view, R.id.btn_loginoff, "field 'btnLoginoff'", LinearLayout.class);
    btnLoginoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The agreement button has no activity field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_user_xy, "method 'onClick'");
    btnUserXyView = view;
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
    SettingActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTopBack = null;
    target.textTopTitle = null;
    target.btnUpdatePsw = null;
    target.btnLoginoff = null;

    // Each listener is detached before its reference is dropped, so these views can no longer call
    // the released activity.
    imageTopBackView.setOnClickListener(null);
    imageTopBackView = null;
    btnUpdatePswView.setOnClickListener(null);
    btnUpdatePswView = null;
    btnLoginoffView.setOnClickListener(null);
    btnLoginoffView = null;
    btnUserXyView.setOnClickListener(null);
    btnUserXyView = null;
  }
}
