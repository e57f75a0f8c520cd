/*
 * Binds the lv_date_film list into DateFilmListActivity.lv_film after the base-class bindings,
 * failing if the view is missing, and sets that field back to null on unbind.
 */
package com.welratec.film;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class DateFilmListActivity$$ViewBinder<T extends com.welratec.film.DateFilmListActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_date_film, "field 'lv_film'");
    target.lv_film = finder.castView(view, R.id.lv_date_film, "field 'lv_film'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv_film = null;
  }
}
