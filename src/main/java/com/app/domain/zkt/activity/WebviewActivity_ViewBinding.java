/*
 * Connects WebviewActivity's fields to views found under the given root and sends clicks on the
 * top-left and top-right views to onViewClicked. The constructor fills each field by id, and Utils
 * throws if a required view is absent or of the wrong type. unbind later clears those fields and
 * listeners.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  private View textTopBackView;

  private View textTopRightView;

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    target.webTitle = Utils.findRequiredView(source, R.id.web_title, "field 'webTitle'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.exchange_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.text_top_back, "field 'textTopBack' and method 'onViewClicked'");
    target.textTopBack = Utils.castView(view, R.id.text_top_back, "field 'textTopBack'", TextView.class);
    // Kept so that unbind() can remove the click listener later.
    textTopBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before it resets on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_top_right, "field 'textTopRight' and method 'onViewClicked'");
    target.textTopRight = Utils.castView(view, R.id.text_top_right, "field 'textTopRight'", TextView.class);
    textTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity target = this.target;
    // A null target marks the bindings as cleared, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webTitle = null;
    target.webView = null;
    target.textTopBack = null;
    target.textTopTitle = null;
    target.textTopRight = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    textTopBackView.setOnClickListener(null);
    textTopBackView = null;
    textTopRightView.setOnClickListener(null);
    textTopRightView = null;
  }
}
