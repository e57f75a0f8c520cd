/*
 * Butter Knife view binder that extends the base activity binder: bind fills the activity's
 * infoWebview field from the info_webview view after the parent binding, and unbind clears it
 * after the parent unbinding.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;

public class InfoDetailActivity$$ViewBinder<T extends com.welratec.film.InfoDetailActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Required lookup, so binding fails if the layout lacks info_webview; the quoted field name
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.info_webview, "field 'infoWebview'");
    target.infoWebview = finder.castView(view, R.id.info_webview, "field 'infoWebview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Drops the reference so the unbound activity no longer holds the view.
    target.infoWebview = null;
  }
}
