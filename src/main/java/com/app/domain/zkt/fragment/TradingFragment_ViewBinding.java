/*
 * Binds the views of a TradingFragment layout to the fragment's fields and sends clicks on three
 * of them to its onClick. Then unbind clears all of it. The constructor finds each view by id
 * under source, casts it to the field's type and stores it on the target. The three clickable
 * views are also kept here so unbind can detach their listeners. unbind may run only once, because
 * a second call finds target already null and throws.
 */
package com.app.domain.zkt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradingFragment_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until unbind; null afterwards means the bindings have been
     * cleared.
     */
    private TradingFragment target;

    private View btnSelectPostionView;
    private View keywordView;
    private View selectView;

    @UiThread
    public TradingFragment_ViewBinding(final TradingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted description names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_select_postion, "field 'btnSelectPostion' and method 'onClick'");
        target.btnSelectPostion = Utils.castView(view, R.id.btn_select_postion, "field 'btnSelectPostion'", LinearLayout.class);
        btnSelectPostionView = view;
        // Each of the three listeners calls the same target.onClick with the clicked view. The
        // debouncing wrapper drops a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_keywork, "field 'textKeyword' and method 'onClick'");
        target.textKeyword = Utils.castView(view, R.id.text_keywork, "field 'textKeyword'", TextView.class);
        keywordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views get a field but no click handler; the lookup and cast happen in one step.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.textPostion = Utils.findRequiredViewAsType(source, R.id.text_postion, "field 'textPostion'", TextView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
        // This view is only a click source and has no field on the fragment.
        view = Utils.findRequiredView(source, R.id.btn_select, "method 'onClick'");
        selectView = view;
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
        TradingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSelectPostion = null;
        target.textKeyword = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.textPostion = null;
        target.layoutNoData = null;

        // The anonymous listeners capture target, so they are removed to stop the views holding
        // the fragment after unbind.
        btnSelectPostionView.setOnClickListener(null);
        btnSelectPostionView = null;
        keywordView.setOnClickListener(null);
        keywordView = null;
        selectView.setOnClickListener(null);
        selectView = null;
    }
}
