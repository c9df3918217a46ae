/*
 * Opens a URL given in the launching intent inside a WebView, with an optional toolbar. initView
 * binds the views, configures the WebView and its clients, then passes the intent to initParams,
 * which sets toolbar visibility and either loads the URL or finishes when the URL is empty;
 * onNewIntent repeats initParams for a reused activity. The client callbacks drive a progress bar
 * and the toolbar title. The back arrow and system back move through WebView history before
 * leaving. Lifecycle callbacks pause and resume the WebView and tear it down on destroy.
 */
package cn.vellavex.h5lib.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vellavex.h5lib.base.CommonActivity;
import cn.vellavex.ttlib.R;
import cn.vellavex.util.Lg;

import com.tino.tino_statusbar.StatusBarUtils;

public class PolicyInnerActivity extends CommonActivity {

    private static final String TAG = "PolicyInnerActivity";
    private RelativeLayout rlToolbar;
    private ImageView ivBack;
    private TextView tvTitle;
    private WebView itWebview;

    private ProgressBar progressBar;
    /**
     * Intent extra keys shared by onStart (writer) and initParams (reader).
     */
    public static final String WEB_PARAMS_URL = "url_web";
    public static final String WEB_PARAMS_ACTIONBAR = "actionbar";
    private String mUrl;

    /**
     * True hides the toolbar; refreshed from each intent in initParams.
     */
    private boolean mNoActionbar = false;

    /**
     * Shortcut that always hides the toolbar: onStartFullScreen(ctx, url) calls onStart(ctx, url,
     * true), and initParams then sets the toolbar to GONE.
     */
    public static void onStartFullScreen(Context context, String url) {
        onStart(context, url, true);
    }

    public static void onStart(Context context, String url, boolean noActionbar) {
        Intent intent = new Intent(context, PolicyInnerActivity.class);
        intent.putExtra(WEB_PARAMS_URL, url);
        intent.putExtra(WEB_PARAMS_ACTIONBAR, noActionbar);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tt_web_activity_h5;
    }


    // activity 已存在，再次打开的情况
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initParams(intent);
    }

    @Override
    protected void initView() {
        // Runs before the views are looked up, so the layout is bound when the status bar is set
        // to full view with dark text.
        StatusBarUtils.setFullView(this).setTextBlack(true);
        rlToolbar = findViewById(R.id.rl_toolbar);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        itWebview = findViewById(R.id.it_webview);
        progressBar = findViewById(R.id.progress_bar);

        // Settings and clients are installed before initParams so that the first loadUrl already
        // uses them.
        initWebview();

        initParams(getIntent());
    }

    // 统一处理其他方式跳转进来
    public void initParams(Intent intent) {
        mUrl = intent.getStringExtra(WEB_PARAMS_URL);
        mNoActionbar = intent.getBooleanExtra(WEB_PARAMS_ACTIONBAR, false);
        Lg.d("mUrl :" + mUrl);

        // Visibility is set in both branches because a reused activity may switch between toolbar
        // and full screen on a new intent.
        if (mNoActionbar) {
            rlToolbar.setVisibility(View.GONE);
        } else {
            rlToolbar.setVisibility(View.VISIBLE);
        }

        // A null or empty URL closes the screen instead of loading a blank page.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
        } else {
            // Cache, form data and history are cleared first, which matters when onNewIntent
            // reuses this WebView for another URL.
            itWebview.clearCache(true);
            itWebview.clearFormData();
            itWebview.clearHistory();
            itWebview.loadUrl(getRealUrl());
        }
    }

    private void initWebview() {
        final WebSettings webSettings = itWebview.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, lets HTTPS pages load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A fixed 100 percent text zoom keeps page text from following the system font scale.
        webSettings.setTextZoom(100);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled but the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Every load goes to the network rather than the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page cannot read content URIs or local files, while JavaScript remains enabled
        // below.
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        itWebview.setHorizontalScrollBarEnabled(false);
        itWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        itWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Lg.d("shouldOverrideUrlLoading :---" + url);
                //return 重要
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                Lg.d("onPageStarted :---" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                Lg.d("onPageFinished :---" + url);
                // Hook for subclasses, called after the progress bar is hidden for each finished
                // page.
                onPageLoaded(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Lg.e("onReceivedSslError :---" + error.toString());
                if (Build.VERSION.SDK_INT >= 21) {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // The load stops at this error, so the progress bar is hidden here.
                progressBar.setVisibility(View.GONE);
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);
                Lg.e("onReceivedError :---code: " + errorCode + ", " + description);
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }
        });


        // 创建WebChromeClient
        itWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // Hides the bar at 100 percent as well, in addition to onPageFinished.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title that matches a web URL pattern is ignored, so the toolbar keeps its
                // previous text rather than showing an address.
                if (Patterns.WEB_URL.matcher(title).matches()) {
                    return;
                }

                tvTitle.setText(title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });
    }

    /**
     * Called when a page has finished loading; H5WebActivity hands the user's data to the page here.
     */
    protected void onPageLoaded(WebView view, String url) {
    }

    /**
     * Returns the stored URL unchanged; initParams loads whatever this returns.
     */
    private String getRealUrl() {
        return mUrl;
    }

    @Override
    protected void initData() {
        // Calls initWebview again, which reapplies the settings and replaces both clients with new
        // instances.
        initWebview();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> {
            // Steps back in page history while there is any, and closes the activity only from the
            // first page; the null check covers calls after onDestroy.
            if (itWebview != null && itWebview.canGoBack()) {
                itWebview.goBack();
            } else {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same history-first rule as the toolbar back arrow.
        if (itWebview != null && itWebview.canGoBack()) {
            itWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        itWebview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        itWebview.onPause();
    }

    @Override
    protected void onDestroy() {
        //activity防止内存泄漏 Webview.destory()
        try {
            // Stops loading and detaches both clients before destroy so no callback reaches this
            // activity's views afterwards.
            itWebview.stopLoading();
            itWebview.removeAllViews();
            itWebview.setWebChromeClient(null);
            itWebview.setWebViewClient(null);
            itWebview.destroy();
            // Nulling the field makes the back handlers take the finish path if they run later.
            itWebview = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
