/*
 * Assigns ShareListFragment's four view fields from the layout by id, failing if one is missing or
 * of the wrong type, and unbind sets them back to null once.
 */
package com.app.domain.zkt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareListFragment_ViewBinding implements Unbinder {
  private ShareListFragment target;

  @UiThread
  public ShareListFragment_ViewBinding(ShareListFragment target, View source) {
    this.target = target;

    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running twice.
    ShareListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNum = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
  }
}
