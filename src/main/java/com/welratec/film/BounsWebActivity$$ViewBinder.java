/*
 * Fills the web activity's three view fields by id from the layout after the parent binder's own
 * fields, and clears them again on unbind.
 */
package com.welratec.film;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

public class BounsWebActivity$$ViewBinder<T extends BounsWebActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given field text when the id is absent, so all three ids
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.view, "field 'progressView'");
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'reloadView'");
    target.reloadView = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the view references once the activity is unbound.
    target.webview = null;
    target.progressView = null;
    target.reloadView = null;
  }
}
