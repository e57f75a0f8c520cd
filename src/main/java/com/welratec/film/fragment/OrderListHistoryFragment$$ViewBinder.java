/*
 * ButterKnife binder that looks up the four views of OrderListHistoryFragment by their layout IDs,
 * assigns them to the fragment's fields, and clears those fields again in unbind.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class OrderListHistoryFragment$$ViewBinder<T extends OrderListHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is missing from the layout, and the quoted field name
    // appears in that error. castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.ll_progressbar, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_progressbar, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'");
    // The field is declared as a plain View, so no cast is needed.
    target.llReload = view;
  }

  @Override public void unbind(T target) {
    // Clearing the fields stops the fragment from holding references to views after they are torn
    // down.
    target.lvOrder = null;
    target.llLoading = null;
    target.ll_empty = null;
    target.llReload = null;
  }
}
