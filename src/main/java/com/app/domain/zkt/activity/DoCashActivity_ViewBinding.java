/*
 * Binds the cash-out screen's six views into DoCashActivity's fields and sends clicks from four
 * clickable views to the single activity.onClick(View), which tells them apart by view id. The
 * constructor needs a source view whose layout already holds every listed id. unbind reverses the
 * binding once: it nulls the fields, detaches each listener and drops the view references it kept.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class DoCashActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that it already ran.
   */
  private DoCashActivity activity;
  /**
   * The four View fields keep the clickable views only so that unbind can remove their listeners
   * later.
   */
  private View backView;
  private View selectAccView;
  private View docashView;
  private View allView;

  @UiThread
  public DoCashActivity_ViewBinding(DoCashActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    activity.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    activity.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    activity.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    activity.textAcc = Utils.findRequiredViewAsType(source, R.id.text_acc, "field 'textAcc'", TextView.class);
    activity.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    activity.textBlance = Utils.findRequiredViewAsType(source, R.id.text_blance, "field 'textBlance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener lets one click through and ignores more until the main thread
    // re-enables it, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_acc, "method 'onClick'");
    selectAccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_docash, "method 'onClick'");
    docashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_all, "method 'onClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoCashActivity activity = this.activity;
    // A second unbind fails here instead of running on references that were already cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.textTopTitle = null;
    activity.imgIcon = null;
    activity.textName = null;
    activity.textAcc = null;
    activity.editMoney = null;
    activity.textBlance = null;
    // Removing each listener also releases the anonymous listener object, which holds the
    // activity, from the view.
    backView.setOnClickListener(null);
    backView = null;
    selectAccView.setOnClickListener(null);
    selectAccView = null;
    docashView.setOnClickListener(null);
    docashView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
