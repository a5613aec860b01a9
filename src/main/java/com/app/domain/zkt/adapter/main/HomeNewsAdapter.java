/*
 * News rows showing title, publish date and an optional picture that Glide loads with full disk
 * caching.
 */
package com.app.domain.zkt.adapter.main;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.app.domain.zkt.R;
import com.app.domain.zkt.bean.NewsBean;
import com.app.domain.zkt.util.DateUtil;
import com.app.domain.zkt.util.ValidateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class HomeNewsAdapter extends BaseQuickAdapter {
  public HomeNewsAdapter(@Nullable ArrayList<NewsBean.DataBean> data) {
    super(R.layout.item_home_news, data);
  }

  protected void bindNewsItem(BaseViewHolder holder, NewsBean.DataBean item) {
    holder.setText(R.id.text_title, item.getTitle());
    // createtime holds seconds as text, and multiplying by 1000 gives the milliseconds DateUtil
    // formats, so "1600000000" becomes 1600000000000; non-numeric text throws
    // NumberFormatException.
    holder.setText(R.id.text_date, DateUtil.formatMillisWithPattern(Long.parseLong(item.getCreatetime()) * 1000, "yyyy.MM.dd"));
    final ImageView imageView = holder.getView(R.id.img_icon);
    // The picture is visible only when ValidateUtil.isEmpty rejects the image value and it differs
    // from the bare site address; otherwise the view is gone, though Glide still loads into it.
    holder.setGone(R.id.img_icon, !(ValidateUtil.isEmpty(item.getImage()) || "http://www.news-host.example/".equals(item.getImage())));
    Glide.with(this.mContext)
        .load(item.getImage())
        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
        .apply(new RequestOptions())
        .into(imageView);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, Object item) {
    bindNewsItem(baseViewHolder, (NewsBean.DataBean) item);
  }
}
