/*
 * Binds the ten views that DateWallFragment marks with @Bind, and releases them again. bind looks
 * each id up in the supplied source, casts the view to the type of the matching target field and
 * stores it. unbind clears the same ten fields. The quoted field names only label the error raised
 * when a view is missing or has the wrong type.
 */
package com.welratec.film.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class DateWallFragment$$ViewBinder<T extends com.welratec.film.fragment.DateWallFragment>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: ButterKnife's findRequiredView throws if the id is absent from
   * source, so the layout must contain all ten ids. castView infers the cast type from the field
   * being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_date, "field 'lvDate'");
    target.lvDate = finder.castView(view, R.id.lv_date, "field 'lvDate'");
    view = finder.findRequiredView(source, R.id.pcfl_store_house, "field 'pcflStoreHouse'");
    target.pcflStoreHouse = finder.castView(view, R.id.pcfl_store_house, "field 'pcflStoreHouse'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'");
    target.llReload = finder.castView(view, R.id.ll_reload, "field 'llReload'");
    view = finder.findRequiredView(source, R.id.iv_progressbar, "field 'ivProgressbar'");
    target.ivProgressbar = finder.castView(view, R.id.iv_progressbar, "field 'ivProgressbar'");
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlProgressbar = finder.castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_select_l, "field 'tvSelectL'");
    target.tvSelectL = finder.castView(view, R.id.tv_select_l, "field 'tvSelectL'");
    view = finder.findRequiredView(source, R.id.rl_distance, "field 'rlDistance'");
    target.rlDistance = finder.castView(view, R.id.rl_distance, "field 'rlDistance'");
    view = finder.findRequiredView(source, R.id.tv_select_r, "field 'tvSelectR'");
    target.tvSelectR = finder.castView(view, R.id.tv_select_r, "field 'tvSelectR'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
  }

  /**
   * Nulls every field set in bind, so the fragment keeps no references to views after it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.lvDate = null;
    target.pcflStoreHouse = null;
    target.tvEmpty = null;
    target.llReload = null;
    target.ivProgressbar = null;
    target.rlProgressbar = null;
    target.tvSelectL = null;
    target.rlDistance = null;
    target.tvSelectR = null;
    target.rlSelect = null;
  }
}
