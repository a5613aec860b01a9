/*
 * Binds the title field of CustServiceActivity and sends clicks on the back, contact and
 * suggestion buttons to its onClick(View), which dispatches on view ID. The three clickable views
 * are kept here only so unbind can detach their listeners, and unbind may run once per binding.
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

public class CustServiceActivity_ViewBinding implements Unbinder {
  private CustServiceActivity target;

  private View imageTopBackView;
  private View btnMyLxView;
  private View btnSuggestionView;

  @UiThread
  public CustServiceActivity_ViewBinding(CustServiceActivity target, View source) {
    this.target = target;

    View view;
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    // Bound only for the click method, with no activity field. A missing ID throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    imageTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_lx, "method 'onClick'");
    btnMyLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_suggestion, "method 'onClick'");
    btnSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind throw instead of repeating the
    // cleanup.
    CustServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTopTitle = null;

    // Each listener captured the activity, so it is detached before the view reference is
    // released.
    imageTopBackView.setOnClickListener(null);
    imageTopBackView = null;
    btnMyLxView.setOnClickListener(null);
    btnMyLxView = null;
    btnSuggestionView.setOnClickListener(null);
    btnSuggestionView = null;
  }
}
