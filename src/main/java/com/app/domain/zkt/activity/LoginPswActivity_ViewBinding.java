/*
 * Connects LoginPswActivity's annotated fields and click handler to the inflated layout, and later
 * disconnects them. The constructor looks up each view by id and fails if one is missing or of the
 * wrong type. Clicks on all four buttons are routed to target.onClick through a debouncing
 * listener. unbind() reverses this by nulling the activity's fields and removing the listeners,
 * and it can succeed only once.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class LoginPswActivity_ViewBinding implements Unbinder {
	private LoginPswActivity target;

	/**
	 * The button views are kept here as well as on the activity, so unbind() can still remove
	 * their listeners after it has nulled the activity's fields.
	 */
	private View btnForgetPswView;
	private View btnLoginView;
	private View btnRegisterView;
	private View btnHelpView;

	@UiThread
	public LoginPswActivity_ViewBinding(final LoginPswActivity target, View source) {
		this.target = target;

		target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
		target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'editPsw'", EditText.class);
		// The description string is used in the error if the view is absent; the view is found
		// first and cast separately because it is needed both as a typed field and as a click
		// source.
		View forgetPsw = Utils.findRequiredView(source, R.id.btn_forget_psw, "field 'btnForgetPsw' and method 'onClick'");
		target.btnForgetPsw = Utils.castView(forgetPsw, R.id.btn_forget_psw, "field 'btnForgetPsw'",
			TextView.class);
		btnForgetPswView = forgetPsw;
		// DebouncingOnClickListener ignores further clicks until the current one has been handled,
		// which limits repeated taps reaching onClick.
		forgetPsw.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View login = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
		target.btnLogin = Utils.castView(login, R.id.btn_login, "field 'btnLogin'", Button.class);
		btnLoginView = login;
		login.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View register = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
		target.btnRegister = Utils.castView(register, R.id.btn_register, "field 'btnRegister'", Button.class);
		btnRegisterView = register;
		register.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View help = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onClick'");
		target.btnHelp = Utils.castView(help, R.id.btn_help, "field 'btnHelp'", Button.class);
		btnHelpView = help;
		help.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginPswActivity target = this.target;
		// target is cleared on the first call, so a second unbind() throws instead of touching
		// already-cleared views.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.editPhone = null;
		target.editPsw = null;
		target.btnForgetPsw = null;
		target.btnLogin = null;
		target.btnRegister = null;
		target.btnHelp = null;

		btnForgetPswView.setOnClickListener(null);
		btnForgetPswView = null;
		btnLoginView.setOnClickListener(null);
		btnLoginView = null;
		btnRegisterView.setOnClickListener(null);
		btnRegisterView = null;
		btnHelpView.setOnClickListener(null);
		btnHelpView = null;
	}
}
