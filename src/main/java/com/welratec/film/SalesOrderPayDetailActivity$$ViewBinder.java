/*
 * Binds the order-result screen's views into its activity and sends taps on seven views to the
 * activity's single click(View). Three buttons and the virtual layout are both stored and listened
 * to. Two more views are listened to only. The remaining views are stored without listeners. Every
 * lookup is required, so a missing id makes bind throw with the quoted description. unbind runs
 * the base unbind and then nulls exactly the fields bound here.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SalesOrderPayDetailActivity$$ViewBinder<T extends SalesOrderPayDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder's views are found and assigned before any of this screen's.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_account, "field 'tvOrderAccount'");
    target.tvOrderAccount = finder.castView(view, R.id.tv_order_account, "field 'tvOrderAccount'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_des, "field 'tvDescription'");
    // layoutBack is stored without a listener, so a tap on it does not reach click through this
    // binder.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'layoutBack'");
    target.layoutBack = finder.castView(view, R.id.ll_back, "field 'layoutBack'");
    view = finder.findRequiredView(source, R.id.img_pay_result, "field 'imageViewResult'");
    target.imageViewResult = finder.castView(view, R.id.img_pay_result, "field 'imageViewResult'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_order_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.btn_go_buy, "field 'mButtonGobuy' and method 'click'");
    target.mButtonGobuy = finder.castView(view, R.id.btn_go_buy, "field 'mButtonGobuy'");
    // The go-buy, check-order and repay buttons share the same click method, so click must tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_checkorder, "field 'mButtonGoCheck' and method 'click'");
    target.mButtonGoCheck = finder.castView(view, R.id.btn_go_checkorder, "field 'mButtonGoCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_repay, "field 'mButtonRepay' and method 'click'");
    target.mButtonRepay = finder.castView(view, R.id.btn_go_repay, "field 'mButtonRepay'");
    // Like every debounced listener, this ignores a tap that arrives before the main thread
    // re-enables debounced clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // layoutNotice gets no listener; notice taps reach click only through notice_button below.
    view = finder.findRequiredView(source, R.id.lay_notice, "field 'layoutNotice'");
    target.layoutNotice = finder.castView(view, R.id.lay_notice, "field 'layoutNotice'");
    // layoutVirtual is both stored in a field and given a click listener, so a tap on it also
    // reaches click.
    view = finder.findRequiredView(source, R.id.lay_virtual, "field 'layoutVirtual' and method 'click'");
    target.layoutVirtual = finder.castView(view, R.id.lay_virtual, "field 'layoutVirtual'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_entity, "field 'layoutEntity'");
    target.layoutEntity = finder.castView(view, R.id.lay_entity, "field 'layoutEntity'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'mTextVirtualResult'");
    target.mTextVirtualResult = finder.castView(view, R.id.result_tv, "field 'mTextVirtualResult'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'mTextVirtualOrderNum'");
    target.mTextVirtualOrderNum = finder.castView(view, R.id.order_num_tv, "field 'mTextVirtualOrderNum'");
    view = finder.findRequiredView(source, R.id.order_money_tv, "field 'mTextVirtualAccount'");
    target.mTextVirtualAccount = finder.castView(view, R.id.order_money_tv, "field 'mTextVirtualAccount'");
    // iv_share_or_go and notice_button are bound for clicks only and kept in no field, so unbind
    // leaves them alone.
    view = finder.findRequiredView(source, R.id.iv_share_or_go, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_button, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls the fields set in bind after the base class clears its own. Listeners attached to the
   * views are not removed.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvOrderNum = null;
    target.tvOrderAccount = null;
    target.tvDescription = null;
    target.layoutBack = null;
    target.imageViewResult = null;
    target.tvStatus = null;
    target.mButtonGobuy = null;
    target.mButtonGoCheck = null;
    target.mButtonRepay = null;
    target.layoutNotice = null;
    target.layoutVirtual = null;
    target.layoutEntity = null;
    target.mTextVirtualResult = null;
    target.mTextVirtualOrderNum = null;
    target.mTextVirtualAccount = null;
  }
}
