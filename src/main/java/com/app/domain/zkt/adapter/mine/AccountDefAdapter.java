/*
 * Binds each account record into an item_account_def row: convert casts the list item to
 * AccountDefBean.DataBean and hands it to bindAccount, which sets the title, the money string and
 * the formatted creation time.
 */
package com.app.domain.zkt.adapter.mine;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.AccountDefBean;
import com.app.domain.zkt.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class AccountDefAdapter extends BaseQuickAdapter {


    public AccountDefAdapter(ArrayList<AccountDefBean.DataBean> data) {
        super(R.layout.item_account_def, data);
    }

    /**
     * 绑定充值记录信息
     *
     * @param viewHolder
     * @param item
     */
    protected void bindAccount(BaseViewHolder viewHolder, AccountDefBean.DataBean item) {
        viewHolder.setText(R.id.text_name, item.getTitle());
        viewHolder.setText(R.id.text_blance_tip, item.getMoney());
        // createtime is whole seconds held as text, so it is parsed and scaled to milliseconds,
        // e.g. "120" becomes 120000. A null or non-numeric value throws NumberFormatException.
        viewHolder.setText(R.id.text_date, DateUtil.formatMillis(Long.parseLong(item.getCreatetime()) * 1000L));
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindAccount(viewHolder, (AccountDefBean.DataBean) item);
    }
}
