/*
 * Connects eight views of the membership screen to PionnerActivity's fields and routes clicks from
 * the back image and the three tab buttons to its onClick, reversing both in unbind. Each button
 * is found once, cast to TextView for the activity's styling code, and given a debouncing
 * listener. A missing id or wrong widget type makes construction throw. unbind is single-use and
 * throws if called again.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class PionnerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value means the bindings are already gone.
   */
  private PionnerActivity target;

  /**
   * One reference per clickable view, kept so unbind can remove each listener.
   */
  private View viewImageTopBack;

  private View viewBtnMyCommon;

  private View viewBtnMyPioneer;

  private View viewBtnMyVip;

  @UiThread
  public PionnerActivity_ViewBinding(final PionnerActivity target, View source) {
    this.target = target;

    View view;
    // Field-only lookup: the title bar needs no click handling, so no listener or private
    // reference is kept.
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_top_back, "field 'imageTopBack' and method 'onClick'");
    target.imageTopBack = Utils.castView(view, R.id.image_top_back, "field 'imageTopBack'", ImageView.class);
    viewImageTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.textTopRight = Utils.findRequiredViewAsType(source, R.id.text_top_right, "field 'textTopRight'", TextView.class);
    // The tab buttons need both a typed field, because highlightTab restyles them, and a listener,
    // because onClick switches pages.
    view = Utils.findRequiredView(source, R.id.btn_my_common, "field 'btnMyCommon' and method 'onClick'");
    target.btnMyCommon = Utils.castView(view, R.id.btn_my_common, "field 'btnMyCommon'", TextView.class);
    viewBtnMyCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_pioneer, "field 'btnMyPioneer' and method 'onClick'");
    target.btnMyPioneer = Utils.castView(view, R.id.btn_my_pioneer, "field 'btnMyPioneer'", TextView.class);
    viewBtnMyPioneer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_vip, "field 'btnMyVip' and method 'onClick'");
    target.btnMyVip = Utils.castView(view, R.id.btn_my_vip, "field 'btnMyVip'", TextView.class);
    viewBtnMyVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager is bound last; the activity sets its adapter in initData, which relies on this
    // field being set.
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PionnerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Done before the clearing below so that a second unbind call fails at the check above.
    this.target = null;

    // Nulling the activity's view fields releases the view tree after the screen is destroyed;
    // later reads return null.
    target.llTitleBar = null;
    target.imageTopBack = null;
    target.textTopTitle = null;
    target.textTopRight = null;
    target.btnMyCommon = null;
    target.btnMyPioneer = null;
    target.btnMyVip = null;
    target.viewpage = null;

    // Removing the listeners drops the anonymous classes holding target, so the buttons no longer
    // keep the activity reachable.
    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
    viewBtnMyCommon.setOnClickListener(null);
    viewBtnMyCommon = null;
    viewBtnMyPioneer.setOnClickListener(null);
    viewBtnMyPioneer = null;
    viewBtnMyVip.setOnClickListener(null);
    viewBtnMyVip = null;
  }
}
