/*
 * Connects the wallet screen's views to the activity's fields and sends taps on its clickable rows
 * to the activity's single click method. bind finds each view by resource id through the finder
 * and casts it into the matching target field. For the five row layouts and the back button, it
 * also attaches a debouncing listener that passes the tapped view to target.click, which switches
 * on the id. unbind clears the same fields again. Both methods call the superclass first, so the
 * superclass's own bindings are set up and torn down together with these.
 */
package com.welratec.film;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyWalletActivity$$ViewBinder<T extends com.welratec.film.MyWalletActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {

  /**
   * Runs once the activity's layout is inflated; the finder searches source, which here is the
   * activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string names the field and the method that need this view, so the error
    // raised when the id is missing from the layout says which binding failed.
    view = finder.findRequiredView(source, R.id.lay_reference_detailed, "field 'layReferenceDetailed' and method 'click'");
    target.layReferenceDetailed = finder.castView(view, R.id.lay_reference_detailed, "field 'layReferenceDetailed'");
    // The debouncing listener ignores a second tap that arrives before the first one is handled,
    // so a double tap opens the next screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_reference, "field 'tvReference'");
    target.tvReference = finder.castView(view, R.id.tv_reference, "field 'tvReference'");

    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");

    view = finder.findRequiredView(source, R.id.lay_integral, "field 'layIntegral' and method 'click'");
    target.layIntegral = finder.castView(view, R.id.lay_integral, "field 'layIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_voucher, "field 'tvVoucher'");
    target.tvVoucher = finder.castView(view, R.id.tv_voucher, "field 'tvVoucher'");

    view = finder.findRequiredView(source, R.id.lay_voucher, "field 'layVoucher' and method 'click'");
    target.layVoucher = finder.castView(view, R.id.lay_voucher, "field 'layVoucher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_spider_card, "field 'tvSpiderCard'");
    target.tvSpiderCard = finder.castView(view, R.id.tv_spider_card, "field 'tvSpiderCard'");

    // The ids and the field names differ here: tv_act_first fills tvBankActFrist and tv_act_second
    // fills tvBankActSecond.
    view = finder.findRequiredView(source, R.id.tv_act_first, "field 'tvBankActFrist'");
    target.tvBankActFrist = finder.castView(view, R.id.tv_act_first, "field 'tvBankActFrist'");

    view = finder.findRequiredView(source, R.id.tv_act_second, "field 'tvBankActSecond'");
    target.tvBankActSecond = finder.castView(view, R.id.tv_act_second, "field 'tvBankActSecond'");

    view = finder.findRequiredView(source, R.id.lay_spider_card, "field 'laySspiderCard' and method 'click'");
    target.laySspiderCard = finder.castView(view, R.id.lay_spider_card, "field 'laySspiderCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.lay_bankcard, "field 'layBankcard' and method 'click'");
    target.layBankcard = finder.castView(view, R.id.lay_bankcard, "field 'layBankcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });

    // The back button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Called from the activity's onDestroy through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to its views; the click listeners stay
    // attached to the views themselves.
    target.layReferenceDetailed = null;
    target.tvReference = null;
    target.tvIntegral = null;
    target.layIntegral = null;
    target.tvVoucher = null;
    target.layVoucher = null;
    target.tvSpiderCard = null;
    target.tvBankActFrist = null;
    target.tvBankActSecond = null;
    target.laySspiderCard = null;
    target.layBankcard = null;
  }
}
