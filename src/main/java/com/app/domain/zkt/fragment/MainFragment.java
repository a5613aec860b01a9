/*
 * Builds the home screen: a banner carousel, a scrolling bulletin of new VIP users, a news list,
 * and shortcut buttons that open other activities. Each section is filled by its own ApiEndpoints
 * request, and its callback parses the JSON data with Gson and pushes it into a bound view.
 * Callbacks skip all work when unbinder is null, so view fields are not touched without a binding.
 * initView creates the news adapter and starts the banner and news requests, while the VIP
 * bulletin is loaded in initData and again on every onResume.
 */
package com.app.domain.zkt.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.activity.ClassifyClientActivity;
import com.app.domain.zkt.activity.ClientDataBaseActivity;
import com.app.domain.zkt.activity.CooperationActivity;
import com.app.domain.zkt.activity.MoreNewsActivity;
import com.app.domain.zkt.activity.NearbyMapActivity;
import com.app.domain.zkt.activity.WebviewActivity;
import com.app.domain.zkt.adapter.BannerHolder;
import com.app.domain.zkt.adapter.main.HomeNewsAdapter;
import com.app.domain.zkt.api.ApiEndpoints;
import com.app.domain.zkt.api.ApiResult;
import com.app.domain.zkt.api.HttpClient;
import com.app.domain.zkt.base.BaseFragment;
import com.app.domain.zkt.bean.BannerBean;
import com.app.domain.zkt.bean.NewVipBean;
import com.app.domain.zkt.bean.NewsBean;
import com.app.domain.zkt.bean.NoticAdapter;
import com.app.domain.zkt.view.FullyLinearLayoutManager;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.library.view.BulletinView;

public class MainFragment extends BaseFragment {

    @BindView(R.id.btn_kyfl)
    LinearLayout btnKyfl;
    @BindView(R.id.btn_kygl)
    LinearLayout btnKygl;
    @BindView(R.id.btn_xmhz)
    LinearLayout btnXmhz;
    @BindView(R.id.list_news)
    RecyclerView listNews;
    @BindView(R.id.bulletin_view)
    BulletinView mBulletinView;
    /**
     * Replaced with a new instance on each successful VIP load and then set on the bulletin view.
     */
    private NoticAdapter noticAdapter;
    @BindView(R.id.btn_fjss)
    LinearLayout btnFjss;
    @BindView(R.id.convenientbanner)
    ConvenientBanner cbanner;

    private List<BannerBean> bannerList;
    private HomeNewsAdapter newsAdapter;
    private ArrayList<NewVipBean> vipList = new ArrayList<NewVipBean>();

    /**
     * Starts empty and is handed to the adapter in initView; a successful news load replaces this
     * reference with the parsed list.
     */
    private ArrayList<NewsBean.DataBean> newsList = new ArrayList<NewsBean.DataBean>();

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Requests articles with type index. On code "1" the data JSON becomes a NewsBean whose inner
     * list replaces the adapter data; otherwise the server message is shown. It relies on
     * newsAdapter already existing, which initView guarantees by creating the adapter before
     * calling this.
     */
    private void loadNews() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("type", "index");
        ApiEndpoints.requestArticleList(getActivity(), param, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (unbinder == null) {
                    return;
                }
                if ("1".equals(result.getCode())) {
                    NewsBean newsBean = new Gson().fromJson(result.getData(), NewsBean.class);
                    // The cast holds because Gson builds an ArrayList for a field declared as
                    // List.
                    newsList = (ArrayList<NewsBean.DataBean>) newsBean.getData();
                    newsAdapter.setNewData(newsList);
                    newsAdapter.notifyDataSetChanged();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Fetches new VIP users and, on code "1", builds a fresh NoticAdapter for the bulletin view;
     * other codes and errors are ignored without any message.
     */
    private void loadVips() {
        HashMap<String, String> param = new HashMap<String, String>();
        ApiEndpoints.requestNewVipUsers(getActivity(), param, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (unbinder == null) {
                    return;
                }
                if ("1".equals(result.getCode())) {
                    vipList = new Gson().fromJson(result.getData(), new TypeToken<ArrayList<NewVipBean>>() {
                    }.getType());
                    noticAdapter = new NoticAdapter(getActivity(), vipList);
                    mBulletinView.setAdapter(noticAdapter);

                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Resets bannerList, starts the banner request and sizes the banner right away, without
     * waiting for the response.
     */
    private void loadBanners() {
        bannerList = new ArrayList<>();
        HashMap<String, String> param = new HashMap<String, String>();
        ApiEndpoints.requestBanners(getActivity(), param, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (unbinder == null) {
                    return;
                }
                if ("1".equals(result.getCode())) {
                    bannerList = new Gson().fromJson(result.getData(), new TypeToken<ArrayList<BannerBean>>() {
                    }.getType());

                    cbanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public BannerHolder createHolder() {
                            return new BannerHolder();
                        }

                    }, bannerList);
                    cbanner.setManualPageable(true);
                    // A single page neither loops nor turns by itself; two or more pages loop,
                    // animate each scroll over 600 ms and turn every 4000 ms.
                    if (bannerList.size() == 1) {
                        cbanner.setCanLoop(false);
                    } else {
                        cbanner.setCanLoop(true);
                        cbanner.setScrollDuration(600);
                        cbanner.startTurning(4000);
                    }
                    cbanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Clicking a page only shows that page's url as a toast, read by
                            // position from the latest bannerList.
                            showToast(bannerList.get(position).getUrl());
                        }
                    });

                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
        // The banner keeps a 21:9 width-to-height ratio using integer division; on a 1080 px wide
        // screen the height is 1080 * 9 / 21 = 462 px.
        int width = ScreenUtils.getScreenWidth(getContext());
        int height = ScreenUtils.getScreenWidth(getContext()) * 9 / 21;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(dp2px(20), dp2px(25), dp2px(20), dp2px(20));
        cbanner.setLayoutParams(params);
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_main;
    }

    @Override
    public void initView(final View rootView) {
        //检查更新
        Beta.checkUpgrade(false, false);
        loadBanners();
        listNews.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        // The adapter must exist before loadNews runs, because the news callback calls setNewData
        // on it.
        newsAdapter = new HomeNewsAdapter(newsList);
        listNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter's current data, so it matches what is on screen
                // after setNewData.
                NewsBean.DataBean news = (NewsBean.DataBean) adapter.getData().get(position);

                // WebviewActivity receives the article link under jumpUrl and its title under
                // title.
                Bundle bundle = new Bundle();
                bundle.putString("jumpUrl", news.getUrl());
                bundle.putString("title", news.getTitle());
                openActivityWithBundle(WebviewActivity.class, bundle);
            }
        });
        loadNews();
    }

    @Override
    protected void initData() {
        Log.e("lazyLoad", "lazyLoad");
        // Stops when the fragment has no activity, since the request is made with getActivity().
        if (getActivity() == null) {
            return;
        }
        loadVips();


    }

    @OnClick({R.id.btn_kyfl, R.id.btn_kygl, R.id.btn_xmhz, R.id.text_more, R.id.btn_fjss})
    public void onClick(View view) {
        // Each id picks a target activity; unknown ids return early, so openActivity never
        // receives null.
        Class<?> classObj = null;
        switch (view.getId()) {
            case R.id.btn_kyfl:
                classObj = ClassifyClientActivity.class;
                break;
            case R.id.btn_kygl:
                classObj = ClientDataBaseActivity.class;
                break;
            case R.id.btn_xmhz:
                classObj = CooperationActivity.class;
                break;
            case R.id.text_more:
                classObj = MoreNewsActivity.class;
                break;
            case R.id.btn_fjss:
                classObj = NearbyMapActivity.class;
                break;
            default:
                return;
        }
        openActivity(classObj);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the VIP bulletin each time the fragment resumes, so the same request may run
        // both from here and from initData.
        loadVips();
    }
}
