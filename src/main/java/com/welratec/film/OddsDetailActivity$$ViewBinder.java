/*
 * Binds the single required web view info_webview to OddsDetailActivity.infoWebview after the base
 * binder runs. unbind sets it back to null.
 */
package com.welratec.film;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

public class OddsDetailActivity$$ViewBinder<T extends OddsDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.infoWebview = finder.castView(finder.<View>findRequiredView(source, R.id.info_webview, "field 'infoWebview'"), R.id.info_webview, "field 'infoWebview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.infoWebview = null;
  }
}
