/*
 * Looks up the month label TextView by id in a row, storing it in tvShowSelMonth or failing with
 * the given field description, and nulls that field again on unbind.
 */
package com.welratec.film.adapter.newshow;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class ShowSelMonthRVAdapter$ItemViewHolder$$ViewBinder<T extends ShowSelMonthRVAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_show_sel_month, "field 'tvShowSelMonth'");
    target.tvShowSelMonth = finder.castView(view, R.id.tv_show_sel_month, "field 'tvShowSelMonth'");
  }

  @Override public void unbind(T target) {
    target.tvShowSelMonth = null;
  }
}
