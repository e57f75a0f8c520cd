/*
 * Generic web page screen. onCreate calls readExtras, which sets url and returns the title;
 * initPage then enables JavaScript, applies initSettings and loads url. A WebViewClient links page
 * start and finish to the inherited progress indicator. On an error it swaps the web view for a
 * reload panel, and clicking that panel loads url again. Subclasses change behaviour by overriding
 * readExtras and initSettings, and readExtras must set url because initPage runs right after it.
 */
package com.welratec.film;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页展示界面：显示传入的标题和网页（如软件许可及服务协议）
 * Extras: "title" (标题), "filePath" (网页地址，可为 file:///android_asset/ 下的文件).
 * 影院网页地图、银行支付页继承本页的网页设置、加载与重新加载，只改传入参数和网页设置
 */
public class WebActivity extends BaseActivity {

    public static final String TAG = "WebActivity";

    protected WebView webview;
    private View reloadView;
    /** 要加载的网页地址 */
    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_web_activity);
        setTitle(readExtras(getIntent().getExtras()), R.color.eva_unselect, false);
        findViewById(R.id.ll_back).setOnClickListener(this);
        initPage();
    }

    /**
     * 读取传入参数并设置 url
     * @return 标题
     */
    protected String readExtras(Bundle bundle) {
        // A null bundle leaves url unset, so neither initPage nor the reload click loads anything.
        String title = null;
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("filePath");
        }
        return title;
    }

    /**
     * 除js外的网页设置
     */
    protected void initSettings(WebSettings settings) {
        settings.setAllowFileAccess(true);
    }

    /**
     * 初始化web视图并加载页面
     */
    private void initPage() {
        reloadView = findViewById(R.id.ll_reload);
        reloadView.setOnClickListener(this);
        webview = (WebView) findViewById(R.id.webview);
        // JavaScript is switched on before initSettings runs, in line with the rule that
        // initSettings covers every setting except JavaScript.
        webview.getSettings().setJavaScriptEnabled(true);
        initSettings(webview.getSettings());
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressbar();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                closeProgressbar();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // The error path hides the web view and shows ll_reload; the reload click in
                // onClick reverses both before loading again.
                super.onReceivedError(view, errorCode, description, failingUrl);
                closeProgressbar();
                reloadView.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
            }
        });
        // With an empty url nothing is loaded, so the page callbacks never fire and the web view
        // stays blank.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reload:// 重新加载
                reloadView.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(url)) {
                    webview.loadUrl(url);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页内可后退时先后退网页
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            // Returning true consumes the key and keeps the activity open. Back reaches the
            // inherited handler only when the web view has no history to go back to.
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
