/*
 * Gives each fragment a fixed creation path: inflate the layout, bind views, then call initView
 * with the root and initData. The binding belongs to the view, not the fragment, so onDestroyView
 * releases it while the fragment object may be kept and build its view again later.
 */
package com.app.domain.zkt.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.domain.zkt.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment. onCreateView inflates getLayoutId, binds the views, then runs
 * initView(rootView) and initData.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The view binding; unbound and set to null in onDestroyView, so late callbacks can tell the
     * views are gone.
     */
    protected Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        // Runs on every view creation, so a fragment whose view is rebuilt loads its data again.
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    protected abstract void initData();

    /**
     * Goes through ToastUtil, so it works after the fragment has left its activity.
     */
    protected void showToast(String msg) {
        ToastUtil.show(msg);
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    protected void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Takes a float, unlike BaseActivity: 1.5dp at density 2 gives 3 + 0.5, cut to 3.
     */
    protected int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
