/*
 * Binds MoreNewsActivity's title text, list and refresh layout to their views, and fails if any id
 * is missing or of the wrong type. Taps on the back image go to target.onClick() through a
 * debouncing listener. The back view has no field on the activity, so this binding keeps it in
 * backButtonView in order to remove its listener in unbind(). unbind() also nulls the three fields
 * and throws if it is called twice.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreNewsActivity_ViewBinding implements Unbinder {
	private MoreNewsActivity target;

	private View backButtonView;

	@UiThread
	public MoreNewsActivity_ViewBinding(final MoreNewsActivity target, View source) {
		this.target = target;

		target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
		backButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MoreNewsActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.textTopTitle = null;
		target.recyclerView = null;
        target.refreshLayout = null;

		backButtonView.setOnClickListener(null);
		backButtonView = null;
	}
}
