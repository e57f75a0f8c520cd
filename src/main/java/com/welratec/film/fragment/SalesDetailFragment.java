/*
 * Shows a sales item's HTML detail. newInstance stores the markup in the fragment arguments, and
 * onCreateView wraps it in a full page and loads it into the WebView.
 */
package com.welratec.film.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.welratec.film.R;

/**
 * 卖品详情：把卖品的图文详情（html片段）显示在WebView中，图片按屏幕宽度缩放
 */
public class SalesDetailFragment extends BaseFragment {
    public static final String TAG = SalesDetailFragment.class.getSimpleName();
    private static final String ARG_DETAIL = "detail";

    public static SalesDetailFragment newInstance(String detailHtml) {
        SalesDetailFragment fragment = new SalesDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DETAIL, detailHtml);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sales_detail;
    }

    @Override
    protected void onCreateView(View contentView) {
        // A fragment built without newInstance has no arguments, so detail is null and an empty
        // body is loaded instead of a crash.
        String detail = getArguments() == null ? null : getArguments().getString(ARG_DETAIL);
        WebView webView = (WebView) contentView.findViewById(R.id.web_webview);
        // Wide viewport plus overview mode make the WebView apply the page's viewport tag and fit
        // the page to the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The max-width:100% and height:auto rules shrink wide images to the view width and keep
        // their aspect ratio. For example, a 1500×1000 image in a 1080-wide view shows at
        // 1080×720.
        String html = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
                + "<style>img{max-width:100%;height:auto !important;}</style></head><body>"
                + (detail == null ? "" : detail) + "</body></html>";
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    @Override
    public String getPage() {
        return TAG;
    }
}
