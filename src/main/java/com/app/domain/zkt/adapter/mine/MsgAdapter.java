/*
 * Binds message entries into item_msg rows: convert casts each item to MsgBean.DataBean, and
 * bindMsg sets the title, the creation time formatted from seconds and the content.
 */
package com.app.domain.zkt.adapter.mine;

import android.support.annotation.Nullable;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.MsgBean;
import com.app.domain.zkt.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter {

    public MsgAdapter(@Nullable List data) {
        super(R.layout.item_msg, data);
    }


    /**
     * 绑定消息
     *
     * @param viewHolder
     * @param item
     */
    protected void bindMsg(BaseViewHolder viewHolder, MsgBean.DataBean item) {

        viewHolder.setText(R.id.text_msg_name, item.getTitle());
        // createtime is seconds as text, and times 1000 it becomes milliseconds, so "60" becomes
        // 60000. Unparseable text throws before the content is set.
        viewHolder.setText(R.id.text_msg_date, DateUtil.formatMillis(Long.parseLong(item.getCreatetime()) * 1000L));
        viewHolder.setText(R.id.text_msg_context, item.getContent());
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindMsg(viewHolder, (MsgBean.DataBean) item);
    }
}
