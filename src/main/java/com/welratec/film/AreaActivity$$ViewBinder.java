/*
 * Binds the region grid into the activity after the superclass binder has run. The back icon calls
 * the activity's click method through a debounced listener. unbind clears only the grid field,
 * since the back icon is not stored in a field.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AreaActivity$$ViewBinder<T extends com.welratec.film.AreaActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'area_gridView'");
    target.area_gridView = finder.castView(view, R.id.gridview, "field 'area_gridView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.area_gridView = null;
  }
}
