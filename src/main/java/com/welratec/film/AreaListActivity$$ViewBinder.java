/*
 * Binds the area ListView into the activity's lv_area field after the superclass binder has run.
 * Binding fails if the view is absent, and unbind nulls the field.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;

public class AreaListActivity$$ViewBinder<T extends com.welratec.film.AreaListActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.area_listview, "field 'lv_area'");
    target.lv_area = finder.castView(view, R.id.area_listview, "field 'lv_area'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv_area = null;
  }
}
