/*
 * Renders withdrawal records into item_cash_detail rows. Each row gets the amount with a yuan
 * sign, an icon loaded through Glide, a formatted time, and a status badge whose text and
 * background depend on the status code. convert casts each item to CashDetailBean.DataBean and
 * passes it to bindCashDetail.
 */
package com.app.domain.zkt.adapter.mine;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.CashDetailBean;
import com.app.domain.zkt.util.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashDetailAdapter extends BaseQuickAdapter {


    public CashDetailAdapter(@Nullable List data) {
        super(R.layout.item_cash_detail, data);
    }


    /**
     * 绑定提现记录信息
     *
     * @param viewHolder
     * @param item
     */
    protected void bindCashDetail(BaseViewHolder viewHolder, CashDetailBean.DataBean item) {
        viewHolder.setText(R.id.text_money, "¥" + item.getMoney());
        // Status codes "0", "1" and "2" each set the text, a white text colour and a background.
        // Any other value, null included, leaves the badge as the recycled view last showed it.
        if ("0".equals(item.getStatus())) {
            viewHolder.setText(R.id.text_type, "申请中");
            viewHolder.setTextColor(R.id.text_type, Color.parseColor("#FFFFFF"));
            viewHolder.setBackgroundRes(R.id.text_type, R.drawable.shape_rectangle_main);
        } else if ("1".equals(item.getStatus())) {
            viewHolder.setText(R.id.text_type, "成功");
            viewHolder.setTextColor(R.id.text_type, Color.parseColor("#FFFFFF"));
            viewHolder.setBackgroundRes(R.id.text_type, R.drawable.shape_cash_detail_succ);
        } else if ("2".equals(item.getStatus())) {
            viewHolder.setText(R.id.text_type, "已拒绝");
            viewHolder.setBackgroundRes(R.id.text_type, R.drawable.shape_cash_detail_err);
            viewHolder.setTextColor(R.id.text_type, Color.parseColor("#FFFFFF"));
        }


        ImageView imgIcon = viewHolder.getView(R.id.img_icon);
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image on disk, so
        // rebinding a recycled row can reuse the cached icon.
        Glide.with(mContext).load(item.getIcon()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).apply(new RequestOptions()).into(imgIcon);

        // time is seconds held as text and is multiplied by 1000 for formatMillis. Non-numeric
        // text throws NumberFormatException after the status and icon have already been set.
        viewHolder.setText(R.id.text_date, DateUtil.formatMillis(Long.parseLong(item.getTime())*1000L));
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindCashDetail(viewHolder, (CashDetailBean.DataBean) item);
    }
}
