/*
 * Binds seven views into NewShowPaySuccessActivity and routes taps on three of them to its
 * onclick(View). The base binder runs first. Every lookup is required, so a layout lacking any id
 * throws from bind. The order-number, money and tv_pay_success text views are plain fields, while
 * btnMore, btnorderSee and imgAdvertisement are fields that also take clicks.
 */
package com.welratec.film.activity.show;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class NewShowPaySuccessActivity$$ViewBinder<T extends NewShowPaySuccessActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'tvOrderMoney'");
    // btnMore, btnorderSee and imgAdvertisement share onclick, so the handler receives the tapped
    // View to decide which one fired.
    view = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onclick'");
    target.btnMore = finder.castView(view, R.id.btn_more, "field 'btnMore'");
    // The debouncing listener ignores a second click until its posted re-enable runnable runs, so
    // a fast double tap on the button yields one onclick call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_see, "field 'btnorderSee' and method 'onclick'");
    target.btnorderSee = finder.castView(view, R.id.btn_order_see, "field 'btnorderSee'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_advertisement, "field 'imgAdvertisement' and method 'onclick'");
    target.imgAdvertisement = finder.castView(view, R.id.img_advertisement, "field 'imgAdvertisement'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_success, "field 'tvPaySuccess'");
    target.tvPaySuccess = finder.castView(view, R.id.tv_pay_success, "field 'tvPaySuccess'");
  }

  /**
   * Clears the seven fields after the base unbind. The click listeners set in bind are not
   * removed.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleView = null;
    target.tvOrderNumber = null;
    target.tvOrderMoney = null;
    target.btnMore = null;
    target.btnorderSee = null;
    target.imgAdvertisement = null;
    target.tvPaySuccess = null;
  }
}
