/*
 * Binds and releases the footer holder's two views for ButterKnife: bind finds the progress bar
 * and status text by id in the footer layout and casts them into the holder's fields.
 */
package com.welratec.film.adapter.newcoupon;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class CouponRecycleAdapter$FootViewHolder$$ViewBinder<T extends CouponRecycleAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_footview, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_footview, "field 'tv_state'");
  }

  /**
   * Clears both references so the holder no longer points at the footer views.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.tv_state = null;
  }
}
