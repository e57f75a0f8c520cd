/*
 * Opens a URL in a WebView under a title bar. start packs the URL, title and signing flag into the
 * Intent, and onCreate reads them back with defaults, fills the fields inherited from
 * BaseWebViewActivity, then configures the WebView. The WebViewClient callbacks share the
 * inherited hasError flag: onPageStarted clears it, onReceivedError sets it, and onPageFinished
 * reads it to choose between the page and the empty view. Both the title-bar back button and the
 * hardware back key step back through page history before leaving.
 */
package com.welratec.film.hybrid.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;

import nucleus.presenter.RxPresenter;

/**
 * 通用H5页面：标题栏加WebView
 *
 * The page's own title replaces the one passed in once it is loaded. Links stay in this view; the
 * back button first goes back in the page history. A page that fails to load shows the empty view.
 * Links on the app's own sites are signed by BaseWebViewActivity unless the caller turns it off.
 */
public class WebViewActivity extends BaseWebViewActivity<RxPresenter<WebViewActivity>> {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SIGN = "appendSign";

    RelativeLayout layoutHead;
    LinearLayout layoutEmpty;
    LinearLayout layoutWeb;
    TextView tvTitle;
    TextView tvTitleRight;

    /**
     * @param url        页面链接
     * @param title      加载完成前显示的标题
     * @param appendSign 是否为自家站点的链接添加签名参数
     */
    public static void start(Activity activity, String url, String title, boolean appendSign) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SIGN, appendSign);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Missing extras become "", so Uri.parse and setText below never receive null.
        url = intent.getStringExtra(EXTRA_URL) == null ? "" : intent.getStringExtra(EXTRA_URL);
        title = intent.getStringExtra(EXTRA_TITLE) == null ? "" : intent.getStringExtra(EXTRA_TITLE);
        // Signing defaults to true when the extra is absent, so an Intent built without start
        // still gets signed links.
        appendSignParams = intent.getBooleanExtra(EXTRA_SIGN, true);
        // baseUrl keeps only the host part of the URL. For an empty or relative URL, getHost
        // returns null.
        baseUrl = Uri.parse(url).getHost();

        // titleView must be set before initWebView, because the chrome client writes each received
        // page title into it.
        titleView = tvTitle;
        tvTitle.setText(title);
        tvTitleRight.setVisibility(View.GONE);
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = webview.getSettings();
        // JavaScript and DOM storage are turned on for scripted pages. Wide viewport with overview
        // mode fits each page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The login bridge's own title is not shown.
                if (pageTitle != null && !pageTitle.contains("clientLogin")) {
                    titleView.setText(pageTitle);
                    // title is updated as well, so the inherited field always holds the last title
                    // shown.
                    title = pageTitle;
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Every navigation loads in this same WebView and is reported as handled, so no
                // link opens outside the activity.
                view.loadUrl(link);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String link, Bitmap favicon) {
                super.onPageStarted(view, link, favicon);
                // Clearing the flag at each start lets a retry or a new link show the page again
                // after an earlier failure.
                hasError = false;
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                // If onReceivedError ran during this load, hasError is still true here and the
                // empty view stays visible.
                showPage(!hasError);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hasError = true;
                showPage(false);
            }
        });
    }

    /**
     * loaded toggles the two layouts so that exactly one of them is visible.
     */
    private void showPage(boolean loaded) {
        layoutWeb.setVisibility(loaded ? View.VISIBLE : View.GONE);
        layoutEmpty.setVisibility(loaded ? View.GONE : View.VISIBLE);
    }

    /**
     * Handles the title-bar back button. Any other view id does nothing.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                goBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the page has history. Otherwise it falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does the same as onKeyDown for the title-bar button: step back if the page has history,
     * otherwise finish the activity.
     */
    private void goBack() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }
}
