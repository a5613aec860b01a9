/*
 * Shows the user's trading posts in item_my_trading rows with a corner-rounded bitmap, the title,
 * the introduction, the city and address joined by a space, and the phone. Each row also registers
 * its edit and delete buttons, so clicks on them reach the adapter's item child click listener
 * with the row's position.
 */
package com.app.domain.zkt.adapter.mine;

import android.widget.ImageView;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.MyTradingBean;
import com.app.domain.zkt.util.DeviceUtils;
import com.app.domain.zkt.view.RoundedCornerTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MyTradingAdapter extends BaseQuickAdapter {

    public MyTradingAdapter(ArrayList<MyTradingBean> data) {
        super(R.layout.item_my_trading, data);
    }


    /**
     * 绑定交易信息
     *
     * @param viewHolder
     * @param item
     */
    protected void bindMyTrading(BaseViewHolder viewHolder, MyTradingBean item) {
        // A new transformation is built on every bind. Its 10 dp radius is converted to pixels for
        // the current screen density.
        RoundedCornerTransformation cornerTransformation = new RoundedCornerTransformation(mContext, DeviceUtils.dpToPx(mContext, 10.0F));
        // Flags follow the corner order defined by the transformation; only the first and third
        // corners are rounded.
        cornerTransformation.setRoundedCorners(true, false, true, false);
        // asBitmap makes Glide decode a Bitmap, which the transformation then works on before the
        // result goes into image_bg.
        Glide.with(mContext).asBitmap().load(item.getImage()).apply(new RequestOptions().transform(cornerTransformation)).into((ImageView) viewHolder.getView(R.id.image_bg));
        viewHolder.setText(R.id.text_title, item.getTitle());
        viewHolder.setText(R.id.text_info, item.getIntroduction());
        viewHolder.setText(R.id.text_loction, item.getCity() + " " + item.getAddress());
        viewHolder.setText(R.id.text_phone, item.getPhone());
        // Both buttons report child clicks through the adapter's OnItemChildClickListener rather
        // than the whole-row item click.
        viewHolder.addOnClickListener(R.id.btn_edit);
        viewHolder.addOnClickListener(R.id.btn_del);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindMyTrading(viewHolder, (MyTradingBean) item);
    }
}
