/*
 * Wires the hot-playing fragment's views to its fields when a root view is bound. bind looks up
 * eight views by id, casts each one to its field's type and attaches one click handler.
 * ButterKnife's required lookup fails with the quoted field name if a view is missing. unbind
 * clears the same eight fields, so the fragment holds no views once its layout goes away.
 */
package com.welratec.film.fragment.newfun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;

public class NewHotPlayingFragment$$ViewBinder<T extends NewHotPlayingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.search_lay, "field 'searchLay'");
    target.searchLay = finder.castView(view, R.id.search_lay, "field 'searchLay'");
    view = finder.findRequiredView(source, R.id.recycler_hot_films, "field 'recyclerHotFilms'");
    target.recyclerHotFilms = finder.castView(view, R.id.recycler_hot_films, "field 'recyclerHotFilms'");
    view = finder.findRequiredView(source, R.id.pcfl_hot_films, "field 'pcflHotFilms'");
    target.pcflHotFilms = finder.castView(view, R.id.pcfl_hot_films, "field 'pcflHotFilms'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload' and method 'onClickEvent'");
    target.llReload = finder.castView(view, R.id.ll_reload, "field 'llReload'");
    // Taps on the reload row pass through a debouncing listener, so taps that land in quick
    // succession are collapsed before onClickEvent runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_footview, "field 'tvFootView'");
    target.tvFootView = finder.castView(view, R.id.tv_footview, "field 'tvFootView'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so bind must run again before the fragment touches these
    // views.
    target.searchEdit = null;
    target.searchLay = null;
    target.recyclerHotFilms = null;
    target.pcflHotFilms = null;
    target.llReload = null;
    target.tvFootView = null;
    target.llContent = null;
    target.rlEmpty = null;
  }
}
