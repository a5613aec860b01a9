/*
 * Binds LoginActivity's tip TextView and sends clicks from its three login buttons to
 * activity.onClick(View), which switches on the view id. Each button is kept in a field only so
 * that unbind can detach its listener. unbind works once and throws on a second call.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity activity;
  private View pswLoginView;
  private View wxLoginView;
  private View msgLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity, View source) {
    this.activity = activity;
    // Throws if text_tip is missing or not a TextView, so the layout must contain it.
    activity.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pswlogin, "method 'onClick'");
    pswLoginView = view;
    // Debounced, so a double tap opens one screen or starts one WeChat login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'onClick'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_login, "method 'onClick'");
    msgLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity activity = this.activity;
    // The null activity field marks an unbind that has already run.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.textTip = null;
    // Detaching each listener releases the activity that the anonymous listener holds.
    pswLoginView.setOnClickListener(null);
    pswLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    msgLoginView.setOnClickListener(null);
    msgLoginView = null;
  }
}
