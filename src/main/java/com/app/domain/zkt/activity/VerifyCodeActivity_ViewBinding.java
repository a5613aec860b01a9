/*
 * Wires VerifyCodeActivity's three view fields from the inflated layout and routes debounced
 * clicks on the text_count view to target.onClick(); unbind reverses both.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;
import com.app.domain.zkt.view.VerifyCodeView;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  /**
   * Kept apart from target.textCount so unbind can still detach the click listener after that
   * field is set to null.
   */
  private View viewTextCount;

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout lacking one of these ids, or holding a view of another
    // type, fails at bind time.
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.text_count, "field 'textCount' and method 'onClick'");
    target.textCount = Utils.castView(view, R.id.text_count, "field 'textCount'", TextView.class);
    viewTextCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyCodeView = null;
    target.textCount = null;
    target.layoutCode = null;

    viewTextCount.setOnClickListener(null);
    viewTextCount = null;
  }
}
