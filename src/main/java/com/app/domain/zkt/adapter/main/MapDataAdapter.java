/*
 * Map POI rows with city, name and phone. The phone is shown in full only when VipUtil.isVip() is
 * true at bind time and goes through PhoneUtils.maskPhone otherwise. A change in VIP status
 * therefore appears only once the rows are bound again.
 */
package com.app.domain.zkt.adapter.main;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MapDataAdapter extends BaseQuickAdapter {
  private final ArrayList<MapPoiBean> items;

  public MapDataAdapter(ArrayList<MapPoiBean> data) {
    super(R.layout.item_map_data, data);
    items = data;
  }

  protected void bindPoiItem(BaseViewHolder holder, final MapPoiBean item) {
    holder.setText(R.id.text_city, item.getCity());
    holder.setText(R.id.text_name, item.getName());
    holder.setText(R.id.text_tel, VipUtil.isVip() ? item.getPhone() : PhoneUtils.maskPhone(item.getPhone()));
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, Object item) {
    bindPoiItem(baseViewHolder, (MapPoiBean) item);
  }
}
