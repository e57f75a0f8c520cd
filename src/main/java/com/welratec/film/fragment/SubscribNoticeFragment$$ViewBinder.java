/*
 * Binds the required web_webview view of a SubscribNoticeFragment layout to its mWebView field,
 * failing when that view is absent; unbind clears the field again.
 */
package com.welratec.film.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class SubscribNoticeFragment$$ViewBinder<T extends SubscribNoticeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_webview, "field 'mWebView'");
    }

    @Override public void unbind(T target) {
        target.mWebView = null;
    }
}
