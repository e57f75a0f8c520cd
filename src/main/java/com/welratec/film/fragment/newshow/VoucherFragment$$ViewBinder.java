/*
 * Binds the views of VoucherFragment's layout to its fields and wires their clicks, then clears
 * those fields again on unbind. bind looks up each required view by id in source through the
 * ButterKnife Finder, casts it to the field's type and assigns it to target. btn_voucher and
 * tv_empty also get a debouncing listener that forwards to target.click, so both share one handler
 * that switches on the view id. unbind nulls every field that bind assigned, dropping the view
 * references.
 */
package com.welratec.film.fragment.newshow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;

public class VoucherFragment$$ViewBinder<T extends VoucherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The description strings only feed the error ButterKnife raises when a required view is
    // missing from the layout.
    target.rcVoucher = finder.castView(finder.findRequiredView(source, R.id.recycler_voucher, "field 'rcVoucher'"), R.id.recycler_voucher, "field 'rcVoucher'");
    target.llReload = finder.castView(finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'"), R.id.ll_reload, "field 'llReload'");
    target.rlProgressbar = finder.castView(finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'"), R.id.rl_progressbar, "field 'rlProgressbar'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_voucher, "field 'btnVoucher' and method 'click'");
    target.btnVoucher = finder.castView(view, R.id.btn_voucher, "field 'btnVoucher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
    target.countdownView = finder.castView(finder.findRequiredView(source, R.id.cv_countdownView, "field 'countdownView'"), R.id.cv_countdownView, "field 'countdownView'");
    // countdown skips castView because its field is a plain View.
    target.countdown = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'click'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rcVoucher = null;
    target.llReload = null;
    target.rlProgressbar = null;
    target.btnVoucher = null;
    target.tvTip = null;
    target.countdownView = null;
    target.countdown = null;
    target.tvEmpty = null;
  }
}
