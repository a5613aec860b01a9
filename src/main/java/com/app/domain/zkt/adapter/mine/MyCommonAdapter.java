/*
 * Binds user records into rows showing a formatted time, a phone passed through
 * PhoneUtils.maskPhone and a total money string. convert casts each item to MyCommonBean.DataBean.
 */
package com.app.domain.zkt.adapter.mine;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.MyCommonBean;
import com.app.domain.zkt.util.DateUtil;
import com.app.domain.zkt.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyCommonAdapter extends BaseQuickAdapter {

    /**
     * 绑定用户记录
     *
     * @param viewHolder
     * @param item
     */
    protected void bindMyCommon(BaseViewHolder viewHolder, MyCommonBean.DataBean item) {
        // time is seconds as text, parsed and scaled by 1000 for formatMillis. Non-numeric text
        // throws NumberFormatException.
        viewHolder.setText(R.id.text_date, DateUtil.formatMillis(Long.parseLong(item.getTime())*1000L));
        viewHolder.setText(R.id.text_name, PhoneUtils.maskPhone(item.getPhone()));
        viewHolder.setText(R.id.text_money, item.getTotal_money());
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindMyCommon(viewHolder, (MyCommonBean.DataBean) item);
    }

    // 未指定布局资源
    protected MyCommonAdapter() {
        // Passes layout id 0 and no data list. Because it is protected, it can be reached only
        // from subclasses and the same package.
        super(0);
    }
}
