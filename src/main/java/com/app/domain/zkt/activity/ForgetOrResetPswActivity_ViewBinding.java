/*
 * Binds ForgetOrResetPswActivity's phone box, title and phone label, and routes clicks on
 * btn_get_msg to the no-argument onClick. unbind may be called only once; it nulls the three
 * fields and removes the click listener.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class ForgetOrResetPswActivity_ViewBinding implements Unbinder {
  private ForgetOrResetPswActivity activity;
  private View getMsgView;

  @UiThread
  public ForgetOrResetPswActivity_ViewBinding(ForgetOrResetPswActivity activity, View source) {
    this.activity = activity;
    // Each lookup throws if the id is missing or the view has the wrong class, so the layout must
    // contain all three.
    activity.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    activity.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    activity.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_msg, "method 'onClick'");
    getMsgView = view;
    // Debounced, so a double tap asks for one SMS code, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetOrResetPswActivity activity = this.activity;
    // The activity field doubles as the bound flag, so a second unbind throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.editPhone = null;
    activity.textTitle = null;
    activity.textPhone = null;
    getMsgView.setOnClickListener(null);
    getMsgView = null;
  }
}
