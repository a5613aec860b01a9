/*
 * Shows three pages in a ViewPager, each a MyPionnerOrVipFragment created with argument 0, 1 or 2,
 * and uses three buttons as tabs above it. Tapping a tab moves the pager and restyles the buttons
 * through highlightTab. Swiping fires onPageSelected, which calls the same method, so the button
 * styling follows the pager either way. The mapping is pioneer to page 0, VIP to page 1 and common
 * to page 2.
 */
package com.app.domain.zkt.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.fragment.MyPionnerOrVipFragment;

import java.util.ArrayList;

public class PionnerActivity extends BaseActivity {
  @BindView(R.id.btn_my_pioneer) TextView btnMyPioneer;
  @BindView(R.id.btn_my_common) TextView btnMyCommon;
  @BindView(R.id.btn_my_vip) TextView btnMyVip;
  @BindView(R.id.viewpage) ViewPager viewpage;
  @BindView(R.id.image_top_back) ImageView imageTopBack;
  @BindView(R.id.ll_title_bar) LinearLayout llTitleBar;
  @BindView(R.id.text_top_right) TextView textTopRight;
  @BindView(R.id.text_top_title) TextView textTopTitle;
  /**
   * The index in this list equals both the pager position and the argument passed to newInstance.
   */
  private ArrayList<Fragment> fragments;

  @OnClick({
      R.id.btn_my_common, R.id.btn_my_pioneer, R.id.btn_my_vip, R.id.image_top_back
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_my_common:
        // The common tab maps to the last page, 2, even though it is listed first in the click
        // ids.
        viewpage.setCurrentItem(2);
        // Called directly as well as from the page listener, so the style is set even when the
        // page is already current and no selection callback fires.
        highlightTab(2);
        break;
      case R.id.btn_my_pioneer:
        viewpage.setCurrentItem(0);
        highlightTab(0);
        break;
      case R.id.btn_my_vip:
        viewpage.setCurrentItem(1);
        highlightTab(1);
        break;
      case R.id.image_top_back:
        finish();
        break;
      default:
        break;
    }
  }

  @Override protected void initData() {
    textTopTitle.setText("会员管理");
    fragments = new ArrayList<>();
    fragments.add(MyPionnerOrVipFragment.newInstance(0));
    fragments.add(MyPionnerOrVipFragment.newInstance(1));
    fragments.add(MyPionnerOrVipFragment.newInstance(2));
    // The adapter returns the prebuilt fragments by position, so getCount is 3 and positions 0 to
    // 2 are valid.
    viewpage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override public int getCount() {
        return fragments.size();
      }

      @Override public Fragment getItem(int position) {
        return fragments.get(position);
      }
    });
    // Keeps the tab styling in step when the user swipes rather than taps; only page selection
    // matters, and the scroll callbacks are empty.
    viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        highlightTab(position);
      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });

    viewpage.setCurrentItem(0);
  }

  @Override protected void initView() {

  }

  @Override public int getLayoutId() {
    return R.layout.activity_pionner;
  }

  /**
   * The button for position gets the shape_rectangle_main background with white text, and the
   * other two get a white background with black text. For example, 1 highlights btnMyVip. Any
   * value outside 0 to 2 leaves all three unchanged.
   */
  private void highlightTab(int position) {
    if (position == 0) {
      btnMyPioneer.setBackgroundResource(R.drawable.shape_rectangle_main);
      btnMyPioneer.setTextColor(getResources().getColor(R.color.white));

      btnMyVip.setBackgroundColor(getResources().getColor(R.color.white));
      btnMyVip.setTextColor(getResources().getColor(R.color.black));

      btnMyCommon.setBackgroundColor(getResources().getColor(R.color.white));
      btnMyCommon.setTextColor(getResources().getColor(R.color.black));
    } else if (position == 1) {
      btnMyPioneer.setBackgroundColor(getResources().getColor(R.color.white));
      btnMyPioneer.setTextColor(getResources().getColor(R.color.black));

      btnMyVip.setBackgroundResource(R.drawable.shape_rectangle_main);
      btnMyVip.setTextColor(getResources().getColor(R.color.white));

      btnMyCommon.setBackgroundColor(getResources().getColor(R.color.white));
      btnMyCommon.setTextColor(getResources().getColor(R.color.black));
    } else if (position == 2) {
      btnMyPioneer.setBackgroundColor(getResources().getColor(R.color.white));
      btnMyPioneer.setTextColor(getResources().getColor(R.color.black));

      btnMyVip.setBackgroundColor(getResources().getColor(R.color.white));
      btnMyVip.setTextColor(getResources().getColor(R.color.black));

      btnMyCommon.setBackgroundResource(R.drawable.shape_rectangle_main);
      btnMyCommon.setTextColor(getResources().getColor(R.color.white));
    }
  }
}
