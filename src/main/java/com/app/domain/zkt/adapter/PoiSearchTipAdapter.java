/*
 * Lists AMap input tips, one row per Tip with its name and address; convert casts each item to
 * Tip, so the data must hold only Tip objects or binding throws ClassCastException.
 */
package com.app.domain.zkt.adapter;

import android.support.annotation.Nullable;

import com.amap.api.services.help.Tip;
import com.app.domain.zkt.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PoiSearchTipAdapter extends BaseQuickAdapter {

  public PoiSearchTipAdapter(@Nullable List data) {
    super(R.layout.item_poi_search_tip, data);
  }

  protected void bindTip(BaseViewHolder holder, Tip item) {
    holder.setText(R.id.text_name, item.getName());
    holder.setText(R.id.text_tip, item.getAddress());
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, Object item) {
    bindTip(baseViewHolder, (Tip) item);
  }
}
