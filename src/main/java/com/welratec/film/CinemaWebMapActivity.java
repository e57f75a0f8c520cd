package com.welratec.film;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 影院网页地图：未安装地图应用时，用网页显示影院位置
 * Extras: "cinemaName" (影院名，作标题), "url" (地图网页地址).
 */
public class CinemaWebMapActivity extends BaseActivity {

    public static final String TAG = "CinemaWebMapActivity";

    private WebView webview;
    private View reloadView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_web_activity);
        String cinemaName = getIntent().getStringExtra("cinemaName");
        url = getIntent().getStringExtra("url");
        setTitle(cinemaName, R.color.eva_unselect, false);
        findViewById(R.id.ll_back).setOnClickListener(this);
        initPage();
    }

    /**
     * 初始化web视图并加载地图
     */
    private void initPage() {
        reloadView = findViewById(R.id.ll_reload);
        reloadView.setOnClickListener(this);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true); // 地图网页需要js
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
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
                super.onReceivedError(view, errorCode, description, failingUrl);
                closeProgressbar();
                reloadView.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
            }
        });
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
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
