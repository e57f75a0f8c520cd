/*
 * Shows a page bundled in the app's assets in a WebView. initView stores the root view, fixes the
 * asset address and calls loadPage. loadPage sets overlay scrollbars, starts the load and enables
 * JavaScript, and getPageName reports the class's simple name.
 */
package com.welratec.film.fragment;

import com.welratec.base.ui.fragment.BaseFragment;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.welratec.film.R;
import com.welratec.film.util.StringUtils;

public class SubscribNoticeFragment extends BaseFragment {
    public static final String TAG = SubscribNoticeFragment.class.getSimpleName();

    @Bind(R.id.web_webview)
    WebView mWebView;
    private View rootView;
    private String assetUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscrib_notice;
    }

    /**
     * Attaches an empty arguments Bundle, so getArguments() is non-null for fragments made here.
     */
    public static SubscribNoticeFragment newInstance() {
        SubscribNoticeFragment fragment = new SubscribNoticeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initView(View view) {
        this.rootView = view;
        assetUrl = "file:///android_asset/showsubinfo.html";
        loadPage(StringUtils.nullToEmpty(assetUrl));
    }

    /**
     * Takes the address as a parameter; initView passes the field through nullToEmpty first.
     */
    private void loadPage(String assetUrl) {

        //滚动条显示在滚动区域之外
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.loadUrl(assetUrl);
        WebSettings webSettings = mWebView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
