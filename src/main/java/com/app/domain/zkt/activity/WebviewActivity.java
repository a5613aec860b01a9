/*
 * Shows one web page in a WebView under a top bar whose title follows the page's own title.
 * initData loads the address that initView reads from the "jumpUrl" extra, so initView must run
 * first. CustomWebViewClient shows a wait dialog when a page starts, and the WebChromeClient
 * closes it at progress 100. Links that neither start with "http" nor contain ".apk" are handed to
 * another app. BACK walks the page history before closing the activity, and the top-right view
 * reloads the page.
 */
package com.app.domain.zkt.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.util.LogUtil;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.WaitDialog;

public class WebviewActivity extends BaseActivity {

  /**
   * Address passed to loadUrl at the end of initData; it is null when the launching intent has no
   * "jumpUrl" extra.
   */
  private String jumpUrl;
  private String title;
  @BindView(R.id.text_top_title)
  TextView textTopTitle;
  @BindView(R.id.text_top_right)
  TextView textTopRight;
  @BindView(R.id.web_title)
  View webTitle;
  @BindView(R.id.exchange_webview)
  WebView webView;
  @BindView(R.id.text_top_back)
  TextView textTopBack;

  WaitDialog loadingDialog;
  @Override
  protected void initView() {
    jumpUrl = getIntent().getStringExtra("jumpUrl");
    title = getIntent().getStringExtra("title");



  }

  @Override
  protected void initData() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

    webTitle.setVisibility(View.VISIBLE);
    // Remote debugging of web contents is on only when the app's FLAG_DEBUGGABLE bit is set; the
    // setting is static and applies to every WebView in the process.
    webView.setWebContentsDebuggingEnabled(
        (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);


    webView.setHorizontalScrollBarEnabled(false);//水平不显示
    webView.setVerticalScrollBarEnabled(false); //垂直不显示
    webView.setDrawingCacheEnabled(true);
    // Returning true consumes the long press, so the WebView's own long-press handling, such as
    // text selection, never starts.
    webView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        //屏蔽长按
        return true;
      }
    });

    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    final WebSettings ws = webView.getSettings();
    ws.setJavaScriptCanOpenWindowsAutomatically(true); // 允许脚本自动打开弹窗
    ws.setJavaScriptEnabled(true); // 允许JavaScript执行
    // Zoom is switched on here but off again by the three calls at the end of this block, and
    // those later calls are the ones in effect.
    ws.setSupportZoom(true);// 支持缩放
    ws.setBuiltInZoomControls(true);// 设置WebView支持放大
    ws.setUseWideViewPort(true);
    ws.setLoadWithOverviewMode(true);
    ws.setAppCacheEnabled(true);//启用应用缓存
    ws.setDomStorageEnabled(true);
    ws.setLoadsImagesAutomatically(true);  //设置图片自动加载
    ws.setMediaPlaybackRequiresUserGesture(false);//不需要手势才能播放视频
    ws.setSupportZoom(false);
    ws.setBuiltInZoomControls(false);
    ws.setDisplayZoomControls(false);

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // The wait dialog from onPageStarted stays up until a load reports 100; lower progress
        // values leave it showing.
        if (newProgress == 100){
          WaitDialog.dismiss();
        }
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        textTopTitle.setText(title);
      }
    });
    webView.setWebViewClient(new CustomWebViewClient());

    // onViewClicked, wired by the view binding, also finishes on this view; a view keeps only one
    // click listener, so the one set last runs, with the same result.
    textTopBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    webView.loadUrl(jumpUrl);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_webview;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    webView.destroy();
    super.onDestroy();
  }

  /**
   * BACK steps back through the WebView history, and closes the page when there is none. Other
   * keys take their usual course.
   */
  @Override //按键
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // BACK with no history closes the page. The second check sees BACK only when history exists,
    // and returning true there keeps the activity open.
    if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) { //当前不能回退
      finish();
      return true;
    }
    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
      if (webView.canGoBack()) {
        webView.goBack();
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Bound to both top-bar views by WebviewActivity_ViewBinding; reload() reloads the page
   * currently shown, not necessarily jumpUrl.
   */
  @OnClick({R.id.text_top_back, R.id.text_top_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.text_top_back:
        finish();
        break;
      case R.id.text_top_right:
        webView.reload();
        break;
    }
  }

  /**
   * 加载时显示等待框，非http链接交给外部应用打开
   */
  public class CustomWebViewClient extends WebViewClient {

    /**
     * Runs at each main-frame page start, so each navigation shows the dialog again; BACK while it
     * is up only closes the dialog, and the page keeps loading.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      WaitDialog.show((AppCompatActivity) activity, "加载中")
          .setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
              WaitDialog.dismiss();
              return true;
            }
          });
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      LogUtil.error("WebViewError:   " + error);

    }

    /**
     * Returning false lets the WebView load the address itself. Any other address, for example
     * "mailto:someone", becomes an ACTION_VIEW intent, and true is returned so the WebView does
     * not try to load it.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url.startsWith("http")) {
        return false;
      }
      if (url.startsWith("https")) {
        return false;
      }
      if (url.contains(".apk")) {
        return false;
      }
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      // With BROWSABLE added and the component and selector cleared, the system picks the target
      // only by action, data and category.
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.setComponent(null);
      intent.setSelector(null);
      // No installed activity can open the address, so a toast is shown, and true still keeps the
      // WebView from loading it.
      if (intent.resolveActivity(getPackageManager()) == null) {
        showToast("您未装有该应用");
        return true;
      }
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
          Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      startActivity(intent);
      return true;
    }
  }
}
