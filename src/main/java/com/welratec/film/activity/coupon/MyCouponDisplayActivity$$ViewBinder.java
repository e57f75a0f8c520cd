/*
 * Binds the coupon list screen of a MyCouponDisplayActivity. Three filter labels get click
 * handlers, and the title, divider, list, pull-to-refresh container, reload, progress, empty and
 * data-list views are stored in fields. bind runs the BaseActivity binder first, then resolves
 * each ID from source. unbind mirrors it by clearing the base fields and then all eleven fields
 * set here.
 */
package com.welratec.film.activity.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class MyCouponDisplayActivity$$ViewBinder<T extends MyCouponDisplayActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // tvWhole, tvAvailable and tvVoucher each forward to the same click method, which receives the
    // tapped view and so must branch on its ID. The debouncing listener lets one tap through and
    // ignores repeats until the main thread re-enables it.
    view = finder.findRequiredView(source, R.id.tv_whole, "field 'tvWhole' and method 'click'");
    target.tvWhole = finder.castView(view, R.id.tv_whole, "field 'tvWhole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_available, "field 'tvAvailable' and method 'click'");
    target.tvAvailable = finder.castView(view, R.id.tv_available, "field 'tvAvailable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_voucher, "field 'tvVoucher' and method 'click'");
    target.tvVoucher = finder.castView(view, R.id.tv_voucher, "field 'tvVoucher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    // line is kept as a plain View, so no cast is done and any view type under that ID is
    // accepted.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.recycler_coupon, "field 'recyclerCoupon'");
    target.recyclerCoupon = finder.castView(view, R.id.recycler_coupon, "field 'recyclerCoupon'");
    // The ID pcfl_coupon is stored in the field ptrCoupon. The message string carries the field
    // name, not the ID, for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.pcfl_coupon, "field 'ptrCoupon'");
    target.ptrCoupon = finder.castView(view, R.id.pcfl_coupon, "field 'ptrCoupon'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'");
    target.llReload = finder.castView(view, R.id.ll_reload, "field 'llReload'");
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlProgressbar = finder.castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ll_data_list, "field 'llDataList'");
    target.llDataList = finder.castView(view, R.id.ll_data_list, "field 'llDataList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvWhole = null;
    target.tvAvailable = null;
    target.tvVoucher = null;
    target.titleView = null;
    target.line = null;
    target.recyclerCoupon = null;
    target.ptrCoupon = null;
    target.llReload = null;
    target.rlProgressbar = null;
    target.tvEmpty = null;
    target.llDataList = null;
  }
}
