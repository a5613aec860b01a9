/*
 * Gives every screen the same start-up order and registers it with ActivityStack for its lifetime,
 * so exitApp can close every screen. onCreate records the saved state and the activity, adds it to
 * the stack, sets the layout, binds views, then runs the three init hooks; onDestroy unbinds and
 * removes it again. The other methods are shortcuts for toasts, starting screens and converting dp
 * to pixels.
 */
package com.app.domain.zkt.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.domain.zkt.base.manager.ActivityStack;
import com.app.domain.zkt.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. onCreate sets the layout from getLayoutId, binds the views, then runs
 * initIntentData, initView and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This screen, for the helpers that take an Activity.
     */
    protected Activity activity;
    /**
     * The view binding; unbound and set to null in onDestroy, so late callbacks can tell the
     * views are gone.
     */
    protected Unbinder unbinder;
    /**
     * The state onCreate received, for views (map views) that need it.
     */
    protected Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        activity = this;
        // Paired with removeActivity in onDestroy; a screen missing from the stack would survive
        // exitApp.
        ActivityStack.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding must come before the init hooks, which use the bound views.
        unbinder = ButterKnife.bind(this);
        initIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * Read once, in onCreate, before binding.
     */
    public abstract int getLayoutId();

    /**
     * Reads the intent's extras; runs after binding and before initView.
     */
    protected void initIntentData() {
    }

    protected void initView() {
    }

    /**
     * Runs last, so loaded data can fill views that initView has already set up.
     */
    protected abstract void initData();

    /**
     * Safe from any thread: ToastUtil posts to the main looper.
     */
    protected void showToast(String msg) {
        ToastUtil.show(msg);
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Rounds to nearest: 16dp at density 2.75 gives 44 + 0.5, cut to 44.
     */
    protected int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Closes every open screen.
     */
    protected void exitApp() {
        ActivityStack.getInstance().finishAllActivities();
    }
}
