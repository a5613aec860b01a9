/*
 * Binds BlanceActivity's views with Butter Knife. The constructor finds the title bar, the top
 * texts, the buttons, the list, the balance text and the refresh layout in the source view and
 * assigns them to the activity's fields. The back arrow, cash button and pay button each get a
 * debouncing click listener that forwards to the activity's onClick(View), and this class also
 * keeps those three views. unbind() is the one-time reverse: it nulls every bound field on the
 * activity and removes the three listeners.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlanceActivity_ViewBinding implements Unbinder {
  private BlanceActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the same holds for the two fields below.
   */
  private View imageTopBackView;

  private View btnCashView;

  private View btnPayView;

  /**
   * Each findRequired lookup throws if the layout lacks its id, so a missing view stops binding at
   * that point.
   */
  @UiThread
  public BlanceActivity_ViewBinding(final BlanceActivity target, View source) {
    this.target = target;

    View view;
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    // One lookup serves both the field and the listener, which is why the view is found untyped
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.image_top_back, "field 'imageTopBack' and method 'onClick'");
    target.imageTopBack = Utils.castView(view, R.id.image_top_back, "field 'imageTopBack'", ImageView.class);
    imageTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.textTopRight = Utils.findRequiredViewAsType(source, R.id.text_top_right, "field 'textTopRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cash, "field 'btnCash' and method 'onClick'");
    target.btnCash = Utils.castView(view, R.id.btn_cash, "field 'btnCash'", Button.class);
    btnCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listDepositDef = Utils.findRequiredViewAsType(source, R.id.list_deposit_def, "field 'listDepositDef'", RecyclerView.class);
    target.textBlance = Utils.findRequiredViewAsType(source, R.id.text_blance, "field 'textBlance'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlanceActivity target = this.target;
    // Guards against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() hit the guard above.
    this.target = null;

    target.llTitleBar = null;
    target.imageTopBack = null;
    target.textTopTitle = null;
    target.textTopRight = null;
    target.btnCash = null;
    target.btnPay = null;
    target.listDepositDef = null;
    target.textBlance = null;
    target.refreshLayout = null;

    imageTopBackView.setOnClickListener(null);
    imageTopBackView = null;
    btnCashView.setOnClickListener(null);
    btnCashView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
