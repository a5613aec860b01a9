/*
 * Banner pages built as one stretched ImageView per holder. Each bind loads the bean's image with
 * rounded corners and makes a tap open the bean's url in WebviewActivity.
 */
package com.app.domain.zkt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.app.domain.zkt.R;
import com.app.domain.zkt.activity.WebviewActivity;
import com.app.domain.zkt.bean.BannerBean;
import com.app.domain.zkt.util.ValidateUtil;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * createView(Context) creates the page view once; UpdateUI then binds a BannerBean into it.
 */
public class BannerHolder implements Holder<BannerBean> {

  /**
   * Set by createView and reused by each UpdateUI call, so UpdateUI depends on createView having
   * run for this holder.
   */
  private ImageView imageView;

  @Override
  public View createView(Context context) {
    imageView = new ImageView(context);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    return imageView;
  }

  @Override
  public void UpdateUI(final Context context, int position, final BannerBean data) {
    RoundedCorners transformation = new RoundedCorners(30);
    // Glide shows ic_camera while loading and when loading fails, and the alarm icon when
    // getImages() returns null.
    RequestOptions option = new RequestOptions()
        .placeholder(R.drawable.ic_camera)
        .error(R.drawable.ic_camera)
        .fallback(android.R.drawable.ic_lock_idle_alarm);

    Glide.with(context)
        .load(data.getImages())
        .apply(RequestOptions.bitmapTransform(transformation))
        .apply(option)
        .into(imageView);

    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Banners whose url ValidateUtil.isEmpty accepts do nothing when tapped. Otherwise only
        // "jumpUrl" is passed, so WebviewActivity gets no title extra.
        if (ValidateUtil.isEmpty(data.getUrl())) {
          return;
        }
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("jumpUrl", data.getUrl());
        context.startActivity(intent);
      }
    });
  }
}
