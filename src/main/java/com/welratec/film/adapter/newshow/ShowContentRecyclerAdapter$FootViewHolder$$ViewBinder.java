/*
 * Copies the footer's progress bar and status text out of an inflated view into a FootViewHolder,
 * and nulls both fields on unbind. Each findRequiredView call fails with an error naming the field
 * if its id is absent, so a footer layout lacking either id cannot be bound.
 */
package com.welratec.film.adapter.newshow;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class ShowContentRecyclerAdapter$FootViewHolder$$ViewBinder<T extends ShowContentRecyclerAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_footview, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_footview, "field 'tv_state'");
  }

  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.tv_state = null;
  }
}
