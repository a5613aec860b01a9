/*
 * Connects ShareCodeFragment's fields and click handler to its layout. The constructor finds seven
 * views by id and assigns them to the fragment's fields. It also gives three buttons debouncing
 * listeners that all call target.onClick, which switches on the view id. unbind clears those
 * fields and listeners and may run only once.
 */
package com.app.domain.zkt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class ShareCodeFragment_ViewBinding implements Unbinder {
  private ShareCodeFragment target;

  /**
   * The button views are kept so unbind can detach their listeners.
   */
  private View viewDoShare;

  private View viewBindShare;

  private View viewCopy;

  @UiThread
  public ShareCodeFragment_ViewBinding(final ShareCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.textMyCode = Utils.findRequiredViewAsType(source, R.id.text_my_code, "field 'textMyCode'", TextView.class);
    target.imageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'imageCode'", ImageView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.layoutMyInviter = Utils.findRequiredViewAsType(source, R.id.layout_my_inviter, "field 'layoutMyInviter'", LinearLayout.class);
    target.layoutMyEdtInviter = Utils.findRequiredViewAsType(source, R.id.layout_my_edt_inviter, "field 'layoutMyEdtInviter'", LinearLayout.class);
    target.textInviterNickname = Utils.findRequiredViewAsType(source, R.id.text_inviter_nickname, "field 'textInviterNickname'", TextView.class);
    target.textInviterId = Utils.findRequiredViewAsType(source, R.id.text_inviter_id, "field 'textInviterId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_doshare, "method 'onClick'");
    viewDoShare = view;
    // The debouncing listener filters out rapid repeat taps before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_share, "method 'onClick'");
    viewBindShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
    viewCopy = view;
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
    ShareCodeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMyCode = null;
    target.imageCode = null;
    target.edtCode = null;
    target.layoutMyInviter = null;
    target.layoutMyEdtInviter = null;
    target.textInviterNickname = null;
    target.textInviterId = null;

    // Removing the listeners drops their references to the fragment.
    viewDoShare.setOnClickListener(null);
    viewDoShare = null;
    viewBindShare.setOnClickListener(null);
    viewBindShare = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
