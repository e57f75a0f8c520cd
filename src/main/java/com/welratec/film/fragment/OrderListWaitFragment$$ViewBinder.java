/*
 * Binds four layout containers from the inflated source into the matching fields of an
 * OrderListWaitFragment, and unbind clears those same fields. Each lookup uses findRequiredView,
 * so the bind fails when any of the four ids is absent from the layout.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class OrderListWaitFragment$$ViewBinder<T extends OrderListWaitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    // The view with id ll_progressbar is stored in the field llLoading, so here the id name and
    // the field name in the message differ.
    view = finder.findRequiredView(source, R.id.ll_progressbar, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_progressbar, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.ll_order_exist, "field 'll_order_exist'");
    target.ll_order_exist = finder.castView(view, R.id.ll_order_exist, "field 'll_order_exist'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'll_reload'");
    target.ll_reload = finder.castView(view, R.id.ll_reload, "field 'll_reload'");
  }

  /**
   * Clearing the fields leaves them null after unbinding; the fragment's failure callback checks
   * ll_reload and llLoading for null before it touches them.
   */
  @Override public void unbind(T target) {
    target.ll_empty = null;
    target.llLoading = null;
    target.ll_order_exist = null;
    target.ll_reload = null;
  }
}
