/*
 * Assigns the username text and the password field to the activity, and routes clicks on btn_reset
 * to the no-argument onClick. Any missing id throws from the Utils lookup. unbind clears the
 * fields and the listener, and throws on a second call.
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

public class ResetPswActivity_ViewBinding implements Unbinder {
  private ResetPswActivity target;

  /**
   * btn_reset has no activity field, so this reference is the only way for unbind to remove its
   * listener.
   */
  private View viewBtnReset;

  @UiThread
  public ResetPswActivity_ViewBinding(final ResetPswActivity target, View source) {
    this.target = target;

    View view;
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'textUsername'", TextView.class);
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'editPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    viewBtnReset = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two reset
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPswActivity target = this.target;
    // Makes unbind callable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textUsername = null;
    target.editPsw = null;

    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
  }
}
