/*
 * Binds nine views into SelectShowInfoActivity after the base binder: a month list, a calendar, a
 * ticket-price list, count and total text views, and the ivSub, ivPlus and tvNext controls. bind
 * attaches no listeners, so taps on ivSub, ivPlus and tvNext reach nothing through this class.
 * unbind nulls the same nine fields.
 */
package com.welratec.film.activity.show;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class SelectShowInfoActivity$$ViewBinder<T extends SelectShowInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every view is required, so a missing id or a view that can't be cast to its field's type
   * throws and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.rv_month, "field 'rvMonth'");
    target.rvMonth = finder.castView(view, R.id.rv_month, "field 'rvMonth'");
    view = finder.findRequiredView(source, R.id.self_calendar, "field 'selfCalendar'");
    target.selfCalendar = finder.castView(view, R.id.self_calendar, "field 'selfCalendar'");
    view = finder.findRequiredView(source, R.id.rv_ticket_price, "field 'rvTicketPrice'");
    target.rvTicketPrice = finder.castView(view, R.id.rv_ticket_price, "field 'rvTicketPrice'");
    view = finder.findRequiredView(source, R.id.tv_ticket_count, "field 'tvTicketCount'");
    target.tvTicketCount = finder.castView(view, R.id.tv_ticket_count, "field 'tvTicketCount'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.iv_sub, "field 'ivSub'");
    target.ivSub = finder.castView(view, R.id.iv_sub, "field 'ivSub'");
    view = finder.findRequiredView(source, R.id.iv_plus, "field 'ivPlus'");
    target.ivPlus = finder.castView(view, R.id.iv_plus, "field 'ivPlus'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
  }

  /**
   * Nulls all nine fields after the base unbind, in the same order they were bound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleView = null;
    target.rvMonth = null;
    target.selfCalendar = null;
    target.rvTicketPrice = null;
    target.tvTicketCount = null;
    target.tvTotalPrice = null;
    target.ivSub = null;
    target.ivPlus = null;
    target.tvNext = null;
  }
}
