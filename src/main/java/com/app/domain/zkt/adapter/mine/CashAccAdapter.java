package com.app.domain.zkt.adapter.mine;

import android.widget.ImageView;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.CashAccBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class CashAccAdapter extends BaseQuickAdapter {


    public CashAccAdapter(ArrayList<CashAccBean> data) {
        super(R.layout.item_cash_acc, data);
    }

    /**
     * 绑定提现信息
     *
     * @param viewHolder
     * @param item
     */
    protected void bindCashAcc(BaseViewHolder viewHolder, CashAccBean item) {
        viewHolder.setText(R.id.text_name, item.getBankName());
        // Only these two exact names get their own label. Any other bank name, including null,
        // shows "储蓄卡".
        viewHolder.setText(R.id.text_type, "支付宝账户".equals(item.getBankName()) ? "支付宝账号" : ("微信账户".equals(item.getBankName()) ? "微信账号" : "储蓄卡"));
        // The whole first run of six or more digits is replaced, and only its last three digits
        // are kept. For example, "6222021234567890" becomes "**** **** **** 890". Fewer than six
        // digits are shown unchanged.
        viewHolder.setText(R.id.text_acc, item.getCardCode().replaceAll("(\\d{3})\\d*(\\d{3})", "**** **** **** $2"));

        ImageView imgIcon = viewHolder.getView(R.id.img_icon);
        Glide.with(mContext).load(item.getIcon()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).apply(new RequestOptions()).into(imgIcon);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindCashAcc(viewHolder, (CashAccBean) item);
    }
}
