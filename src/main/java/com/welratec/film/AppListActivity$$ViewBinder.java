/*
 * Binds the app list's ListView and its reload container into the activity's fields after the
 * superclass binder has run. findRequiredView fails if either view is missing, and unbind nulls
 * both fields.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;

public class AppListActivity$$ViewBinder<T extends com.welratec.film.AppListActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_app, "field 'lvApp'");
    target.lvApp = finder.castView(view, R.id.lv_app, "field 'lvApp'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'");
    target.llReload = finder.castView(view, R.id.ll_reload, "field 'llReload'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvApp = null;
    target.llReload = null;
  }
}
