/*
 * Connects a GoodsOrderConfirmActivity to the views of its order-confirmation layout and releases
 * them in unbind. bind lets the base binder set the inherited fields, then makes twenty-seven
 * required lookups, each followed by a cast to the field's declared type; unbind clears the same
 * twenty-seven fields after the base binder clears its own. Because every lookup is required, the
 * layout must hold each ID, and the first missing or mistyped one stops bind with an exception
 * naming the quoted field.
 */
package com.welratec.film;

import android.view.View;

public class GoodsOrderConfirmActivity$$ViewBinder<T extends GoodsOrderConfirmActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // bind only stores references; it sets no text, visibility or listeners, so every value these
    // views show comes from the activity after binding.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // castView is generic, so the cast target is inferred from the type of the field being
    // assigned; the ID and description passed with it are used only for the error message when
    // that cast fails.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_goodsAmount, "field 'tvGoodsAmount'");
    target.tvGoodsAmount = finder.castView(view, R.id.tv_goodsAmount, "field 'tvGoodsAmount'");
    view = finder.findRequiredView(source, R.id.tv_fare, "field 'tvFare'");
    target.tvFare = finder.castView(view, R.id.tv_fare, "field 'tvFare'");
    view = finder.findRequiredView(source, R.id.tv_distribution, "field 'tvDistribution'");
    target.tvDistribution = finder.castView(view, R.id.tv_distribution, "field 'tvDistribution'");
    view = finder.findRequiredView(source, R.id.tv_invoicepostfee, "field 'tvInvoicepostfee'");
    target.tvInvoicepostfee = finder.castView(view, R.id.tv_invoicepostfee, "field 'tvInvoicepostfee'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'");
    target.tvPic = finder.castView(view, R.id.tv_pic, "field 'tvPic'");
    view = finder.findRequiredView(source, R.id.tv_trade_name, "field 'tvTradeName'");
    target.tvTradeName = finder.castView(view, R.id.tv_trade_name, "field 'tvTradeName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_attribute, "field 'tvAttribute'");
    target.tvAttribute = finder.castView(view, R.id.tv_attribute, "field 'tvAttribute'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_subtotal, "field 'tvSubtotal'");
    target.tvSubtotal = finder.castView(view, R.id.tv_subtotal, "field 'tvSubtotal'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_clearing, "field 'tvClearing'");
    target.tvClearing = finder.castView(view, R.id.tv_clearing, "field 'tvClearing'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    // The ID prefixes and field names cross over here: ll_progressbar goes to progressView_layout
    // and rl_progressbar to progressView, so renaming either side means editing the matching pair
    // of lines.
    view = finder.findRequiredView(source, R.id.ll_progressbar, "field 'progressView_layout'");
    target.progressView_layout = finder.castView(view, R.id.ll_progressbar, "field 'progressView_layout'");
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.rl_progressbar, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.tv_invoiceAmount, "field 'tvInvoiceAmount'");
    target.tvInvoiceAmount = finder.castView(view, R.id.tv_invoiceAmount, "field 'tvInvoiceAmount'");
    view = finder.findRequiredView(source, R.id.iv_view, "field 'ivView'");
    target.ivView = finder.castView(view, R.id.iv_view, "field 'ivView'");
    view = finder.findRequiredView(source, R.id.tv_shipmethod, "field 'tvShipmethod'");
    target.tvShipmethod = finder.castView(view, R.id.tv_shipmethod, "field 'tvShipmethod'");
    // These three rl_ rows are cast to whatever types their fields declare; if the layout switches
    // one of them to a view class that does not fit its field, castView throws here.
    view = finder.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress'");
    target.rlSelectAddress = finder.castView(view, R.id.rl_select_address, "field 'rlSelectAddress'");
    view = finder.findRequiredView(source, R.id.rl_invoiceInfo, "field 'rlInvoiceInfo'");
    target.rlInvoiceInfo = finder.castView(view, R.id.rl_invoiceInfo, "field 'rlInvoiceInfo'");
    view = finder.findRequiredView(source, R.id.rl_invoiceAmount, "field 'rlInvoiceAmount'");
    target.rlInvoiceAmount = finder.castView(view, R.id.rl_invoiceAmount, "field 'rlInvoiceAmount'");
    view = finder.findRequiredView(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    target.tvInvoiceTitle = finder.castView(view, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    // tv_no_address is looked up last, so a layout missing only this ID still has all the earlier
    // fields set when bind throws.
    view = finder.findRequiredView(source, R.id.tv_no_address, "field 'tvNoAddress'");
    target.tvNoAddress = finder.castView(view, R.id.tv_no_address, "field 'tvNoAddress'");
  }

  /**
   * Fields are cleared in the order they were bound, but the order carries no meaning here since
   * each line only drops one reference.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvGoodsAmount = null;
    target.tvFare = null;
    target.tvDistribution = null;
    target.tvInvoicepostfee = null;
    target.tvDiscount = null;
    target.tvPic = null;
    target.tvTradeName = null;
    target.tvPrice = null;
    target.tvAttribute = null;
    target.tvCount = null;
    target.tvSubtotal = null;
    target.tvTotal = null;
    target.tvClearing = null;
    target.etRemark = null;
    target.progressView_layout = null;
    target.progressView = null;
    target.tvInvoiceAmount = null;
    target.ivView = null;
    target.tvShipmethod = null;
    target.rlSelectAddress = null;
    target.rlInvoiceInfo = null;
    target.rlInvoiceAmount = null;
    target.tvInvoiceTitle = null;
    target.tvNoAddress = null;
  }
}
