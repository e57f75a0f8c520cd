package com.welratec.film.hybrid.web;

import android.webkit.WebView;

import com.welratec.film.AdvertWebViewActivity;

/**
 * Chrome client bound to the enclosing activity; the qualified super call ties the inner parent
 * class to it.
 */
class AdvertWebViewActivity$1 extends AdvertWebViewActivity.ChromeClient {
    final AdvertWebViewActivity activity;

    AdvertWebViewActivity$1(AdvertWebViewActivity advertWebViewActivity) {
        advertWebViewActivity.super();
        this.activity = advertWebViewActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!title.contains("clientLogin")) {
        }
    }
}
