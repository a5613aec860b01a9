/*
 * Wires SuggestionActivity's views and clicks to its layout. The constructor looks up the title
 * TextView and the message EditText by id and stores them in the activity's fields. It also routes
 * clicks on the back image and the send button to the activity's single onClick. Both clickable
 * views are kept here so unbind can detach their listeners; unbind must come after the constructor
 * and works only once.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, so a second call finds null and throws instead of touching
   * views again.
   */
  private SuggestionActivity target;

  private View viewImageTopBack;

  private View viewBtnSendMsg;

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.edtSendContext = Utils.findRequiredViewAsType(source, R.id.edt_send_context, "field 'edtSendContext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    viewImageTopBack = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which limits rapid repeats,
    // then reach onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "method 'onClick'");
    viewBtnSendMsg = view;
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
    SuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTopTitle = null;
    target.edtSendContext = null;

    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
    viewBtnSendMsg.setOnClickListener(null);
    viewBtnSendMsg = null;
  }
}
