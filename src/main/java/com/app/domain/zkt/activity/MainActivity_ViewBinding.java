/*
 * Binds MainActivity's pager and tab-bar fields to their views and fails fast if either id is
 * missing or of another type. unbind() clears both fields and throws if it is called a second
 * time.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;


	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
		target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator'", MagicIndicator.class);

	}

	/**
	 * No click listeners are registered for this activity, so unbinding only nulls the two fields.
	 */
	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.vpContainer = null;
		target.magicIndicator = null;

	}
}
