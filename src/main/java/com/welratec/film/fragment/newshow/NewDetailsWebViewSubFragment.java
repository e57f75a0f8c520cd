/*
 * Fragment that renders a string passed as its argument inside a WebView. newInstance stores the
 * string under the key webUrl. initView reads it back and configures the WebView for zoom, wide
 * viewport, DOM storage and an app cache in a private directory. It then wraps the string in a
 * fixed HTML page and loads that page. Despite the key and parameter names, the string is placed
 * into the page body as markup rather than fetched as an address.
 */
package com.welratec.film.fragment.newshow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.welratec.film.R;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.fragment.SalesDetailFragment;

public class NewDetailsWebViewSubFragment extends BaseFragment {
    public static final String TAG = SalesDetailFragment.class.getSimpleName();

    private View rootView;

    UrlCallback listener;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sales_detail;
    }

    public static NewDetailsWebViewSubFragment newInstance(String url) {
        NewDetailsWebViewSubFragment fragment = new NewDetailsWebViewSubFragment();
        Bundle args = new Bundle();
        args.putString("webUrl", url);
        fragment.setArguments(args);
        return fragment;
    }

    public interface UrlCallback {
        void onUrlReady(String url);
    }


    @Bind(R.id.web_webview)
    WebView webView;
    private String url;

    /**
     * rootView must be stored before initWebView runs, because the cache directory is looked up
     * through its context.
     */
    @Override
    protected void initView(View rootView) {
        this.rootView = rootView;

        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("webUrl");
        }
        initWebView();
        loadHtml(url);
    }

    private void initWebView() {
        webView.setFocusable(true);
        webView.setInitialScale(4);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setAppCacheEnabled(true);
        // The cache limit is 1024 * 1024 * 3 = 3,145,728 bytes, or 3 MiB.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 3);
        // getDir creates the cache directory in the app's private data if it is missing and
        // returns it, so the path is valid before the WebView uses it.
        String appCacheDir = rootView.getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setAppCachePath(appCacheDir);
    }

    /**
     * Builds a head with a UTF-8 charset, a device-width viewport, and styles that set 15px text
     * and shrink images to the screen width. The given string follows, then a centered image and
     * the closing tags. A null string is appended as the text null.
     */
    private void loadHtml(String url) {
        StringBuffer sb = new StringBuffer();
        sb.append("<html><head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> " +
                "<meta name =\"viewport\" content =\"width=device-width,initial-scale=1, maximum-scale=1, " +
                "minimum-scale=1, user-scalable=yes\"/>" +
                "<style>* {font-size:15px;line-height:30px;} img{max-width:100% ;height:auto !important;}" +
                "</style></head><body>").append(url);
        sb.append("\r\n\t<div style=\"text-align: center;\">\r\n" +
                "\t<img alt=\"\" src=\"http://m.shows.example/show/images/jiage.png\" /></body></html>");

        webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
