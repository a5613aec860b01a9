/*
 * Binds the title field of CooperationActivity and forwards clicks from the back, city agent and
 * startups buttons to its onClick(View), which dispatches on view ID. Only the title becomes an
 * activity field. The three buttons are held here solely so that unbind can remove their
 * listeners, and unbind may run only once per binding.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class CooperationActivity_ViewBinding implements Unbinder {
  private CooperationActivity target;

  private View imageTopBackView;
  private View btnCityAgentView;
  private View btnStartupsView;

  @UiThread
  public CooperationActivity_ViewBinding(CooperationActivity target, View source) {
    this.target = target;

    View view;
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    // This view has no field, so the description names only the method. It appears in the
    // exception thrown if the ID is missing from the layout.
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    imageTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city_agent, "method 'onClick'");
    btnCityAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_startups, "method 'onClick'");
    btnStartupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of working on fields that are
    // already null.
    CooperationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTopTitle = null;

    // Each listener captured the activity, so it is removed before its view reference is dropped.
    imageTopBackView.setOnClickListener(null);
    imageTopBackView = null;
    btnCityAgentView.setOnClickListener(null);
    btnCityAgentView = null;
    btnStartupsView.setOnClickListener(null);
    btnStartupsView = null;
  }
}
