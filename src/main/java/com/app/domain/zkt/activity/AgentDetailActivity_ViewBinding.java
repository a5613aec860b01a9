/*
 * Connects AgentDetailActivity to its layout in the ButterKnife style. The constructor assigns
 * each required view to the activity's fields and sends clicks on the city row, the back button
 * and the apply button to target.onClick. unbind clears these references and detaches the
 * listeners, and it may be called only once.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class AgentDetailActivity_ViewBinding implements Unbinder {
  private AgentDetailActivity target;

  /**
   * The three click views are kept so that unbind can remove their listeners.
   */
  private View viewLayoutCity;

  private View viewImageTopBack;

  private View viewApplyAgent;

  @UiThread
  public AgentDetailActivity_ViewBinding(final AgentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtWx = Utils.findRequiredViewAsType(source, R.id.edt_wx, "field 'edtWx'", EditText.class);
    target.cbRad = Utils.findRequiredViewAsType(source, R.id.cb_rad, "field 'cbRad'", CheckBox.class);
    // The city row is both a field and a click target. It is looked up once, then castView checks
    // that it is a LinearLayout, and the same view also gets the click listener.
    view = Utils.findRequiredView(source, R.id.layout_city, "field 'layoutCity' and method 'onClick'");
    target.layoutCity = Utils.castView(view, R.id.layout_city, "field 'layoutCity'", LinearLayout.class);
    viewLayoutCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textGreement = Utils.findRequiredViewAsType(source, R.id.text_greement, "field 'textGreement'", TextView.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    viewImageTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_agent, "method 'onClick'");
    viewApplyAgent = view;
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
    AgentDetailActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTopTitle = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtWx = null;
    target.cbRad = null;
    target.layoutCity = null;
    target.textGreement = null;
    target.textCity = null;

    // Each anonymous listener holds target, so removing the listeners releases the activity from
    // these views.
    viewLayoutCity.setOnClickListener(null);
    viewLayoutCity = null;
    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
    viewApplyAgent.setOnClickListener(null);
    viewApplyAgent = null;
  }
}
