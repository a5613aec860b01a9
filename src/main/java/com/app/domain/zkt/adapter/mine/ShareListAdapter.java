/*
 * Shows shared users with a nickname, a group label, a date and a total spending line. convert
 * casts each item to ShareListBean.DataBean and passes it to bindShareList.
 */
package com.app.domain.zkt.adapter.mine;

import android.support.annotation.Nullable;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.ShareListBean;
import com.app.domain.zkt.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareListAdapter extends BaseQuickAdapter {

    public ShareListAdapter(@Nullable List data) {
        super(R.layout.item_share_list, data);
    }

    /**
     * 绑定分享列表
     *
     * @param viewHolder
     * @param item
     */
    protected void bindShareList(BaseViewHolder viewHolder, ShareListBean.DataBean item) {
        viewHolder.setText(R.id.text_name, item.getNickname());

        // Only group ids "0" and "1" set the label. Any other id leaves the recycled view's
        // earlier text. A null id throws NullPointerException, because Java cannot switch on a
        // null string.
        switch (item.getGroup_id()) {
            case "0":
                viewHolder.setText(R.id.text_user_tip, "（普通用户）");
                break;
            case "1":
                viewHolder.setText(R.id.text_user_tip, "（创业代理）");
                break;
        }
        // time is seconds as text, and times 1000 gives milliseconds for an explicit pattern that
        // separates every field, the hour included, with slashes.
        viewHolder.setText(R.id.text_date, DateUtil.formatMillisWithPattern(Long.parseLong(item.getTime()) * 1000L, "yyyy/MM/dd/HH:mm"));
        viewHolder.setText(R.id.text_money, "总消费额：" + item.getTotal_amount());
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindShareList(viewHolder, (ShareListBean.DataBean) item);
    }
}
