/*
 * Connects ExpireTicketFragment's two MyListView lists and two header TextViews to their layout
 * IDs when ButterKnife.bind runs. findRequiredView fails the bind with the quoted field name if an
 * ID is absent from the layout, and castView converts each view to its field's type. unbind clears
 * all four fields to null; BaseFragment.onDestroyView and this fragment's own onDestroy both call
 * it.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.view.MyListView;

public class ExpireTicketFragment$$ViewBinder<T extends ExpireTicketFragment> implements ButterKnife.ViewBinder<T> {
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

  @Override public void unbind(T target) {
    target.lvArrived = null;
    target.lvCustomers = null;
    target.tvCustomersTicket = null;
    target.tvArrivedTicket = null;
  }
}
