/*
 * Binds MyCollectActivity's back image, title, two tab buttons and ViewPager from a source view
 * into the target's fields. Clicks on both tab buttons go to the target's onClick(View) through
 * debouncing listeners. unbind() nulls the fields, removes both listeners and may run only once.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View viewBtnMyAddressbook;

  private View viewBtnMyExcl;

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // The back image is only stored in a field; no click handler is attached to it in this
    // binding.
    target.imageTopBack = Utils.findRequiredViewAsType(source, R.id.image_top_back, "field 'imageTopBack'", ImageView.class);
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    // Found without a type first because the view also needs a listener; castView then checks it
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_my_addressbook, "field 'btnMyAddressbook' and method 'onClick'");
    target.btnMyAddressbook = Utils.castView(view, R.id.btn_my_addressbook, "field 'btnMyAddressbook'", TextView.class);
    viewBtnMyAddressbook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_excl, "field 'btnMyExcl' and method 'onClick'");
    target.btnMyExcl = Utils.castView(view, R.id.btn_my_excl, "field 'btnMyExcl'", TextView.class);
    viewBtnMyExcl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled first, a second unbind() throws at the null check.
    this.target = null;

    target.imageTopBack = null;
    target.textTopTitle = null;
    target.btnMyAddressbook = null;
    target.btnMyExcl = null;
    target.viewpage = null;

    // Removes each tab listener before dropping its reference, so the buttons stop calling the
    // activity.
    viewBtnMyAddressbook.setOnClickListener(null);
    viewBtnMyAddressbook = null;
    viewBtnMyExcl.setOnClickListener(null);
    viewBtnMyExcl = null;
  }
}
