/*
 * Binds user records into rows showing a formatted time, a phone passed through
 * PhoneUtils.maskPhone and a total money string. convert casts each item to
 * MyPionnerBean.DataBean.
 */
package com.app.domain.zkt.adapter.mine;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.MyPionnerBean;
import com.app.domain.zkt.util.DateUtil;
import com.app.domain.zkt.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyPionnerAdapter extends BaseQuickAdapter {

    /**
     * 绑定用户记录
     *
     * @param viewHolder
     * @param item
     */
    protected void bindMyPionner(BaseViewHolder viewHolder, MyPionnerBean.DataBean item) {
        // time is seconds as text, and times 1000 it becomes milliseconds, e.g. "5" becomes 5000.
        // Non-numeric text throws.
        viewHolder.setText(R.id.text_date, DateUtil.formatMillis(Long.parseLong(item.getTime())*1000L));
        viewHolder.setText(R.id.text_name, PhoneUtils.maskPhone(item.getPhone()));
        viewHolder.setText(R.id.text_money, item.getTotal_money());
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindMyPionner(viewHolder, (MyPionnerBean.DataBean) item);
    }

    // 未指定布局资源
    protected MyPionnerAdapter() {
        // Passes layout id 0 and no data list. Being protected, it is reachable only from
        // subclasses and the same package.
        super(0);
    }
}
