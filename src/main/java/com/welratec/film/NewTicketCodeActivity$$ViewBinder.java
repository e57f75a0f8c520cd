/*
 * Binds NewTicketCodeActivity after the base binding. It looks up the ticket pager and date text
 * by id and assigns them to the target's fields, and it routes clicks on the back view to
 * target.click through a debouncing listener. unbind clears both fields again.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewTicketCodeActivity$$ViewBinder<T extends com.welratec.film.NewTicketCodeActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks the id; the text names the field in that error.
    view = finder.findRequiredView(source, R.id.vp_ticket_page, "field 'vpTicketPage'");
    target.vpTicketPage = finder.castView(view, R.id.vp_ticket_page, "field 'vpTicketPage'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_data, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.vpTicketPage = null;
    target.tvDate = null;
  }
}
