/*
 * Binds trading list entries into the item_tradin_list layout. convert casts each raw item to
 * TradingListBean.DataBean and passes it to bindTradingItem, which fills the image, title and
 * introduction views.
 */
package com.app.domain.zkt.adapter.trading;

import android.widget.ImageView;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.TradingListBean;
import com.app.domain.zkt.util.DeviceUtils;
import com.app.domain.zkt.view.RoundedCornerTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TradingListAdapter extends BaseQuickAdapter {
    public TradingListAdapter() {
        super(R.layout.item_tradin_list);
    }


    protected void bindTradingItem(BaseViewHolder helper, TradingListBean.DataBean item) {
        // The corner radius is given in dp and converted to pixels per call, so 10dp is about 30px
        // on a 3x-density screen.
        RoundedCornerTransformation transformation = new RoundedCornerTransformation(mContext,
                DeviceUtils.dp2px(mContext, 10.0F));
        transformation.setRoundedCorners(true, true, false, false);
        RequestOptions requestOptions = new RequestOptions().transform(transformation);

        Glide.with(mContext).asBitmap().load(item.getImage()).apply(requestOptions)
                .into((ImageView) helper.getView(R.id.image_tradin));
        helper.setText(R.id.text_title, item.getTitle());
        helper.setText(R.id.text_info, item.getIntroduction());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any list item that is not a DataBean makes this cast throw ClassCastException.
        bindTradingItem(helper, (TradingListBean.DataBean) item);
    }

}
