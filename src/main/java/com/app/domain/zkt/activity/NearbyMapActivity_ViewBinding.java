/*
 * Connects the nearby-map screen's views to NearbyMapActivity's fields and sends clicks from six
 * views to its single onClick method, then reverses both in unbind. The constructor looks up each
 * required view by id under source. Clickable views also keep a private reference so their
 * listeners can be detached later. Every click goes through ButterKnife's debouncing listener,
 * which suppresses rapid repeat taps before forwarding to the activity. Construction fails at once
 * if the layout lacks any id, and unbind may be called only once.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.app.domain.zkt.R;
import com.calravia.switchbutton.SwitchButton;
import com.yy.mobile.rollingtextview.RollingTextView;

public class NearbyMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the binding as cleared, so a
   * second unbind throws.
   */
  private NearbyMapActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners; views with just a
   * field binding need no entry here.
   */
  private View viewTextTopRight;

  private View viewBtnGetData;

  private View viewImageTopBack;

  private View viewBtnSelectCity;

  private View viewBtnSelectDistance;

  private View viewBtnVip;

  @UiThread
  public NearbyMapActivity_ViewBinding(final NearbyMapActivity target, View source) {
    this.target = target;

    View view;
    // Combined field-and-method binding: one lookup, then a typed cast into the field, then a
    // listener. The description string names both targets, so a missing id produces an error that
    // names them.
    view = Utils.findRequiredView(source, R.id.text_top_right, "field 'textTopRight' and method 'onClick'");
    target.textTopRight = Utils.castView(view, R.id.text_top_right, "field 'textTopRight'", TextView.class);
    viewTextTopRight = view;
    // All six listeners forward to the same target.onClick, which has to tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field-only bindings: the lookup and the type check happen in one call, so a missing view or
    // a mismatched widget class fails here during construction rather than later when the field is
    // used.
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
    target.textDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'textDistance'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rollingTv1 = Utils.findRequiredViewAsType(source, R.id.rolling_tv1, "field 'rollingTv1'", RollingTextView.class);
    target.rollingTv2 = Utils.findRequiredViewAsType(source, R.id.rolling_tv2, "field 'rollingTv2'", RollingTextView.class);
    target.textSearchTip = Utils.findRequiredViewAsType(source, R.id.text_search_tip, "field 'textSearchTip'", LinearLayout.class);
    target.switchbutton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchbutton'", SwitchButton.class);
    target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layoutVip'", LinearLayout.class);
    target.gaoDeMapView = Utils.findRequiredViewAsType(source, R.id.gaode_map_view, "field 'gaoDeMapView'", MapView.class);
    target.textMapTip = Utils.findRequiredViewAsType(source, R.id.text_map_tip, "field 'textMapTip'", TextView.class);
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
    target.listData = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'listData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_data, "field 'btnGetData' and method 'onClick'");
    target.btnGetData = Utils.castView(view, R.id.btn_get_data, "field 'btnGetData'", Button.class);
    viewBtnGetData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imageMapCentre = Utils.findRequiredViewAsType(source, R.id.image_map_centre, "field 'imageMapCentre'", ImageView.class);
    // Method-only bindings for back, city, distance and VIP: the activity has no field for these,
    // so the private reference is the only handle on the view.
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    viewImageTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_city, "method 'onClick'");
    viewBtnSelectCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_distance, "method 'onClick'");
    viewBtnSelectDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vip, "method 'onClick'");
    viewBtnVip = view;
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
    // Read into a local so the field can be nulled first while the fields below are still cleared
    // through the old reference.
    NearbyMapActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the activity's view fields releases the view tree once the screen is done; any
    // later access through these fields sees null.
    target.textTopRight = null;
    target.textTopTitle = null;
    target.textCity = null;
    target.textDistance = null;
    target.edtSearch = null;
    target.rollingTv1 = null;
    target.rollingTv2 = null;
    target.textSearchTip = null;
    target.switchbutton = null;
    target.layoutVip = null;
    target.gaoDeMapView = null;
    target.textMapTip = null;
    target.layoutMap = null;
    target.listData = null;
    target.btnGetData = null;
    target.imageMapCentre = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    viewTextTopRight.setOnClickListener(null);
    viewTextTopRight = null;
    viewBtnGetData.setOnClickListener(null);
    viewBtnGetData = null;
    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
    viewBtnSelectCity.setOnClickListener(null);
    viewBtnSelectCity = null;
    viewBtnSelectDistance.setOnClickListener(null);
    viewBtnSelectDistance = null;
    viewBtnVip.setOnClickListener(null);
    viewBtnVip = null;
  }
}
