/*
 * Attaches SendMsgAcitvity to its layout in the ButterKnife style. The constructor looks up the
 * title, count and text views into the activity's fields. It routes clicks on the back image and
 * the send button to the activity's onClick. unbind reverses all of this. The listeners are
 * DebouncingOnClickListener, which ignores a second click that arrives before the first has been
 * handled.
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

public class SendMsgAcitvity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private SendMsgAcitvity target;

  /**
   * This reference and btnSendMsgView are kept only so that unbind can detach their click
   * listeners.
   */
  private View imageTopBackView;

  private View btnSendMsgView;

  @UiThread
  public SendMsgAcitvity_ViewBinding(final SendMsgAcitvity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.textSelectNum = Utils.findRequiredViewAsType(source, R.id.text_select_num, "field 'textSelectNum'", TextView.class);
    target.edtSendContext = Utils.findRequiredViewAsType(source, R.id.edt_send_context, "field 'edtSendContext'", EditText.class);
    // The back image has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    imageTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "method 'onClick'");
    btnSendMsgView = view;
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
    SendMsgAcitvity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTopTitle = null;
    target.textSelectNum = null;
    target.edtSendContext = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    imageTopBackView.setOnClickListener(null);
    imageTopBackView = null;
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
  }
}
