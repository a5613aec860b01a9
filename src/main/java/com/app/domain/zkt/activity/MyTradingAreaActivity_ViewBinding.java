/*
 * Connects MyTradingAreaActivity's fields to views found in the source view. Clicks on the back
 * image and the add button both go to target.onClick(View), which switches on the clicked view's
 * id. Both listeners are debouncing, so rapid repeated taps are ignored. unbind works once: it
 * nulls the target and its view fields and removes both listeners, so the views stop referring to
 * the activity.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class MyTradingAreaActivity_ViewBinding implements Unbinder {
  private MyTradingAreaActivity target;

  /**
   * This view and viewBtnAdd are kept only so unbind can remove their listeners.
   */
  private View viewImageTopBack;

  private View viewBtnAdd;

  @UiThread
  public MyTradingAreaActivity_ViewBinding(final MyTradingAreaActivity target, View source) {
    this.target = target;

    View view;
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    viewImageTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onClick tell the back tap from the add tap by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewBtnAdd = view;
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
    MyTradingAreaActivity target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTopTitle = null;
    target.recyclerView = null;
    target.textNoData = null;

    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
