/*
 * Binds the order-payment screen's views into its activity: a list, several texts and two detail
 * layouts. Only the confirm button gets a listener, and it forwards to the activity's click(View).
 * unbind calls the base unbind and then nulls the seven fields set here.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SalesOrderPayActivity$$ViewBinder<T extends SalesOrderPayActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // pay_listview is cast to the type declared for payLv, so a different widget class for this id
    // makes bind fail immediately.
    view = finder.findRequiredView(source, R.id.pay_listview, "field 'payLv'");
    target.payLv = finder.castView(view, R.id.pay_listview, "field 'payLv'");
    view = finder.findRequiredView(source, R.id.confirm_submit, "field 'mConfirmButton' and method 'click'");
    target.mConfirmButton = finder.castView(view, R.id.confirm_submit, "field 'mConfirmButton'");
    // Debounced, so repeated quick taps on confirm reach click once until clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'mTextViewNeedPay'");
    target.mTextViewNeedPay = finder.castView(view, R.id.tv_need_pay, "field 'mTextViewNeedPay'");
    // The virtual and entity layouts are both looked up unconditionally, so the layout must
    // contain both ids.
    view = finder.findRequiredView(source, R.id.ll_detail_virtual, "field 'layoutVirtual'");
    target.layoutVirtual = finder.castView(view, R.id.ll_detail_virtual, "field 'layoutVirtual'");
    view = finder.findRequiredView(source, R.id.ll_detail_entity, "field 'layoutEntity'");
    target.layoutEntity = finder.castView(view, R.id.ll_detail_entity, "field 'layoutEntity'");
    view = finder.findRequiredView(source, R.id.tv_salesname, "field 'mTextSalesName'");
    target.mTextSalesName = finder.castView(view, R.id.tv_salesname, "field 'mTextSalesName'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTextVirtualPrice'");
    target.mTextVirtualPrice = finder.castView(view, R.id.tv_order_price, "field 'mTextVirtualPrice'");
  }

  /**
   * The base class clears its own references first, then this screen's fields are set to null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.payLv = null;
    target.mConfirmButton = null;
    target.mTextViewNeedPay = null;
    target.layoutVirtual = null;
    target.layoutEntity = null;
    target.mTextSalesName = null;
    target.mTextVirtualPrice = null;
  }
}
