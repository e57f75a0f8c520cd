/*
 * Wires the recharge screen's layout to its activity. bind looks up each view by id, stores six of
 * them in package-visible fields of the target, and sends taps on six views through debouncing
 * listeners to the one startClick method, which branches on the view id. The parent binder runs
 * first, so inherited fields are set as well. unbind clears only the six fields stored here.
 */
package com.welratec.film;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ZYRechargeActivity$$ViewBinder<T extends ZYRechargeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings come first, so inherited views exist before this screen's views are touched.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and method in that error. The field net_button is filled from R.id.next_button.
    view = finder.findRequiredView(source, R.id.next_button, "field 'net_button' and method 'startClick'");
    target.net_button = finder.castView(view, R.id.next_button, "field 'net_button'");
    // A debouncing listener drops a click that arrives while an earlier click from any such
    // listener is still being handled, so a double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view, "field 'view' and method 'startClick'");
    // The plain View is stored without a cast because the field's type is View.
    target.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_name, "field 'payName_textView'");
    target.payName_textView = finder.castView(view, R.id.pay_name, "field 'payName_textView'");
    view = finder.findRequiredView(source, R.id.pay_logo, "field 'payLogo_imageView'");
    target.payLogo_imageView = finder.castView(view, R.id.pay_logo, "field 'payLogo_imageView'");
    view = finder.findRequiredView(source, R.id.money_input, "field 'moneyInput_editText'");
    target.moneyInput_editText = finder.castView(view, R.id.money_input, "field 'moneyInput_editText'");
    view = finder.findRequiredView(source, R.id.payment_agree, "field 'agree_imageView' and method 'startClick'");
    target.agree_imageView = finder.castView(view, R.id.payment_agree, "field 'agree_imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startClick(p0);
      }
    });
    // The next three views get listeners but are not kept in fields, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'startClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_lay, "method 'startClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zy_xy, "method 'startClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Fields are nulled so the activity keeps no view references after unbind. The listeners set
    // in bind stay attached to the views.
    target.net_button = null;
    target.view = null;
    target.payName_textView = null;
    target.payLogo_imageView = null;
    target.moneyInput_editText = null;
    target.agree_imageView = null;
  }
}
