/*
 * Generated ButterKnife binding for AvailableTicketFragment: bind fills its four view fields from
 * the layout and unbind clears them again.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.view.MyListView;

public class AvailableTicketFragment$$ViewBinder<T extends AvailableTicketFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id and cast to the field's type; ButterKnife throws when a
   * required id is absent, naming the field in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_arrived, "field 'lvArrived'");
    target.lvArrived = finder.castView(view, R.id.lv_arrived, "field 'lvArrived'");
    view = finder.findRequiredView(source, R.id.lv_customers, "field 'lvCustomers'");
    target.lvCustomers = finder.castView(view, R.id.lv_customers, "field 'lvCustomers'");
    view = finder.findRequiredView(source, R.id.tv_customers_ticket, "field 'tvCustomersTicket'");
    target.tvCustomersTicket = finder.castView(view, R.id.tv_customers_ticket, "field 'tvCustomersTicket'");
    view = finder.findRequiredView(source, R.id.tv_arrived_ticket, "field 'tvArrivedTicket'");
    target.tvArrivedTicket = finder.castView(view, R.id.tv_arrived_ticket, "field 'tvArrivedTicket'");
  }

  /**
   * Nulls the same four fields so the fragment no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.lvArrived = null;
    target.lvCustomers = null;
    target.tvCustomersTicket = null;
    target.tvArrivedTicket = null;
  }
}
