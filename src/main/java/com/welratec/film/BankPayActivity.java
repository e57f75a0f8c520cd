package com.welratec.film;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welratec.film.application.MainApplication;

/**
 * 银行/活动支付页：在网页中打开服务端返回的支付链接，离开时转到订单详情查看支付结果
 * Extras: "payname" (支付方式名，作标题), "payurl" (支付链接), "orderId" 或旧页面传的 "parorderId" (订单号).
 */
public class BankPayActivity extends BaseActivity {

    public static final String TAG = "BankPayActivity";

    private WebView webview;
    private View reloadView;
    private String payUrl;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_web_activity);
        Bundle bundle = getIntent().getExtras();
        String payName = null;
        if (bundle != null) {
            payName = bundle.getString("payname");
            payUrl = bundle.getString("payurl");
            orderId = bundle.getString("orderId");
            if (TextUtils.isEmpty(orderId)) {
                orderId = bundle.getString("parorderId");
            }
        }
        setTitle(payName, R.color.eva_unselect, false);
        findViewById(R.id.ll_back).setOnClickListener(this);
        initPage();
    }

    /**
     * 初始化web视图并打开支付链接
     */
    private void initPage() {
        reloadView = findViewById(R.id.ll_reload);
        reloadView.setOnClickListener(this);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true); // 支付网页需要js
        webview.getSettings().setDomStorageEnabled(true);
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
        if (!TextUtils.isEmpty(payUrl)) {
            webview.loadUrl(payUrl);
        }
    }

    /**
     * 离开支付页：有订单号时打开订单详情（由服务端给出支付状态）
     */
    private void finishPay() {
        if (!TextUtils.isEmpty(orderId)) {
            OrderPayDetailActivity.start(this, orderId);
        }
        MainApplication.getInstances().finish(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finishPay();
                break;
            case R.id.ll_reload:// 重新加载
                reloadView.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(payUrl)) {
                    webview.loadUrl(payUrl);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finishPay();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
