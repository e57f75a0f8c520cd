/*
 * Binds OrderView's red-dot image and routes taps on three order rows to its click method. Unlike
 * the activity binders beside it, this implements ViewBinder directly, so no base fields are bound
 * or cleared.
 */
package com.welratec.film;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderView$$ViewBinder<T extends OrderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.ivRedDot = finder.castView(finder.<View>findRequiredView(source, R.id.iv_red_dot, "field 'ivRedDot'"), R.id.iv_red_dot, "field 'ivRedDot'");
    View view;
    // The row views are not kept in fields. The reused local only holds each one long enough to
    // attach its debouncing listener.
    view = finder.findRequiredView(source, R.id.ll_order_film, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order_merchant, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order_show, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Only ivRedDot is cleared. The three row listeners stay attached and keep a reference to the
   * target.
   */
  @Override public void unbind(T target) {

    target.ivRedDot = null;
  }
}
