/*
 * Lists VIP users with a formatted time, a masked phone and a total amount whose label depends on
 * type. setType only picks the label for later binds and does not redraw rows already shown.
 */
package com.app.domain.zkt.adapter.mine;

import android.support.annotation.Nullable;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.MyVipBean;
import com.app.domain.zkt.util.DateUtil;
import com.app.domain.zkt.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyVipAdapter extends BaseQuickAdapter {

    /**
     * An int field defaults to 0, so the total-purchases label is used until setType is called.
     */
    private int type;

    public MyVipAdapter(@Nullable List data) {
        super(R.layout.item_my_city_vip, data);

    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 绑定VIP
     *
     * @param viewHolder
     * @param item
     */
    protected void bindMyVip(BaseViewHolder viewHolder, MyVipBean.DataBean item) {
        viewHolder.setText(R.id.text_date, DateUtil.formatMillis(Long.parseLong(item.getTime()) * 1000L));
        viewHolder.setText(R.id.text_name, PhoneUtils.maskPhone(item.getPhone()));
        // Type 0 prefixes 总进货额 (total purchases), and any other value prefixes 总消费额 (total
        // spending). The money text is shown as is, so "12.5" appears as ¥12.5.
        viewHolder.setText(R.id.text_money, type == 0 ? "总进货额：¥" + item.getTotal_money() : "总消费额：¥" + item.getTotal_money());
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindMyVip(viewHolder, (MyVipBean.DataBean) item);
    }
}
