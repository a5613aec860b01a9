/*
 * Connects a ClientDataBaseActivity to its layout views and releases them again in unbind. The
 * constructor fills twenty-two activity fields with views found by ID. It also attaches debouncing
 * click listeners to eleven views, all of them forwarding to the activity's one onClick(View). Six
 * of those clickable views are also activity fields. The other five are only click sources and are
 * reachable just through the View handed to onClick. Each clickable view is remembered here so
 * unbind can strip its listener after clearing the activity fields.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;
import com.app.domain.zkt.view.HorizontalProgressBar;
import com.yy.mobile.rollingtextview.RollingTextView;

public class ClientDataBaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and a null value makes a second unbind
   * throw.
   */
  private ClientDataBaseActivity target;

  /**
   * Eleven views carrying click listeners, held only so unbind can remove those listeners. The
   * order matches the registrations in the constructor.
   */
  private View imageTopBackView;
  private View btnSelectMainView;
  private View btnSelectTypeView;
  private View btnVipView;
  private View cbAllView;
  private View layoutQueryView;
  private View btnToAddressBookView;
  private View btnToExclView;
  private View btnSendMsgView;
  private View btnDelDataView;
  private View btnClientTipView;

  /**
   * Must run on the main thread once the layout is under source. Any required ID absent from it
   * throws with the quoted description, and a view of another class than the field type fails in
   * the cast.
   */
  @UiThread
  public ClientDataBaseActivity_ViewBinding(ClientDataBaseActivity target, View source) {
    this.target = target;

    View view;
    target.textNearWork = Utils.findRequiredViewAsType(source, R.id.text_near_work, "field 'textNearWork'", TextView.class);
    // Bound as a plain View with no cast, so this layout element may be any View subclass without
    // breaking the binding.
    target.layoutProgress = Utils.findRequiredView(source, R.id.layout_full_progress, "field 'layoutProgress'");
    // The layout ID progesss1 and the field name horizontalProgressBar differ, so a rename must be
    // made in both places.
    target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.progesss1, "field 'horizontalProgressBar'", HorizontalProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_top_back, "field 'imageTopBack' and method 'onClick'");
    target.imageTopBack = Utils.castView(view, R.id.image_top_back, "field 'imageTopBack'", ImageView.class);
    imageTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.textSelectMain = Utils.findRequiredViewAsType(source, R.id.text_select_main, "field 'textSelectMain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_main, "field 'btnSelectMain' and method 'onClick'");
    target.btnSelectMain = Utils.castView(view, R.id.btn_select_main, "field 'btnSelectMain'", LinearLayout.class);
    btnSelectMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textWork = Utils.findRequiredViewAsType(source, R.id.text_work, "field 'textWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_type, "field 'btnSelectType' and method 'onClick'");
    target.btnSelectType = Utils.castView(view, R.id.btn_select_type, "field 'btnSelectType'", LinearLayout.class);
    btnSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five check boxes get no click forwarding here. Any change handling for them lies
    // outside this binding.
    target.checkPhone = Utils.findRequiredViewAsType(source, R.id.checkbox_phone, "field 'checkPhone'", CheckBox.class);
    target.checkNoMsg = Utils.findRequiredViewAsType(source, R.id.checkbox_no_msg, "field 'checkNoMsg'", CheckBox.class);
    target.checkAddressBook = Utils.findRequiredViewAsType(source, R.id.checkbox_address_book, "field 'checkAddressBook'", CheckBox.class);
    target.checkNoCall = Utils.findRequiredViewAsType(source, R.id.checkbox_no_call, "field 'checkNoCall'", CheckBox.class);
    target.checkNoExcl = Utils.findRequiredViewAsType(source, R.id.checkbox_no_excl, "field 'checkNoExcl'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_vip, "field 'btnVip' and method 'onClick'");
    target.btnVip = Utils.castView(view, R.id.btn_vip, "field 'btnVip'", Button.class);
    btnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cbAll is both an activity field and a click source. The forwarded click fires as well as the
    // check box's own toggling.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutCheckBox = Utils.findRequiredViewAsType(source, R.id.layout_check_box, "field 'layoutCheckBox'", LinearLayout.class);
    // IDs rolling_tv1 and rolling_tv2 fill textNum and textSelectNum. The field names do not
    // follow the IDs.
    target.textNum = Utils.findRequiredViewAsType(source, R.id.rolling_tv1, "field 'textNum'", RollingTextView.class);
    target.textSelectNum = Utils.findRequiredViewAsType(source, R.id.rolling_tv2, "field 'textSelectNum'", RollingTextView.class);
    target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layoutVip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_query, "field 'layoutQuery' and method 'onClick'");
    target.layoutQuery = Utils.castView(view, R.id.layout_query, "field 'layoutQuery'", LinearLayout.class);
    layoutQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This and the next four buttons have no activity field, only click forwarding. The
    // description therefore names just the method and appears in the exception if the ID is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_to_address_book, "method 'onClick'");
    btnToAddressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_excl, "method 'onClick'");
    btnToExclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "method 'onClick'");
    btnSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_data, "method 'onClick'");
    btnDelDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_client_tip, "method 'onClick'");
    btnClientTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientDataBaseActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of acting on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference that the constructor stored in the activity, so the views can be
    // collected.
    target.textNearWork = null;
    target.layoutProgress = null;
    target.horizontalProgressBar = null;
    target.recyclerView = null;
    target.imageTopBack = null;
    target.textTopTitle = null;
    target.textSelectMain = null;
    target.btnSelectMain = null;
    target.textWork = null;
    target.btnSelectType = null;
    target.checkPhone = null;
    target.checkNoMsg = null;
    target.checkAddressBook = null;
    target.checkNoCall = null;
    target.checkNoExcl = null;
    target.btnVip = null;
    target.cbAll = null;
    target.layoutCheckBox = null;
    target.textNum = null;
    target.textSelectNum = null;
    target.layoutVip = null;
    target.layoutQuery = null;

    // Each anonymous listener captured the activity, so all eleven are detached before their views
    // are released.
    imageTopBackView.setOnClickListener(null);
    imageTopBackView = null;
    btnSelectMainView.setOnClickListener(null);
    btnSelectMainView = null;
    btnSelectTypeView.setOnClickListener(null);
    btnSelectTypeView = null;
    btnVipView.setOnClickListener(null);
    btnVipView = null;
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    layoutQueryView.setOnClickListener(null);
    layoutQueryView = null;
    btnToAddressBookView.setOnClickListener(null);
    btnToAddressBookView = null;
    btnToExclView.setOnClickListener(null);
    btnToExclView = null;
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
    btnDelDataView.setOnClickListener(null);
    btnDelDataView = null;
    btnClientTipView.setOnClickListener(null);
    btnClientTipView = null;
  }
}
