/*
 * Decides which links a WebView loads itself: http and https pages stay in the view, and any other
 * non-null URL goes to the system as an ACTION_VIEW intent.
 */
package com.welratec.lib.web.client;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页客户端：http(s)链接在当前WebView中打开，其他协议（tel:、mailto:等）交给系统处理
 */
public class BaseWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            // Returning false lets the WebView handle the load itself.
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed because the view's context need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有能处理该协议的应用
        }
        // True in both cases, so the WebView never loads a non-http scheme itself, even when no
        // app took it.
        return true;
    }
}
