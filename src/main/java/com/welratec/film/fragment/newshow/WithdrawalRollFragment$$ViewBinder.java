/*
 * Connects the view fields of WithdrawalRollFragment to views in a layout through ButterKnife.
 * bind looks up each id in source, casts the view to the field's type and attaches the two click
 * listeners. unbind clears the same eight fields. bind must run once the layout exists, because
 * findRequiredView fails when an id is missing.
 */
package com.welratec.film.fragment.newshow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;

public class WithdrawalRollFragment$$ViewBinder<T extends com.welratec.film.fragment.newshow.WithdrawalRollFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id is used only in the error raised when that view is absent or has
   * the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_voucher, "field 'rcVoucher'");
    target.rcVoucher = finder.castView(view, R.id.recycler_voucher, "field 'rcVoucher'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'");
    target.llReload = finder.castView(view, R.id.ll_reload, "field 'llReload'");
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlProgressbar = finder.castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
    view = finder.findRequiredView(source, R.id.btn_voucher, "field 'btnVoucher' and method 'click'");
    target.btnVoucher = finder.castView(view, R.id.btn_voucher, "field 'btnVoucher'");
    // The debouncing listener ignores further clicks until the main thread has handled the first.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.cv_countdownView, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.cv_countdownView, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    // The countdown field is declared as a plain View, so it is assigned without a cast.
    target.countdown = view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'click'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    // The empty-state view and the submit button both call the same click method, which tells them
    // apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Drops every view reference so the fragment stops holding the old view hierarchy. Listeners
   * already set on the views stay in place.
   */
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
