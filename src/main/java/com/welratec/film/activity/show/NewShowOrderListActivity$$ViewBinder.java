/*
 * Binds seven views into NewShowOrderListActivity fields after the base binder runs, and attaches
 * no click handlers. The views are the title, the rv_show_order list, its pcfl container and the
 * reload, progress, empty and data-list layouts. Because each lookup is required, a layout missing
 * any of these ids makes bind throw.
 */
package com.welratec.film.activity.show;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class NewShowOrderListActivity$$ViewBinder<T extends NewShowOrderListActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Call this after the content view is set. The finder searches source, and a missing id throws
   * before the remaining fields are assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.rv_show_order, "field 'rvShowOrder'");
    target.rvShowOrder = finder.castView(view, R.id.rv_show_order, "field 'rvShowOrder'");
    view = finder.findRequiredView(source, R.id.pcfl_show_order, "field 'pcflShowOrder'");
    target.pcflShowOrder = finder.castView(view, R.id.pcfl_show_order, "field 'pcflShowOrder'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'");
    target.llReload = finder.castView(view, R.id.ll_reload, "field 'llReload'");
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlProgressbar = finder.castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
    view = finder.findRequiredView(source, R.id.ll_cinema_empty, "field 'llCinemaEmpty'");
    target.llCinemaEmpty = finder.castView(view, R.id.ll_cinema_empty, "field 'llCinemaEmpty'");
    view = finder.findRequiredView(source, R.id.ll_data_list, "field 'llDataList'");
    target.llDataList = finder.castView(view, R.id.ll_data_list, "field 'llDataList'");
  }

  /**
   * Nulls the seven fields after the base unbind, so the activity must not read them afterwards.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleView = null;
    target.rvShowOrder = null;
    target.pcflShowOrder = null;
    target.llReload = null;
    target.rlProgressbar = null;
    target.llCinemaEmpty = null;
    target.llDataList = null;
  }
}
