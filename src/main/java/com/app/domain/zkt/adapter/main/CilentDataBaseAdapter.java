/*
 * Lists saved map POI rows with a selection checkbox and three status buttons, and keeps each
 * row's selected flag on its MapPoiBean. loadFromDatabase replaces the list with every stored
 * MapPoiBean queried through DBFlow. bindItem draws a row and reports checkbox and button taps as
 * child clicks. getSelectedItems collects the beans whose flag the checkbox set.
 */
package com.app.domain.zkt.adapter.main;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class CilentDataBaseAdapter extends BaseQuickAdapter {
  private final ArrayList<MapPoiBean> items;
  private final ArrayList<MapPoiBean> selectedItems = new ArrayList<>();

  public CilentDataBaseAdapter(ArrayList<MapPoiBean> data) {
    super(R.layout.item_cilent_database, data);
    items = data;
  }

  public void loadFromDatabase() {
    setNewData((ArrayList) SQLite.select().from(MapPoiBean.class).queryList());
    notifyDataSetChanged();
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, Object item) {
    bindItem(baseViewHolder, (MapPoiBean) item);
  }

  protected void bindItem(BaseViewHolder holder, final MapPoiBean item) {
    // Full phone number only when VipUtil.isVip() is true at bind time; otherwise it goes through
    // PhoneUtils.maskPhone.
    holder.setText(R.id.tv_phone, VipUtil.isVip() ? item.getPhone() : PhoneUtils.maskPhone(item.getPhone()));
    holder.setText(R.id.tv_name, item.getCity() + "  " + item.getName());

    holder.addOnClickListener(R.id.cb_select);
    CheckBox cbSelect = holder.getView(R.id.cb_select);
    // The listener is replaced before setChecked runs, so restoring a recycled row's state writes
    // into this row's bean and not into the bean the view showed before.
    cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setSelect(isChecked);
      }
    });
    cbSelect.setChecked(item.isSelect());

    holder.addOnClickListener(R.id.btn_is_call);
    final Button isCall = holder.getView(R.id.btn_is_call);
    // Each status button shows its down icon when its flag is set and its up icon otherwise.
    isCall.setBackgroundResource(item.isCall() ? R.mipmap.icon_iscall_down : R.mipmap.icon_iscall_up);

    holder.addOnClickListener(R.id.btn_is_addressbook);
    final Button isAddressbook = holder.getView(R.id.btn_is_addressbook);
    isAddressbook.setBackgroundResource(item.isAddressBook() ? R.mipmap.icon_is_addressbook_down : R.mipmap.icon_is_addressbook_up);

    holder.addOnClickListener(R.id.btn_is_msg);
    final Button isMsg = holder.getView(R.id.btn_is_msg);
    isMsg.setBackgroundResource(item.isMsg() ? R.mipmap.icon_ismsg_down : R.mipmap.icon_ismsg_up);

  }

  /**
   * Builds a fresh list on each call from the current data, in list order; an empty result means
   * no bean is flagged.
   */
  public ArrayList<MapPoiBean> getSelectedItems() {
    ArrayList<MapPoiBean> selectedItems = new ArrayList<>();
    for (MapPoiBean item : (List<MapPoiBean>) this.getData()) {
      if (item.isSelect()) {
        selectedItems.add(item);
      }
    }
    return selectedItems;
  }

}
