/*
 * Connects MyStartUpVipActivity's annotated fields and its back-button handler to views inside the
 * given source view, and undoes that in unbind. The constructor looks up each required view by id
 * and assigns it to the target. It also attaches a debouncing click listener that forwards clicks
 * to target.onClick(). unbind works once: it clears the target reference, the view fields and the
 * listener.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class MyStartUpVipActivity_ViewBinding implements Unbinder {
  private MyStartUpVipActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewImageTopBack;

  @UiThread
  public MyStartUpVipActivity_ViewBinding(final MyStartUpVipActivity target, View source) {
    this.target = target;

    View view;
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    viewImageTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStartUpVipActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTopTitle = null;
    target.recyclerView = null;
    target.layoutNoData = null;

    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
  }
}
