/*
 * Connects NewNearFragment's layout to its fields. bind looks up eight views by id in the given
 * source, casts each to its field type and assigns it, then attaches click forwarding to the two
 * sort labels and the reload row. unbind clears the same eight fields, so the fields can be used
 * only between a bind call and the matching unbind call.
 */
package com.welratec.film.fragment.newfun;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewNearFragment$$ViewBinder<T extends NewNearFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field when the id is missing from the layout, and
   * castView fails when the found view has a different type. A layout change therefore shows up at
   * bind time rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_distance, "field 'tabDistance'");
    target.tabDistance = finder.<TabLayout>castView(view, R.id.tab_distance, "field 'tabDistance'");
    view = finder.findRequiredView(source, R.id.tv_film_times, "field 'tvFilmTimes' and method 'onClickEvent'");
    target.tvFilmTimes = finder.<TextView>castView(view, R.id.tv_film_times, "field 'tvFilmTimes'");
    // The listener goes on the uncast view. All three clickable views forward to the same
    // onClickEvent, which tells them apart by id, and DebouncingOnClickListener drops rapid repeat
    // clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClickEvent(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_film_price, "field 'tvFilmPrice' and method 'onClickEvent'");
    target.tvFilmPrice = finder.<TextView>castView(view, R.id.tv_film_price, "field 'tvFilmPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClickEvent(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_near, "field 'recyclerNear'");
    target.recyclerNear = finder.<RecyclerView>castView(view, R.id.recycler_near, "field 'recyclerNear'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload' and method 'onClickEvent'");
    target.llReload = finder.<LinearLayout>castView(view, R.id.ll_reload, "field 'llReload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClickEvent(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_progressbar, "field 'ivProgressbar'");
    target.ivProgressbar = finder.<ImageView>castView(view, R.id.iv_progressbar, "field 'ivProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_footview, "field 'tvFootView'");
    target.tvFootView = finder.<TextView>castView(view, R.id.tv_footview, "field 'tvFootView'");
    view = finder.findRequiredView(source, R.id.pcfl_near, "field 'pcflNear'");
    target.pcflNear = finder.<PtrClassicFrameLayout>castView(view, R.id.pcfl_near, "field 'pcflNear'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tabDistance = null;
    target.tvFilmTimes = null;
    target.tvFilmPrice = null;
    target.recyclerNear = null;
    target.llReload = null;
    target.ivProgressbar = null;
    target.tvFootView = null;
    target.pcflNear = null;
  }
}
