/*
 * Shows the collection records as two pages of MyCollectFragment, made with type 0 and type 1, in
 * a ViewPager. Two text buttons act as tabs. A click moves the pager to the matching page, and
 * every page change restyles the buttons through updateTabStyle, so the tabs follow both clicks
 * and swipes.
 */
package com.app.domain.zkt.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.fragment.MyCollectFragment;

import java.util.ArrayList;

/*我的采集*/
public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.image_top_back)
    ImageView imageTopBack;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.btn_my_addressbook)
    TextView btnMyAddressbook;
    @BindView(R.id.btn_my_excl)
    TextView btnMyExcl;
    @BindView(R.id.viewpage)
    ViewPager viewpage;

    /**
     * Index 0 and 1 match the page positions that onClick and updateTabStyle use.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        textTopTitle.setText("采集记录");
        fragments = new ArrayList<>();
        fragments.add(MyCollectFragment.newInstance(0));
        fragments.add(MyCollectFragment.newInstance(1));
        // The adapter serves the prebuilt fragment list, so the page count is always its size,
        // here 2.
        viewpage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        // Restyles the tabs whenever a page is selected, whether by swipe or by setCurrentItem.
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpage.setCurrentItem(0);
    }
    /**
     * The selected tab gets the main drawable and white text, the other a white background and
     * black text. A position other than 0 or 1 changes nothing.
     */
    private void updateTabStyle(int position) {
        switch (position) {
            case 0: {
                btnMyAddressbook.setBackgroundResource(R.drawable.shape_rectangle_main);
                btnMyAddressbook.setTextColor(getResources().getColor(R.color.white));
                btnMyExcl.setBackgroundColor(getResources().getColor(R.color.white));
                btnMyExcl.setTextColor(getResources().getColor(R.color.black));
                break;
            }
            case 1: {
                btnMyExcl.setBackgroundResource(R.drawable.shape_rectangle_main);
                btnMyExcl.setTextColor(getResources().getColor(R.color.white));
                btnMyAddressbook.setBackgroundColor(getResources().getColor(R.color.white));
                btnMyAddressbook.setTextColor(getResources().getColor(R.color.black));
                break;
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    /**
     * Button clicks only move the pager; the tab style updates through the page listener.
     */
    @OnClick({R.id.btn_my_addressbook, R.id.btn_my_excl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_my_addressbook: {
                viewpage.setCurrentItem(0);
                break;
            }
            case R.id.btn_my_excl: {
                viewpage.setCurrentItem(1);
                break;
            }
        }
    }
}
