package com.welratec.film;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页展示界面：显示传入的标题和网页（如软件许可及服务协议）
 * Extras: "title" (标题), "filePath" (网页地址，可为 file:///android_asset/ 下的文件).
 */
public class WebActivity extends BaseActivity {

    public static final String TAG = "WebActivity";

    private WebView webview;
    private View reloadView;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_web_activity);
        Bundle bundle = getIntent().getExtras();
        String title = null;
        if (bundle != null) {
            title = bundle.getString("title");
            filePath = bundle.getString("filePath");
        }
        setTitle(title, R.color.eva_unselect, false);
        findViewById(R.id.ll_back).setOnClickListener(this);
        initPage();
    }

    /**
     * 初始化web视图并加载页面
     */
    private void initPage() {
        reloadView = findViewById(R.id.ll_reload);
        reloadView.setOnClickListener(this);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAllowFileAccess(true);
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
        if (!TextUtils.isEmpty(filePath)) {
            webview.loadUrl(filePath);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reload:// 重新加载
                reloadView.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(filePath)) {
                    webview.loadUrl(filePath);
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
