/*
 * Assigns the activity's view fields from views looked up by id under the given root, and routes
 * clicks on four views to target.onClick(View). Utils.findRequiredView and findRequiredViewAsType
 * throw if a listed id is missing or has the wrong type, so the layout must contain every id used
 * here. unbind undoes both steps and may succeed only once, because it throws after target has
 * been cleared.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class PoiMapSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PoiMapSearchActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners; image_top_back and
   * btn_cur_loction have no field in the activity, so these references are the only handle on
   * them.
   */
  private View viewBtnSelectCity;

  private View viewBtnLoction;

  private View viewImageTopBack;

  private View viewBtnCurLoction;

  @UiThread
  public PoiMapSearchActivity_ViewBinding(final PoiMapSearchActivity target, View source) {
    this.target = target;

    View view;
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
    // The description names both the field and the method and is used in the exception message if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_select_city, "field 'btnSelectCity' and method 'onClick'");
    target.btnSelectCity = Utils.castView(view, R.id.btn_select_city, "field 'btnSelectCity'", LinearLayout.class);
    viewBtnSelectCity = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run onClick
    // twice, for example posting two events or finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_loction, "field 'btnLoction' and method 'onClick'");
    target.btnLoction = Utils.castView(view, R.id.btn_loction, "field 'btnLoction'", TextView.class);
    viewBtnLoction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.textLoction = Utils.findRequiredViewAsType(source, R.id.text_loction, "field 'textLoction'", TextView.class);
    // Used only as a click target; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    viewImageTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cur_loction, "method 'onClick'");
    viewBtnCurLoction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiMapSearchActivity target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.textTopTitle = null;
    target.textCity = null;
    target.btnSelectCity = null;
    target.edtSearch = null;
    target.btnLoction = null;
    target.recyclerView = null;
    target.layoutNoData = null;
    target.textLoction = null;

    // The listeners hold the old target, so removing them stops clicks after unbind from reaching
    // the activity.
    viewBtnSelectCity.setOnClickListener(null);
    viewBtnSelectCity = null;
    viewBtnLoction.setOnClickListener(null);
    viewBtnLoction = null;
    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
    viewBtnCurLoction.setOnClickListener(null);
    viewBtnCurLoction = null;
  }
}
