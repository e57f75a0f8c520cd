/*
 * Binds five views for the activity after the base binder binds its own: each is looked up by id
 * in the source, required to exist and cast to its field's type. unbind clears the same five
 * fields after the base binder clears its own.
 */
package com.welratec.film;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyFavoriteCinemaActivity$$ViewBinder<T extends com.welratec.film.MyFavoriteCinemaActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, quoting the field name given here, when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.ll_datefiml_back, "field 'llDatefimlBack'");
    target.llDatefimlBack = finder.castView(view, R.id.ll_datefiml_back, "field 'llDatefimlBack'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.lv_fav_cinema, "field 'lvFavCinema'");
    target.lvFavCinema = finder.castView(view, R.id.lv_fav_cinema, "field 'lvFavCinema'");
    view = finder.findRequiredView(source, R.id.no_fav_tv, "field 'noFavTv'");
    target.noFavTv = finder.castView(view, R.id.no_fav_tv, "field 'noFavTv'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.llDatefimlBack = null;
    target.tvSubmit = null;
    target.lvFavCinema = null;
    target.noFavTv = null;
    target.llDate = null;
  }
}
