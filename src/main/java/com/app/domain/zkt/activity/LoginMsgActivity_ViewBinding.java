/*
 * Binds LoginMsgActivity's phone box and four clickable views. For each of the four, it stores the
 * view in the activity's field and also routes its clicks to activity.onClick(View). unbind nulls
 * all five fields, detaches the four listeners, and throws if called a second time.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class LoginMsgActivity_ViewBinding implements Unbinder {
  private LoginMsgActivity activity;
  private View getMsgView;
  private View textToPswView;
  private View registerView;
  private View helpView;

  @UiThread
  public LoginMsgActivity_ViewBinding(LoginMsgActivity activity, View source) {
    this.activity = activity;
    activity.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    View view;
    // One lookup serves both the field and the listener, and the message names both so that a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.btn_get_msg, "field 'btnGetMsg' and method 'onClick'");
    // castView throws if the found view is not a Button, so changing the widget type in the layout
    // means changing the field type too.
    activity.btnGetMsg = Utils.castView(view, R.id.btn_get_msg, "field 'btnGetMsg'", Button.class);
    getMsgView = view;
    // Debounced, so a double tap on get-code sends a single SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_to_psw, "field 'textToPsw' and method 'onClick'");
    activity.textToPsw = Utils.castView(view, R.id.text_to_psw, "field 'textToPsw'", TextView.class);
    textToPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    activity.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onClick'");
    activity.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", Button.class);
    // Kept apart from activity.btnHelp because unbind nulls that field before it removes the
    // listener.
    helpView = view;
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
    LoginMsgActivity activity = this.activity;
    // The null activity field marks an unbind that has already finished.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.editPhone = null;
    activity.btnGetMsg = null;
    activity.textToPsw = null;
    activity.btnRegister = null;
    activity.btnHelp = null;
    // Detaching the listeners releases the activity that each anonymous listener holds.
    getMsgView.setOnClickListener(null);
    getMsgView = null;
    textToPswView.setOnClickListener(null);
    textToPswView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
