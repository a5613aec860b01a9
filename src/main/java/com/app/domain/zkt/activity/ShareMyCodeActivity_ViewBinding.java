/*
 * Attaches ShareMyCodeActivity to its layout in the ButterKnife style. The constructor fills the
 * two tab fields, the pager and the title. It routes clicks on both tabs and the back image to the
 * activity's onClick through debouncing listeners. unbind clears those fields, detaches the three
 * listeners and throws if it is called twice.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class ShareMyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private ShareMyCodeActivity target;

  /**
   * These three view references are kept only so that unbind can remove their click listeners.
   */
  private View btnShareCodeView;

  private View btnShareListView;

  private View imageTopBackView;

  @UiThread
  public ShareMyCodeActivity_ViewBinding(final ShareMyCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is found once and then cast, so the same view is both the activity's field and the
    // carrier of the listener.
    view = Utils.findRequiredView(source, R.id.btn_share_code, "field 'btnShareCode' and method 'onClick'");
    target.btnShareCode = Utils.castView(view, R.id.btn_share_code, "field 'btnShareCode'", TextView.class);
    btnShareCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_list, "field 'btnShareList' and method 'onClick'");
    target.btnShareList = Utils.castView(view, R.id.btn_share_list, "field 'btnShareList'", TextView.class);
    btnShareListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager and title take no clicks and are bound with the single find-and-type-check call,
    // which throws on a missing or mistyped view.
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    // The back image is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    imageTopBackView = view;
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
    ShareMyCodeActivity target = this.target;
    // A second unbind throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShareCode = null;
    target.btnShareList = null;
    target.viewpage = null;
    target.textTopTitle = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    btnShareCodeView.setOnClickListener(null);
    btnShareCodeView = null;
    btnShareListView.setOnClickListener(null);
    btnShareListView = null;
    imageTopBackView.setOnClickListener(null);
    imageTopBackView = null;
  }
}
