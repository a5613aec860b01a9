/*
 * Shows activation-code packages with single choice. Each BuyCodeBean carries its own select flag:
 * selectPosition sets one flag and redraws, getSelected reads it back, and bindBuyCode gives the
 * flagged row's price button the selected background.
 */
package com.app.domain.zkt.adapter.mine;

import android.support.annotation.Nullable;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.BuyCodeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BuyCodeAdapter extends BaseQuickAdapter {

    public BuyCodeAdapter(@Nullable List data) {
        super(R.layout.item_buy_code_bean, data);
    }


    /**
     * Scans the whole list and keeps the last flagged item. It returns null when nothing is
     * flagged, as before any selectPosition call.
     */
    public BuyCodeBean getSelected() {
        BuyCodeBean selectedItem = null;
        for (BuyCodeBean item : (List<BuyCodeBean>) getData()) {
            if (item.isSelect()) {
                selectedItem = item;
            }
        }
        return selectedItem;
    }

    /**
     * Clears every flag first, so only the item at position stays selected. An out-of-range
     * position throws IndexOutOfBoundsException.
     */
    public void selectPosition(int position) {
        for (BuyCodeBean item : (List<BuyCodeBean>) getData()) {
            item.setSelect(false);
        }
        ((BuyCodeBean) getData().get(position)).setSelect(true);
        // A full refresh is needed because the row that was selected before, wherever it is, must
        // be rebound as well.
        notifyDataSetChanged();

    }

    /**
     * 绑定购买信息
     *
     * @param viewHolder
     * @param item
     */
    protected void bindBuyCode(BaseViewHolder viewHolder, BuyCodeBean item) {

        viewHolder.setText(R.id.text_name, item.getName() + "激活码，进货价" + item.getCdkey_price() + "元/个");

        viewHolder.setBackgroundRes(R.id.btn_price, item.isSelect() ? R.drawable.shape_rectangle_select_pay : R.drawable.shape_rectangle_unselect_pay);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindBuyCode(viewHolder, (BuyCodeBean) item);
    }
}
