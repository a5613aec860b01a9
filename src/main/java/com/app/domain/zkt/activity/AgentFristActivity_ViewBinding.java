/*
 * Wires an AgentFristActivity to its inflated layout with Butter Knife. The constructor finds the
 * background image, back button and detail button in the source view, stores them in the
 * activity's fields, and routes both buttons' clicks to the activity's onClick. unbind() reverses
 * this once, clearing the activity's fields and both listeners.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class AgentFristActivity_ViewBinding implements Unbinder {
  private AgentFristActivity target;

  /**
   * Kept so unbind() can detach the listener set on this view.
   */
  private View btnBackView;

  private View btnToDetailView;

  @UiThread
  public AgentFristActivity_ViewBinding(final AgentFristActivity target, View source) {
    this.target = target;

    View view;
    target.iamgeAgentBg = Utils.findRequiredViewAsType(source, R.id.iamge_agent_bg, "field 'iamgeAgentBg'", ImageView.class);
    // The lookup throws if the id is absent, so a layout without btn_back fails here rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_detail, "field 'btnToDetail' and method 'onClick'");
    target.btnToDetail = Utils.castView(view, R.id.btn_to_detail, "field 'btnToDetail'", Button.class);
    btnToDetailView = view;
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
    AgentFristActivity target = this.target;
    // A second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iamgeAgentBg = null;
    target.btnBack = null;
    target.btnToDetail = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnToDetailView.setOnClickListener(null);
    btnToDetailView = null;
  }
}
