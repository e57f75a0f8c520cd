/*
 * Finds thirty-seven views in an order-detail layout and stores each one in the matching field of
 * OrderGoodsDetailActivity, after the base binder fills the base activity's fields. bind and
 * unbind walk the same list in the same order. Adding a view therefore means a lookup here, a
 * matching null in unbind and the field in the activity. This binder sets no listeners.
 */
package com.welratec.film;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OrderGoodsDetailActivity$$ViewBinder<T extends OrderGoodsDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each line does one required lookup. findRequiredView fails with an error naming the quoted
   * field if the id is absent from source. castView then casts to the declared type of the target
   * field and fails with the same label when the view is of another class. Lookups do not depend
   * on one another, so their order only decides which missing view is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder goes first, so the base activity's fields are set before these and a failure
    // there stops binding early.
    super.bind(finder, target, source);

    target.tvName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPhone = finder.castView(finder.<View>findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvAddress = finder.castView(finder.<View>findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.tvPic = finder.castView(finder.<View>findRequiredView(source, R.id.tv_pic, "field 'tvPic'"), R.id.tv_pic, "field 'tvPic'");
    target.tvTradeName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_trade_name, "field 'tvTradeName'"), R.id.tv_trade_name, "field 'tvTradeName'");
    target.tvPrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    // Ids here mix underscores and camel case (tv_createDate, tv_invoiceAmount,
    // tv_invoiceDetailed, tv_goodsAmount, tv_paperId). The R.id name must match the layout id
    // exactly, so renaming only one side stops this line compiling.
    target.tvCreateDate = finder.castView(finder.<View>findRequiredView(source, R.id.tv_createDate, "field 'tvCreateDate'"), R.id.tv_createDate, "field 'tvCreateDate'");
    target.tvDistrib = finder.castView(finder.<View>findRequiredView(source, R.id.tv_distrib, "field 'tvDistrib'"), R.id.tv_distrib, "field 'tvDistrib'");
    target.tvPaytype = finder.castView(finder.<View>findRequiredView(source, R.id.tv_paytype, "field 'tvPaytype'"), R.id.tv_paytype, "field 'tvPaytype'");
    target.tvInvoiceAmount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_invoiceAmount, "field 'tvInvoiceAmount'"), R.id.tv_invoiceAmount, "field 'tvInvoiceAmount'");
    target.tvInvoiceDetailed = finder.castView(finder.<View>findRequiredView(source, R.id.tv_invoiceDetailed, "field 'tvInvoiceDetailed'"), R.id.tv_invoiceDetailed, "field 'tvInvoiceDetailed'");
    target.tvRemark = finder.castView(finder.<View>findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    target.tvCount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.tvGoodsAmount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_goodsAmount, "field 'tvGoodsAmount'"), R.id.tv_goodsAmount, "field 'tvGoodsAmount'");
    target.tvFare = finder.castView(finder.<View>findRequiredView(source, R.id.tv_fare, "field 'tvFare'"), R.id.tv_fare, "field 'tvFare'");
    target.tvDiscount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'"), R.id.tv_discount, "field 'tvDiscount'");
    // llCancle, llWaitPay, llSuccessPay and llNeedPay are four separate required lookups. The
    // layout must contain all four at once, whatever the activity later shows or hides.
    target.llCancle = finder.castView(finder.<View>findRequiredView(source, R.id.ll_cancle, "field 'llCancle'"), R.id.ll_cancle, "field 'llCancle'");
    target.llWaitPay = finder.castView(finder.<View>findRequiredView(source, R.id.ll_wait_pay, "field 'llWaitPay'"), R.id.ll_wait_pay, "field 'llWaitPay'");
    target.llSuccessPay = finder.castView(finder.<View>findRequiredView(source, R.id.ll_success_pay, "field 'llSuccessPay'"), R.id.ll_success_pay, "field 'llSuccessPay'");
    target.llNeedPay = finder.castView(finder.<View>findRequiredView(source, R.id.ll_need_pay, "field 'llNeedPay'"), R.id.ll_need_pay, "field 'llNeedPay'");
    target.tvPaperId = finder.castView(finder.<View>findRequiredView(source, R.id.tv_paperId, "field 'tvPaperId'"), R.id.tv_paperId, "field 'tvPaperId'");
    target.rlRemark = finder.castView(finder.<View>findRequiredView(source, R.id.rl_remark, "field 'rlRemark'"), R.id.rl_remark, "field 'rlRemark'");
    // The OrderListGoodsActivity and OrderShowActivity binders also look up ll_reload. Each binder
    // searches its own source, so sharing the id name does not share the view.
    target.llReload = finder.castView(finder.<View>findRequiredView(source, R.id.ll_reload, "field 'llReload'"), R.id.ll_reload, "field 'llReload'");
    // tvWaitPay, tvSuccessPay and tvNeedPay are separate views from the llWaitPay, llSuccessPay
    // and llNeedPay containers above. Both the container and the text view must be present.
    target.tvWaitPay = finder.castView(finder.<View>findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay'"), R.id.tv_wait_pay, "field 'tvWaitPay'");
    target.tvDistribution = finder.castView(finder.<View>findRequiredView(source, R.id.tv_distribution, "field 'tvDistribution'"), R.id.tv_distribution, "field 'tvDistribution'");
    target.tvAttribute = finder.castView(finder.<View>findRequiredView(source, R.id.tv_attribute, "field 'tvAttribute'"), R.id.tv_attribute, "field 'tvAttribute'");
    target.tvInvoicepostfee = finder.castView(finder.<View>findRequiredView(source, R.id.tv_invoicepostfee, "field 'tvInvoicepostfee'"), R.id.tv_invoicepostfee, "field 'tvInvoicepostfee'");
    target.tvSuccessPay = finder.castView(finder.<View>findRequiredView(source, R.id.tv_success_pay, "field 'tvSuccessPay'"), R.id.tv_success_pay, "field 'tvSuccessPay'");
    target.tvNeedPay = finder.castView(finder.<View>findRequiredView(source, R.id.tv_need_pay, "field 'tvNeedPay'"), R.id.tv_need_pay, "field 'tvNeedPay'");
    target.tvPayed = finder.castView(finder.<View>findRequiredView(source, R.id.tv_payed, "field 'tvPayed'"), R.id.tv_payed, "field 'tvPayed'");
    target.tvClearing = finder.castView(finder.<View>findRequiredView(source, R.id.tv_clearing, "field 'tvClearing'"), R.id.tv_clearing, "field 'tvClearing'");
    target.tvCancleOrder = finder.castView(finder.<View>findRequiredView(source, R.id.tv_cancle_order, "field 'tvCancleOrder'"), R.id.tv_cancle_order, "field 'tvCancleOrder'");
    target.tvNeedClearing = finder.castView(finder.<View>findRequiredView(source, R.id.tv_need_clearing, "field 'tvNeedClearing'"), R.id.tv_need_clearing, "field 'tvNeedClearing'");
    // rlInvoice, rlItemAddress and rlRedeemCode are cast to whatever type the activity declares
    // for them. Changing the view class in the layout fails here at bind time rather than later.
    target.rlInvoice = finder.castView(finder.<View>findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice'"), R.id.rl_invoice, "field 'rlInvoice'");
    target.rlItemAddress = finder.castView(finder.<View>findRequiredView(source, R.id.rl_item_address, "field 'rlItemAddress'"), R.id.rl_item_address, "field 'rlItemAddress'");
    // tv_redeem_code and rl_redeem_code are the last two of the thirty-seven lookups. A new view
    // added here needs its null added at the end of unbind to keep the two lists aligned.
    target.tvRedeemCode = finder.castView(finder.<View>findRequiredView(source, R.id.tv_redeem_code, "field 'tvRedeemCode'"), R.id.tv_redeem_code, "field 'tvRedeemCode'");
    target.rlRedeemCode = finder.castView(finder.<View>findRequiredView(source, R.id.rl_redeem_code, "field 'rlRedeemCode'"), R.id.rl_redeem_code, "field 'rlRedeemCode'");
  }

  /**
   * After the base binder clears its own fields, this sets all thirty-seven fields to null in the
   * same order as bind. Any activity code that may run after unbinding reads null from them and
   * must check before use.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvPic = null;
    target.tvTradeName = null;
    target.tvPrice = null;
    target.tvCreateDate = null;
    target.tvDistrib = null;
    target.tvPaytype = null;
    target.tvInvoiceAmount = null;
    target.tvInvoiceDetailed = null;
    target.tvRemark = null;
    target.tvCount = null;
    target.tvGoodsAmount = null;
    target.tvFare = null;
    target.tvDiscount = null;
    target.llCancle = null;
    target.llWaitPay = null;
    target.llSuccessPay = null;
    target.llNeedPay = null;
    target.tvPaperId = null;
    target.rlRemark = null;
    target.llReload = null;
    target.tvWaitPay = null;
    target.tvDistribution = null;
    target.tvAttribute = null;
    target.tvInvoicepostfee = null;
    target.tvSuccessPay = null;
    target.tvNeedPay = null;
    target.tvPayed = null;
    target.tvClearing = null;
    target.tvCancleOrder = null;
    target.tvNeedClearing = null;
    target.rlInvoice = null;
    target.rlItemAddress = null;
    target.tvRedeemCode = null;
    target.rlRedeemCode = null;
  }
}
