/*
 * Chrome client for the banner web page that copies each received page title into the activity's
 * title view and title field, except titles containing "clientLogin".
 */
package com.welratec.film.hybrid.web;

import android.webkit.WebView;

class BannerWebViewActivity$1 extends BannerWebViewActivity.ChromeClient {
    final BannerWebViewActivity activity;

    BannerWebViewActivity$1(BannerWebViewActivity bannerWebViewActivity) {
        bannerWebViewActivity.super();
        this.activity = bannerWebViewActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!title.contains("clientLogin")) {
            this.activity.titleView.setText(title);
            this.activity.title = title;
        }
    }
}
