/*
 * Binds CashActivity's views with Butter Knife and sends clicks on the top-right text, the back
 * arrow and the add-account view to the activity's onClick(View). The top-right text is both a
 * field and a click source, while the back arrow and add_acc are click-only and have no field on
 * the activity. unbind() clears the four fields and the three listeners, and it may run only once.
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

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  private View textTopRightView;

  private View imageTopBackView;

  private View addAccView;

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    // The view is found untyped first, so the same view serves the listener and, after the cast,
    // the textTopRight field.
    view = Utils.findRequiredView(source, R.id.text_top_right, "field 'textTopRight' and method 'onClick'");
    target.textTopRight = Utils.castView(view, R.id.text_top_right, "field 'textTopRight'", TextView.class);
    textTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    // Click-only bind: the view is kept here just so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    imageTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_acc, "method 'onClick'");
    addAccView = view;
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
    CashActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTopRight = null;
    target.textTopTitle = null;
    target.recyclerView = null;
    target.layoutNoData = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // callbacks.
    textTopRightView.setOnClickListener(null);
    textTopRightView = null;
    imageTopBackView.setOnClickListener(null);
    imageTopBackView = null;
    addAccView.setOnClickListener(null);
    addAccView = null;
  }
}
