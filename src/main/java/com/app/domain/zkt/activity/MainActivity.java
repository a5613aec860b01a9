/*
 * Hosts the app's three-tab main screen and reports the device's location once at startup.
 * initView puts three fragments into a ViewPager and ties a MagicIndicator tab bar to it. Each tab
 * shows an icon and a title, and their look follows pager scrolling and selection. initData starts
 * a single high-accuracy AMap fix. On success, the city code is stored in Constants.cityCode and
 * the coordinates are posted with the saved token. The back key asks for confirmation before
 * exiting, and onDestroy releases the location client.
 */
package com.app.domain.zkt.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.domain.zkt.Constants;
import com.app.domain.zkt.R;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.fragment.MainFragment;
import com.app.domain.zkt.fragment.MineFragment;
import com.app.domain.zkt.fragment.TradingFragment;
import com.app.domain.zkt.map.VipUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MainActivity extends BaseActivity implements AMapLocationListener {

	@BindView(R.id.vp_container)
	ViewPager vpContainer;
	@BindView(R.id.magic_indicator1)
	MagicIndicator magicIndicator;

	//声明AMapLocationClient类对象
	private AMapLocationClient locationClient = null;
	//声明AMapLocationClientOption对象
	private AMapLocationClientOption locationOption = null;

	//tab对应的标题
	private static final String[] TAB_TITLES = {"首页", "商圈", "我的"};
	/**
	 * Its size sets the tab count, and its order must match the rows of TAB_ICONS and the fragment
	 * order in initView, because all three are indexed by the same position.
	 */
	private List<String> titles = Arrays.asList(TAB_TITLES);
	//tab对应选中/未选中的icon
	private static final int[][] TAB_ICONS = {{R.mipmap.tab_home_select, R.mipmap.tab_home_unselect},
			{R.mipmap.sq_down, R.mipmap.sq_up}, {R.mipmap.tab_my_select, R.mipmap.tab_my_unselect}};
	private MainPagerAdapter pagerAdapter;

	/**
	 * describe：初始化高德定位
	 */
	private void initLocation() {
		//初始化client
		locationClient = new AMapLocationClient(getApplicationContext());
		//设置定位监听
		locationClient.setLocationListener(this);
		// With setOnceLocation(true) the client delivers one result per startLocation call, so
		// onLocationChanged is expected once per creation of this activity.
		locationOption = new AMapLocationClientOption();
		// 使用Hight_Accuracy高精度模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 在三种定位模式下，都能够返回地址描述信息。
		locationOption.setNeedAddress(true);
		// 设置是否单次定位
		locationOption.setOnceLocation(true);
		// 开启wifi主动扫描
		locationOption.setWifiActiveScan(true);
		// setMockEnable(false) disallows mock locations for this client.
		locationOption.setMockEnable(false);
		// 给定位客户端对象设置定位参数
		locationClient.setLocationOption(locationOption);

		// 开始定位
		locationClient.startLocation();
	}

	/**
	 * describe：初始化tab
	 */
	private void initIndicator() {
		CommonNavigator commonNavigator = new CommonNavigator(this);
		// Adjust mode makes the three tabs share the bar's width instead of scrolling.
		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {

			@Override
			public int getCount() {
				return titles.size();
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				// No indicator line is drawn; selection shows only through each title's icon and
				// text color.
				return null;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
				// Inflated without a parent because CommonPagerTitleView takes it as its content
				// view below.
				final View view = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
				final ImageView iconView = view.findViewById(R.id.title_img);
				final TextView titleView = view.findViewById(R.id.title_text);
				// Every tab starts on column 0. The four-argument callbacks switch columns and the
				// two-argument ones switch text color, and each enter/leave or selected/deselected pair undoes the other.
				iconView.setImageResource(TAB_ICONS[index][0]);
				titleView.setText(titles.get(index));

				pagerTitleView.setContentView(view);
				pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
					@Override
					public void onSelected(int index, int totalCount) {
						titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
					}

					@Override
					public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
						iconView.setImageResource(TAB_ICONS[index][1]);
					}

					@Override
					public void onDeselected(int index, int totalCount) {
						titleView.setTextColor(Color.BLACK);
					}

					@Override
					public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
						iconView.setImageResource(TAB_ICONS[index][0]);
					}
				});
				// Tapping a tab moves the pager; the ViewPagerHelper binding then feeds that
				// scroll back into the indicator, which fires the callbacks above.
				pagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						vpContainer.setCurrentItem(index);
					}
				});
				return pagerTitleView;
			}
		});
		magicIndicator.setNavigator(commonNavigator);
		// Binding after setNavigator lets the tab bar follow swipes as well as taps.
		ViewPagerHelper.bind(magicIndicator, vpContainer);
	}

	@Override
	protected void initData() {
		//注册监听函数
		initLocation();
	}

	@Override
	protected void initView() {
		// The fragment order here is the tab order: MainFragment at 0, TradingFragment at 1,
		// MineFragment at 2, matching titles and TAB_ICONS.
		ArrayList<Fragment> fragments = new ArrayList<>();
		fragments.add(MainFragment.newInstance());
		fragments.add(TradingFragment.newInstance());
		fragments.add(MineFragment.newInstance());
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
		vpContainer.setAdapter(pagerAdapter);
		// Called after setAdapter so the tab bar is built against a pager that already holds its
		// three pages.
		initIndicator();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// locationClient is only set by initLocation through initData; destroying it here releases
		// the AMap client.
		locationClient.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, returning true, whether or not the user confirms; only the positive
		// button calls exitApp, and cancel just closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//监听返回键，代表退出
			new AlertDialog.Builder(this).setTitle("退出提示")
				.setMessage("是否确定退出应用？")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						exitApp();
					}
				})
				.setNegativeButton("取消", null)
				.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	//高德地图
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A failed fix stores and uploads nothing.
		if (amapLocation.getErrorCode() != 0) {
			return;
		}
		// Stored in the static Constants.cityCode, which stays set even if the upload below fails.
		Constants.cityCode = amapLocation.getCityCode();
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", VipUtil.getToken());
		params.put("lon", amapLocation.getLongitude());
		params.put("lat", amapLocation.getLatitude());
		// Neither result is acted on beyond a log line, so a failed upload is not retried in this
		// code.
		ApiEndpoints.requestSetAddress(this, params, new HttpClient.Callback() {
			@Override
			public void onSuccess(ApiResult result) {
				Log.e("11", "11");
			}

			@Override
			public void onError(String error) {

			}
		});
	}

	/**
	 * Holds every fragment instance in the list for the activity's life, and getItem returns the
	 * same instance for a position each time the pager asks.
	 */
	protected class MainPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> fragments;

		public MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}
}
