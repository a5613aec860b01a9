/*
 * Binds MyCodeActivity's views from a source view into the target's fields. It routes clicks on
 * four views (back image, get-code button, activate button and pay button) to the target's
 * onClick(View) through debouncing listeners, so one handler tells them apart by view id. Views
 * that have both a field and a click handler are found once, cast into the field, and kept in a
 * private reference. unbind() nulls every field, detaches all four listeners, and may run only
 * once.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class MyCodeActivity_ViewBinding implements Unbinder {
  private MyCodeActivity target;

  private View viewImageTopBack;

  private View viewBtnGetCode;

  private View viewBtnActivteCode;

  private View viewBtnPay;

  @UiThread
  public MyCodeActivity_ViewBinding(final MyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    // Found without a type first because the same view also needs a listener; castView then checks
    // it is an ImageView before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.image_top_back, "field 'imageTopBack' and method 'onClick'");
    target.imageTopBack = Utils.castView(view, R.id.image_top_back, "field 'imageTopBack'", ImageView.class);
    viewImageTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.textTopRight = Utils.findRequiredViewAsType(source, R.id.text_top_right, "field 'textTopRight'", TextView.class);
    target.textCodeNum = Utils.findRequiredViewAsType(source, R.id.text_code_num, "field 'textCodeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", LinearLayout.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtUserId = Utils.findRequiredViewAsType(source, R.id.edt_user_id, "field 'edtUserId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_activte_code, "field 'btnActivteCode' and method 'onClick'");
    target.btnActivteCode = Utils.castView(view, R.id.btn_activte_code, "field 'btnActivteCode'", Button.class);
    viewBtnActivteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutActivateCode = Utils.findRequiredViewAsType(source, R.id.layout_activate_code, "field 'layoutActivateCode'", LinearLayout.class);
    target.layoutGetCode = Utils.findRequiredViewAsType(source, R.id.layout_get_code, "field 'layoutGetCode'", LinearLayout.class);
    target.listSelectDate = Utils.findRequiredViewAsType(source, R.id.list_select_date, "field 'listSelectDate'", RecyclerView.class);
    target.textTotelPay = Utils.findRequiredViewAsType(source, R.id.text_totel_pay, "field 'textTotelPay'", TextView.class);
    // The pay button has no field in the activity, so it is kept only here for its listener;
    // onClick still receives it by its id.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    viewBtnPay = view;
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
    MyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw at the check above.
    this.target = null;

    target.llTitleBar = null;
    target.imageTopBack = null;
    target.textTopTitle = null;
    target.textTopRight = null;
    target.textCodeNum = null;
    target.btnGetCode = null;
    target.edtUserId = null;
    target.btnActivteCode = null;
    target.recyclerView = null;
    target.layoutActivateCode = null;
    target.layoutGetCode = null;
    target.listSelectDate = null;
    target.textTotelPay = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewBtnActivteCode.setOnClickListener(null);
    viewBtnActivteCode = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
