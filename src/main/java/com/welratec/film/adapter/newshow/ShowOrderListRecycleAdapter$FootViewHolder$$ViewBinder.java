/*
 * Fills the footer holder's progress bar and state text fields from views with matching ids,
 * casting each to its field type; unbind sets both back to null so the holder stops referencing
 * those views.
 */
package com.welratec.film.adapter.newshow;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class ShowOrderListRecycleAdapter$FootViewHolder$$ViewBinder<T extends ShowOrderListRecycleAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'"), R.id.progressbar, "field 'mProgressBar'");
    target.tv_state = finder.castView(finder.findRequiredView(source, R.id.tv_footview, "field 'tv_state'"), R.id.tv_footview, "field 'tv_state'");
  }

  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.tv_state = null;
  }
}
