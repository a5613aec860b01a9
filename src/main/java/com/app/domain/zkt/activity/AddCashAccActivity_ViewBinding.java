/*
 * Connects AddCashAccActivity to its layout in the ButterKnife style. The constructor finds each
 * required view by id in the source view, assigns it to the activity's fields, and sends clicks on
 * the back, select and finish views to target.onClick. unbind clears all of these references and
 * may be called only once.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class AddCashAccActivity_ViewBinding implements Unbinder {
    private AddCashAccActivity target;

    /**
     * These click views are kept so that unbind can later remove their listeners.
     */
    private View viewImageTopBack;
    private View viewSelectAcc;
    private View viewFinish;

    @UiThread
    public AddCashAccActivity_ViewBinding(final AddCashAccActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the given field when the id is missing
        // from the layout or has the wrong view type.
        target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
        target.editAcc = Utils.findRequiredViewAsType(source, R.id.edit_acc, "field 'editAcc'", EditText.class);
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.textAccType = Utils.findRequiredViewAsType(source, R.id.text_acc_type, "field 'textAccType'", TextView.class);
        target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
        viewImageTopBack = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the first one has been
        // handled, so one press does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_acc, "method 'onClick'");
        viewSelectAcc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
        viewFinish = view;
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
        AddCashAccActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTopTitle = null;
        target.editAcc = null;
        target.edtUsername = null;
        target.edtPhone = null;
        target.textAccType = null;
        target.imageArrow = null;

        // Each listener is an anonymous class that captures target, so removing it stops the views
        // from holding a reference to the activity.
        viewImageTopBack.setOnClickListener(null);
        viewImageTopBack = null;
        viewSelectAcc.setOnClickListener(null);
        viewSelectAcc = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}
