/*
 * Connects TradingAreaEditActivity's fields to views in its layout. Clicks on the upload image,
 * location row, add button and back image all go to the activity's single onClick, which tells
 * them apart by id. A view that is both a field and a click target is looked up once, then checked
 * against the field's type with castView. Each clicked view is also kept here so unbind can remove
 * its listener after clearing the activity's fields; unbind works once and throws on a second
 * call.
 */
package com.app.domain.zkt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.domain.zkt.R;

public class TradingAreaEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a repeat call finds null and throws.
   */
  private TradingAreaEditActivity target;

  private View viewBtnUploadImg;

  private View viewBtnSelectPostion;

  private View viewBtnAdd;

  private View viewImageTopBack;

  @UiThread
  public TradingAreaEditActivity_ViewBinding(final TradingAreaEditActivity target, View source) {
    this.target = target;

    View view;
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    // The description string only names the field and method in the error raised when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_upload_img, "field 'btnUploadImg' and method 'onClick'");
    target.btnUploadImg = Utils.castView(view, R.id.btn_upload_img, "field 'btnUploadImg'", ImageView.class);
    viewBtnUploadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_postion, "field 'btnSelectPostion' and method 'onClick'");
    target.btnSelectPostion = Utils.castView(view, R.id.btn_select_postion, "field 'btnSelectPostion'", LinearLayout.class);
    viewBtnSelectPostion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textPostion = Utils.findRequiredViewAsType(source, R.id.text_postion, "field 'textPostion'", TextView.class);
    target.editAddressDetail = Utils.findRequiredViewAsType(source, R.id.edit_address_detail, "field 'editAddressDetail'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editInfo'", EditText.class);
    // btn_add and image_top_back are click-only. No field is assigned, so the activity never holds
    // them.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_top_back, "method 'onClick'");
    viewImageTopBack = view;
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
    TradingAreaEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTopTitle = null;
    target.edtTitle = null;
    target.btnUploadImg = null;
    target.btnSelectPostion = null;
    target.textPostion = null;
    target.editAddressDetail = null;
    target.editPhone = null;
    target.editInfo = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewBtnUploadImg.setOnClickListener(null);
    viewBtnUploadImg = null;
    viewBtnSelectPostion.setOnClickListener(null);
    viewBtnSelectPostion = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewImageTopBack.setOnClickListener(null);
    viewImageTopBack = null;
  }
}
