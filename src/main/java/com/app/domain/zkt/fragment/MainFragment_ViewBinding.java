/*
 * Connects MainFragment's layout to its fields and click handler. The constructor looks up each
 * view by id in the source view, casts it into the matching field, and attaches a debouncing click
 * listener that forwards to MainFragment.onClick. unbind reverses this by clearing the fields and
 * listeners, and it can run only once per binding.
 */
package com.app.domain.zkt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

import me.bakumon.library.view.BulletinView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the binding has already been released.
   */
  private MainFragment target;

  /**
   * Clickable views are kept here as well as in the fragment, because unbind nulls the fragment
   * fields before it removes the listeners through these references.
   */
  private View viewBtnKyfl;

  private View viewBtnKygl;

  private View viewBtnXmhz;

  private View viewBtnFjss;

  private View viewTextMore;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_kyfl, "field 'btnKyfl' and method 'onClick'");
    target.btnKyfl = Utils.castView(view, R.id.btn_kyfl, "field 'btnKyfl'", LinearLayout.class);
    viewBtnKyfl = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing the
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kygl, "field 'btnKygl' and method 'onClick'");
    target.btnKygl = Utils.castView(view, R.id.btn_kygl, "field 'btnKygl'", LinearLayout.class);
    viewBtnKygl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xmhz, "field 'btnXmhz' and method 'onClick'");
    target.btnXmhz = Utils.castView(view, R.id.btn_xmhz, "field 'btnXmhz'", LinearLayout.class);
    viewBtnXmhz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listNews = Utils.findRequiredViewAsType(source, R.id.list_news, "field 'listNews'", RecyclerView.class);
    target.mBulletinView = Utils.findRequiredViewAsType(source, R.id.bulletin_view, "field 'mBulletinView'", BulletinView.class);
    view = Utils.findRequiredView(source, R.id.btn_fjss, "field 'btnFjss' and method 'onClick'");
    target.btnFjss = Utils.castView(view, R.id.btn_fjss, "field 'btnFjss'", LinearLayout.class);
    viewBtnFjss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbanner = Utils.findRequiredViewAsType(source, R.id.convenientbanner, "field 'cbanner'", ConvenientBanner.class);
    // text_more has only a click handler and no field, so viewTextMore is its only reference.
    view = Utils.findRequiredView(source, R.id.text_more, "method 'onClick'");
    viewTextMore = view;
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
    MainFragment target = this.target;
    // A second call throws rather than passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnKyfl = null;
    target.btnKygl = null;
    target.btnXmhz = null;
    target.listNews = null;
    target.mBulletinView = null;
    target.btnFjss = null;
    target.cbanner = null;

    viewBtnKyfl.setOnClickListener(null);
    viewBtnKyfl = null;
    viewBtnKygl.setOnClickListener(null);
    viewBtnKygl = null;
    viewBtnXmhz.setOnClickListener(null);
    viewBtnXmhz = null;
    viewBtnFjss.setOnClickListener(null);
    viewBtnFjss = null;
    viewTextMore.setOnClickListener(null);
    viewTextMore = null;
  }
}
