/*
 * Date options shown as buttons in a single-choice list, each background following its select
 * flag, with taps reported as child clicks on btn_date.
 */
package com.app.domain.zkt.adapter.main;

import android.support.annotation.Nullable;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.CodeDateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CodeSelectDateAdapter extends BaseQuickAdapter {

  public CodeSelectDateAdapter(@Nullable List data) {
    super(R.layout.item_code_select_date, data);
  }

  /**
   * Scans the whole list and returns the last flagged item, or null when none is flagged.
   */
  public CodeDateBean getSelectedDate() {
    CodeDateBean selectedItem = null;
    for (CodeDateBean item : (List<CodeDateBean>) this.getData()) {
      if (item.isSelect()) {
        selectedItem = item;
      }
    }
    return selectedItem;
  }

  /**
   * Clears every flag, then sets the one at position, so selectDate(1) on three items leaves only
   * item 1 flagged and redraws all rows. A position outside the list throws
   * IndexOutOfBoundsException after the flags are already cleared.
   */
  public void selectDate(int position) {
    for (CodeDateBean item : (List<CodeDateBean>) this.getData()) {
      item.setSelect(false);
    }
    CodeDateBean selectedItem = (CodeDateBean) this.getData().get(position);
    selectedItem.setSelect(true);
    notifyDataSetChanged();
  }

  protected void bindDateItem(BaseViewHolder holder, CodeDateBean item) {
    holder.addOnClickListener(R.id.btn_date);
    holder.setBackgroundRes(R.id.btn_date, item.isSelect() ? R.drawable.shape_rectangle_select_pay : R.drawable.shape_rectangle_unselect_pay);
    holder.setText(R.id.text_name, item.getName());
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, Object item) {
    bindDateItem(baseViewHolder, (CodeDateBean) item);
  }
}
