/*
 * Looks up the view with id recyclerView in the given root, casts it to RecyclerView and assigns
 * it to the fragment's field. unbind nulls that field and the target reference, and a second
 * unbind throws IllegalStateException.
 */
package com.app.domain.zkt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class MyCollectFragment_ViewBinding implements Unbinder {
  private MyCollectFragment target;

  @UiThread
  public MyCollectFragment_ViewBinding(MyCollectFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
