/*
 * Assigns the phone field, the tip text and three buttons to the activity, and routes clicks on
 * the buttons to target.onClick(View). Every id is looked up with Utils.findRequired... calls,
 * which throw if the view is missing or has the wrong type, so btn_help must exist even though
 * onClick has no case for it. unbind clears the fields and listeners, and a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * Kept so that unbind can remove the listener even after the activity field has been nulled.
   */
  private View viewBtnGetMsg;

  private View viewBtnLogin;

  private View viewBtnHelp;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_msg, "field 'btnGetMsg' and method 'onClick'");
    // castView checks that the view found is a Button before assigning it.
    target.btnGetMsg = Utils.castView(view, R.id.btn_get_msg, "field 'btnGetMsg'", Button.class);
    viewBtnGetMsg = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two SMS
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onClick'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", Button.class);
    viewBtnHelp = view;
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
    RegisterActivity target = this.target;
    // Makes unbind callable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.btnGetMsg = null;
    target.textTip = null;
    target.btnLogin = null;
    target.btnHelp = null;

    // The listeners hold the old target, so removing them stops clicks after unbind from reaching
    // the activity.
    viewBtnGetMsg.setOnClickListener(null);
    viewBtnGetMsg = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnHelp.setOnClickListener(null);
    viewBtnHelp = null;
  }
}
