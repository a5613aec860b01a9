/*
 * Looks up the list, heading, refresh layout and count views in the given root and assigns them to
 * the four fields of MyPionnerOrVipFragment that they belong to. No click listeners are attached.
 * unbind nulls the four fields and the target reference, and a second call throws
 * IllegalStateException because the target is already null.
 */
package com.app.domain.zkt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPionnerOrVipFragment_ViewBinding implements Unbinder {
  private MyPionnerOrVipFragment target;

  @UiThread
  public MyPionnerOrVipFragment_ViewBinding(MyPionnerOrVipFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textNameTip = Utils.findRequiredViewAsType(source, R.id.text_name_tip, "field 'textNameTip'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPionnerOrVipFragment target = this.target;
    // The null target is the only record that the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textNameTip = null;
    target.refreshLayout = null;
    target.textNum = null;
  }
}
