/*
 * Connects seven views of the bind-phone screen to OtherLoginBindActivity's fields. It routes
 * clicks from the code button, the back image and the bind button to the activity's onClick, and
 * reverses both in unbind. Each lookup throws if its id is missing, so a layout mismatch surfaces
 * when the binding is created. unbind may run only once, and a second call throws.
 */
package com.app.domain.zkt.activity;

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

public class OtherLoginBindActivity_ViewBinding implements Unbinder {
  private OtherLoginBindActivity target;

  /**
   * Kept only so unbind can detach the listener from each of the three clickable views.
   */
  private View viewTvGetNum;

  private View viewImageTopBack;

  private View viewBtnBindPhone;

  @UiThread
  public OtherLoginBindActivity_ViewBinding(final OtherLoginBindActivity target, View source) {
    this.target = target;

    View view;
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    // tvGetNum is both a field and a click source; the activity also passes it to the countdown
    // timer, which is why it needs the typed field.
    view = Utils.findRequiredView(source, R.id.tvGetNum, "field 'tvGetNum' and method 'onClick'");
    target.tvGetNum = Utils.castView(view, R.id.tvGetNum, "field 'tvGetNum'", TextView.class);
    viewTvGetNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_top_back, "field 'imageTopBack' and method 'onClick'");
    target.imageTopBack = Utils.castView(view, R.id.image_top_back, "field 'imageTopBack'", ImageView.class);
    viewImageTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTopRight = Utils.findRequiredViewAsType(source, R.id.text_top_right, "field 'textTopRight'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // btn_bind_phone has no field in the activity, so only its listener is attached, and the
    // private reference is its sole handle.
    view = Utils.findRequiredView(source, R.id.btn_bind_phone, "method 'onClick'");
    viewBtnBindPhone = view;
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
    OtherLoginBindActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before anything else makes a repeated unbind hit the exception above rather
    // than clear the fields twice.
    this.target = null;

    target.textTopTitle = null;
    target.tvGetNum = null;
    target.llTitleBar = null;
    target.imageTopBack = null;
    target.textTopRight = null;
    target.edtPhone = null;
    target.edtCode = null;

    // Detaching the listeners releases the anonymous classes that capture target, so the views
    // stop referencing the activity.
    viewTvGetNum.setOnClickListener(null);
    viewTvGetNum = null;
    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
    viewBtnBindPhone.setOnClickListener(null);
    viewBtnBindPhone = null;
  }
}
