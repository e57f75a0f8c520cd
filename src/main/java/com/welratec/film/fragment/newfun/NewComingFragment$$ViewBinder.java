/*
 * Wires the views of a NewComingFragment layout into that fragment's fields and sends clicks on
 * three of them to its onClickEvent method. bind finds each required view by id under the given
 * source, casts it to the field's type and assigns it. unbind clears the same eight fields. bind
 * must run before the fragment reads any of these fields.
 */
package com.welratec.film.fragment.newfun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;

public class NewComingFragment$$ViewBinder<T extends com.welratec.film.fragment.newfun.NewComingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted field description, when the id is absent, so every
    // id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tab_month, "field 'tabMonth'");
    target.tabMonth = finder.castView(view, R.id.tab_month, "field 'tabMonth'");
    view = finder.findRequiredView(source, R.id.recycler_comingsoon_view, "field 'rvComingsoon'");
    target.rvComingsoon = finder.castView(view, R.id.recycler_comingsoon_view, "field 'rvComingsoon'");
    view = finder.findRequiredView(source, R.id.tv_film_time, "field 'tvFilmTime' and method 'onClickEvent'");
    target.tvFilmTime = finder.castView(view, R.id.tv_film_time, "field 'tvFilmTime'");
    // The debouncing listener collapses rapid repeat taps, so a fast double tap reaches
    // onClickEvent once instead of starting two sorts or loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_film_hot, "field 'tvFilmHot' and method 'onClickEvent'");
    target.tvFilmHot = finder.castView(view, R.id.tv_film_hot, "field 'tvFilmHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_footview, "field 'tvFootView'");
    target.tvFootView = finder.castView(view, R.id.tv_footview, "field 'tvFootView'");
    view = finder.findRequiredView(source, R.id.pcfl_coming, "field 'pcflComing'");
    target.pcflComing = finder.castView(view, R.id.pcfl_coming, "field 'pcflComing'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload' and method 'onClickEvent'");
    target.llReload = finder.castView(view, R.id.ll_reload, "field 'llReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sticky_date, "field 'tvStickyDate'");
    target.tvStickyDate = finder.castView(view, R.id.tv_sticky_date, "field 'tvStickyDate'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views
    // themselves.
    target.tabMonth = null;
    target.rvComingsoon = null;
    target.tvFilmTime = null;
    target.tvFilmHot = null;
    target.tvFootView = null;
    target.pcflComing = null;
    target.llReload = null;
    target.tvStickyDate = null;
  }
}
