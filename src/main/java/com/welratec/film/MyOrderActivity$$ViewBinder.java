/*
 * Binds MyOrderActivity's red-dot image and sets the same click method on three order rows. A row
 * id missing from the layout fails binding with an error that names method 'click'.
 */
package com.welratec.film;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.ivRedDot = finder.castView(finder.<View>findRequiredView(source, R.id.iv_red_dot, "field 'ivRedDot'"), R.id.iv_red_dot, "field 'ivRedDot'");
    // One local is reused for the three rows because they are never stored. Only their listeners
    // keep a link to the target.
    View view;
    view = finder.findRequiredView(source, R.id.ll_order_film, "method 'click'");
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled. All three rows pass the tapped view to click, which tells them apart by id.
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
   * Only ivRedDot is cleared. The row listeners stay on their views and still hold the target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivRedDot = null;
  }
}
