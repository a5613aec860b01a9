/*
 * Two-page share screen. A ViewPager shows ShareCodeFragment at index 0 and ShareListFragment at
 * index 1, and two TextViews act as tabs. updateTabStyle highlights the tab for a given index. It
 * is called both when the pager reports a newly selected page and when a tab is clicked, so
 * swiping and tapping leave the same highlight.
 */
package com.app.domain.zkt.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.fragment.ShareCodeFragment;
import com.app.domain.zkt.fragment.ShareListFragment;

import java.util.ArrayList;

public class ShareMyCodeActivity extends BaseActivity {
    @BindView(R.id.btn_share_code)
    TextView btnShareCode;
    @BindView(R.id.btn_share_list)
    TextView btnShareList;
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;

    /**
     * The index order here, 0 for code and 1 for list, must match the cases in updateTabStyle and
     * the tab click handlers.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void initData() {
        textTopTitle.setText("分享");
        // The list is rebuilt each time initData runs, and the adapter captures it by reference.
        fragments = new ArrayList<>();
        fragments.add(ShareCodeFragment.newInstance());
        fragments.add(ShareListFragment.newInstance());
        // The adapter returns the prebuilt fragment instances by position, and its page count is
        // the size of the list, here 2.
        viewpage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        });
        // Only onPageSelected does anything, so swiping to a page restyles the tabs; scroll
        // progress and state changes are ignored.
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
     * The selected tab gets the shape_rectangle_main background with white text, and the other tab
     * gets a white background with black text. Positions other than 0 and 1 change nothing.
     */
    private void updateTabStyle(int position) {
        switch (position) {
            case 0:
                btnShareCode.setBackgroundResource(R.drawable.shape_rectangle_main);
                btnShareCode.setTextColor(getResources().getColor(R.color.white));
                btnShareList.setBackgroundColor(getResources().getColor(R.color.white));
                btnShareList.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                btnShareList.setBackgroundResource(R.drawable.shape_rectangle_main);
                btnShareList.setTextColor(getResources().getColor(R.color.white));
                btnShareCode.setBackgroundColor(getResources().getColor(R.color.white));
                btnShareCode.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_my_code;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // image_top_back has no field in this class; ShareMyCodeActivity_ViewBinding attaches
            // only a click listener to it.
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_share_code:
                // The style is set here and setCurrentItem may then trigger onPageSelected for the
                // same index, which applies the same style again with no further change.
                updateTabStyle(0);
                viewpage.setCurrentItem(0);
                break;
            case R.id.btn_share_list:
                updateTabStyle(1);
                viewpage.setCurrentItem(1);
                break;
        }
    }
}
