/*
 * Binds the order list's list view and loading layout from the source after the parent binder has
 * run; unbind runs the parent unbind, then nulls both fields.
 */
package com.welratec.film;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, and the text names the field in that error.
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.ll_progressbar, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_progressbar, "field 'llLoading'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvOrder = null;
    target.llLoading = null;
  }
}
