/*
 * Binds the two sales-code views of OrderDetailActivity onto its fields after the base class
 * bindings, and clears them again on unbind.
 */
package com.welratec.film;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welratec.film.view.SalesCodeLinearlayout;

public class OrderDetailActivity$$ViewBinder<T extends com.welratec.film.OrderDetailActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout lacks the id, so both views must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_salescode, "field 'll_salescode'");
    target.ll_salescode = finder.castView(view, R.id.ll_salescode, "field 'll_salescode'");
    view = finder.findRequiredView(source, R.id.ll_salescode_item, "field 'llSaleCode'");
    target.llSaleCode = finder.castView(view, R.id.ll_salescode_item, "field 'llSaleCode'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Drops the view references after the superclass unbinds.
    target.ll_salescode = null;
    target.llSaleCode = null;
  }
}
