/*
 * Pay plans shown as single-choice buttons with name, description and price. The flagged plan is
 * drawn with the select background, and taps are reported as child clicks on btn_price.
 */
package com.app.domain.zkt.adapter.main;

import android.support.annotation.Nullable;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.Price;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PriceAdapter extends BaseQuickAdapter {

  public PriceAdapter(@Nullable List data) {
    super(R.layout.item_price, data);
  }


  /**
   * Returns the last flagged plan, or null when none is flagged; after selectPrice exactly one
   * plan is flagged.
   */
  public Price getSelectedPrice() {
    Price selectedItem = null;
    for (Object element : getData()) {
      Price item = (Price) element;
      if (item.getIsSelect()) {
        selectedItem = item;
      }
    }
    return selectedItem;
  }

  /**
   * Clears every flag before setting the one at position, then redraws all rows; an out-of-range
   * position throws after the flags are already cleared.
   */
  public void selectPrice(int position) {
    for (Object element : getData()) {
      Price item = (Price) element;
      item.setIsSelect(false);
    }
    Price selectedItem = (Price) getData().get(position);
    selectedItem.setIsSelect(true);
    notifyDataSetChanged();
  }

  protected void bindPriceItem(BaseViewHolder holder, Price item) {
    holder.addOnClickListener(R.id.btn_price);
    holder.setText(R.id.text_name, item.getName());
    holder.setText(R.id.text_tip, item.getDescribe());
    holder.setText(R.id.text_price, item.getPrice());
    holder.setBackgroundRes(R.id.btn_price, item.getIsSelect() ? R.drawable.shape_rectangle_select_pay : R.drawable.shape_rectangle_unselect_pay);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, Object item) {
    bindPriceItem(baseViewHolder, (Price) item);
  }
}
