/*
 * Shows VIP memberships with the VIP name, the nickname and the end time. The is_end flag switches
 * each row between showing the end date and showing pay and call buttons, and clicks on those
 * buttons go to the adapter's child click listener.
 */
package com.app.domain.zkt.adapter.mine;

import android.support.annotation.Nullable;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.VipListBean;
import com.app.domain.zkt.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StartUpVipAdapter extends BaseQuickAdapter {

    public StartUpVipAdapter(@Nullable List data) {
        super(R.layout.item_my_vip, data);
    }

    /**
     * 绑定VIP
     *
     * @param viewHolder
     * @param item
     */
    protected void bindStartUpVip(BaseViewHolder viewHolder, VipListBean item) {
        viewHolder.setText(R.id.text_vip_name, item.getVip_name());
        // vip_endtime is seconds, and multiplied by 1000 it feeds formatMillis. The date is set
        // even for ended memberships, where it is then hidden.
        String date = DateUtil.formatMillis(Long.parseLong(item.getVip_endtime()) * 1000L);
        viewHolder.setText(R.id.text_date, date);
        viewHolder.setText(R.id.text_name, item.getNickname());


        // Both branches set all three views because rows are recycled. "1" hides the date and
        // shows both buttons; any other value, null included, does the reverse.
        if ("1".equals(item.getIs_end())) {
            viewHolder.setGone(R.id.text_date, true);
            viewHolder.setGone(R.id.btn_pay, false);
            viewHolder.setGone(R.id.btn_call, false);
        } else {
            viewHolder.setGone(R.id.text_date, false);
            viewHolder.setGone(R.id.btn_pay, true);
            viewHolder.setGone(R.id.btn_call, true);
        }

        // Listeners are registered even while the buttons are gone. Gone views take no touches, so
        // clicks arrive only from rows where is_end is "1".
        viewHolder.addOnClickListener(R.id.btn_pay);
        viewHolder.addOnClickListener(R.id.btn_call);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindStartUpVip(viewHolder, (VipListBean) item);
    }
}
