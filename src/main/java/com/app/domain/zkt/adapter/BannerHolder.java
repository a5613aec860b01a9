package com.app.domain.zkt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.app.domain.zkt.R;
import com.app.domain.zkt.activity.WebviewActivity;
import com.app.domain.zkt.bean.BannerBean;
import com.app.domain.zkt.util.ValidateUtil;
import com.bigkoo.convenientbanner.b.b;
import com.bumptech.glide.c_2;
import com.bumptech.glide.e.e;
import com.bumptech.glide.load.resource.bitmap.t;

/**
 * a(Context) creates the page view once; the three-argument a then binds a BannerBean into it.
 */
public class BannerHolder implements b<BannerBean> {

  private ImageView imageView;

  @Override
  public View a(Context context) {
    imageView = new ImageView(context);
    // FIT_XY stretches the image to fill the view without keeping its aspect ratio.
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    return imageView;
  }

  @Override
  public void a(final Context context, int position, final BannerBean data) {
    t transformation = new t(30);
    com.bumptech.glide.e.e option = new com.bumptech.glide.e.e()
        .a(R.drawable.ic_camera)
        .b(R.drawable.ic_camera)
        .c(android.R.drawable.ic_lock_idle_alarm);

    c_2.b(context)
        .a(data.getImages())
        .a(com.bumptech.glide.e.e.a(transformation))
        .a(imageView);

    // Set on each bind so the click uses the current data. Banners with an empty URL ignore
    // clicks. Only "jumpUrl" is passed, so WebviewActivity's title extra is null.
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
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
