/*
 * Connects a ClassifyClientActivity to the views of its inflated layout and later releases them.
 * The constructor looks up each view by resource ID, casts it to the type of the matching activity
 * field and stores it there. Six of those views also get a debouncing click listener that forwards
 * to the activity's single onClick(View), which has to tell them apart by view ID. The clickable
 * views are also kept in this object's own fields, so that unbind can detach their listeners after
 * clearing the activity fields.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;
import com.baidu.mapapi.map.MapView;
import com.calravia.switchbutton.SwitchButton;
import com.yy.mobile.rollingtextview.RollingTextView;

public class ClassifyClientActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ClassifyClientActivity target;

  /**
   * Each of these six holds a view that received a click listener, kept only so unbind can remove
   * that listener. The activity's own field for the same view is cleared separately.
   */
  private View textTopRightView;
  private View imageTopBackView;
  private View btnSelectCityView;
  private View btnSelectTradeView;
  private View btnVipView;
  private View btnGetDataView;

  /**
   * Must run on the main thread after the layout holding these IDs is under source. A missing ID
   * makes findRequiredView throw with the quoted field description, and a view of the wrong class
   * makes castView throw, so the layout and the field types have to stay in step.
   */
  @UiThread
  public ClassifyClientActivity_ViewBinding(ClassifyClientActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split into two steps here, unlike the display-only fields, because the
    // same View reference is needed both for the field and for registering the listener.
    view = Utils.findRequiredView(source, R.id.text_top_right, "field 'textTopRight' and method 'onClick'");
    target.textTopRight = Utils.castView(view, R.id.text_top_right, "field 'textTopRight'", TextView.class);
    textTopRightView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_top_back, "field 'imageTopBack' and method 'onClick'");
    target.imageTopBack = Utils.castView(view, R.id.image_top_back, "field 'imageTopBack'", ImageView.class);
    imageTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound with a single typed lookup, like this one, are display-only and get no listener.
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_city, "field 'btnSelectCity' and method 'onClick'");
    target.btnSelectCity = Utils.castView(view, R.id.btn_select_city, "field 'btnSelectCity'", LinearLayout.class);
    btnSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_trade, "field 'btnSelectTrade' and method 'onClick'");
    target.btnSelectTrade = Utils.castView(view, R.id.btn_select_trade, "field 'btnSelectTrade'", LinearLayout.class);
    btnSelectTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vip, "field 'btnVip' and method 'onClick'");
    target.btnVip = Utils.castView(view, R.id.btn_vip, "field 'btnVip'", Button.class);
    btnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rgSelectMap = Utils.findRequiredViewAsType(source, R.id.rg_select_map, "field 'rgSelectMap'", RadioGroup.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
    target.textWork = Utils.findRequiredViewAsType(source, R.id.text_work, "field 'textWork'", TextView.class);
    // The custom switch and rolling counter views are bound the same way. Their classes must match
    // the layout elements exactly.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchButton'", SwitchButton.class);
    target.listData = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'listData'", RecyclerView.class);
    // Three map views from different map libraries are bound: this one, gaoDeMapView and
    // tenXunMapView. The latter two use fully qualified class names because each library calls its
    // class MapView.
    target.baiduMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map_view, "field 'baiduMapView'", MapView.class);
    target.rollingTv1 = Utils.findRequiredViewAsType(source, R.id.rolling_tv1, "field 'rollingTv1'", RollingTextView.class);
    target.rollingTv2 = Utils.findRequiredViewAsType(source, R.id.rolling_tv2, "field 'rollingTv2'", RollingTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_data, "field 'btnGetData' and method 'onClick'");
    target.btnGetData = Utils.castView(view, R.id.btn_get_data, "field 'btnGetData'", Button.class);
    btnGetDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Resource IDs rdio_1 to rdio_3 fill the three named radio fields. Renaming either side means
    // changing this mapping too.
    target.rdioBaidu = Utils.findRequiredViewAsType(source, R.id.rdio_1, "field 'rdioBaidu'", RadioButton.class);
    target.rdioGaode = Utils.findRequiredViewAsType(source, R.id.rdio_2, "field 'rdioGaode'", RadioButton.class);
    target.rdioTenXun = Utils.findRequiredViewAsType(source, R.id.rdio_3, "field 'rdioTenXun'", RadioButton.class);
    target.gaoDeMapView = Utils.findRequiredViewAsType(source, R.id.gaode_map_view, "field 'gaoDeMapView'", com.amap.api.maps.MapView.class);
    target.textMapTip = Utils.findRequiredViewAsType(source, R.id.text_map_tip, "field 'textMapTip'", TextView.class);
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
    target.tenXunMapView = Utils.findRequiredViewAsType(source, R.id.tenxun_map_view, "field 'tenXunMapView'", com.tencent.tencentmap.mapsdk.maps.MapView.class);
    target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layoutVip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and clears the field before anything else, so a repeated call hits
    // the IllegalStateException instead of touching views that are already cleared.
    ClassifyClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each activity field that the constructor assigned lets the views be collected even
    // if the activity object lives on.
    target.textTopRight = null;
    target.imageTopBack = null;
    target.textTopTitle = null;
    target.btnSelectCity = null;
    target.btnSelectTrade = null;
    target.btnVip = null;
    target.rgSelectMap = null;
    target.textCity = null;
    target.textWork = null;
    target.switchButton = null;
    target.listData = null;
    target.baiduMapView = null;
    target.rollingTv1 = null;
    target.rollingTv2 = null;
    target.btnGetData = null;
    target.rdioBaidu = null;
    target.rdioGaode = null;
    target.rdioTenXun = null;
    target.gaoDeMapView = null;
    target.textMapTip = null;
    target.layoutMap = null;
    target.tenXunMapView = null;
    target.layoutVip = null;

    // Each listener captured the activity passed to the constructor and would keep calling its
    // onClick even after this.target is cleared. So the listeners are removed before the view
    // references are dropped.
    textTopRightView.setOnClickListener(null);
    textTopRightView = null;
    imageTopBackView.setOnClickListener(null);
    imageTopBackView = null;
    btnSelectCityView.setOnClickListener(null);
    btnSelectCityView = null;
    btnSelectTradeView.setOnClickListener(null);
    btnSelectTradeView = null;
    btnVipView.setOnClickListener(null);
    btnVipView = null;
    btnGetDataView.setOnClickListener(null);
    btnGetDataView = null;
  }
}
