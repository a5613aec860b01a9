/*
 * Lists saved map places in item_collect rows with the name and with the province, city and area
 * joined by two spaces. The date shown comes from one of two fields, picked by the type passed at
 * construction.
 */
package com.app.domain.zkt.adapter.mine;

import android.support.annotation.Nullable;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter {
    /**
     * Set once in the constructor and read on every bind, so it stays fixed for the adapter's
     * lifetime.
     */
    private final int type;

    public CollectAdapter(@Nullable List<MapPoiBean> data, int type) {
        super(R.layout.item_collect, data);
        this.type = type;
    }

    /**
     * 绑定收藏
     *
     * @param viewHolder
     * @param item
     */
    protected void bindCollect(BaseViewHolder viewHolder, MapPoiBean item) {
        viewHolder.setText(R.id.text_name, item.getName());
        viewHolder.setText(R.id.text_city, item.getProvince() + "  "+item.getCity()+"  "+item.getArea());

        // Type 1 uses getExclUpdateDate. Every other value, 0 included, uses
        // getAddressBookUpdateDate.
        if (type == 1){
            viewHolder.setText(R.id.text_date, item.getExclUpdateDate());
        }else {
            viewHolder.setText(R.id.text_date, item.getAddressBookUpdateDate());
        }


    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindCollect(viewHolder, (MapPoiBean) item);
    }
}
