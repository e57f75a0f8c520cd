/*
 * ButterKnife binder for the sub fragment: bind finds the required web_webview view in the source
 * and stores it in webView, failing if the id is absent, and unbind sets webView back to null.
 */
package com.welratec.film.fragment.newshow;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class NewDetailsWebViewSubFragment$$ViewBinder<T extends NewDetailsWebViewSubFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
