/*
 * Connects a ShowOrderDetailActivity to its inflated layout. bind looks up each layout id in
 * source through the ButterKnife Finder, casts the view where needed, and stores it in the
 * matching field of target. unbind clears those same fields. Both methods first hand off to the
 * BaseActivity binder, so inherited fields are handled before the ones declared here. bind must
 * run once the layout exists and before the activity reads any of these fields, and after unbind
 * every field listed here is null again.
 */
package com.welratec.film.activity.show;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.base.widget.TitleBarView;
import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;
import com.welratec.film.view.RoundImageView;

/**
 * The type bound accepts ShowOrderDetailActivity or any subclass of it, and extending the base
 * binder lets super.bind and super.unbind cover the fields declared higher up.
 */
public class ShowOrderDetailActivity$$ViewBinder<T extends ShowOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup here is required. findRequiredView throws when the id is absent from source, and
   * castView throws when the found view does not fit the field's declared type, so a layout that
   * drops or retypes a view fails here instead of leaving a null field. The quoted text is the
   * description ButterKnife puts in those error messages.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound before this class's own, so a view missing from the base layout
    // fails here before any of the lookups below run.
    super.bind(finder, target, source);

    // castView infers its return type from the field being assigned, so the same call shape yields
    // a different view class depending on each field's declared type.
    target.showPicture = finder.castView(finder.findRequiredView(source, R.id.show_picture, "field 'showPicture'"), R.id.show_picture, "field 'showPicture'");
    target.tvShowName = finder.castView(finder.findRequiredView(source, R.id.tv_show_name, "field 'tvShowName'"), R.id.tv_show_name, "field 'tvShowName'");
    target.tvShowTime = finder.castView(finder.findRequiredView(source, R.id.tv_show_time, "field 'tvShowTime'"), R.id.tv_show_time, "field 'tvShowTime'");
    target.tvShowNumber = finder.castView(finder.findRequiredView(source, R.id.tv_show_number, "field 'tvShowNumber'"), R.id.tv_show_number, "field 'tvShowNumber'");
    target.tvShowAddress = finder.castView(finder.findRequiredView(source, R.id.tv_show_address, "field 'tvShowAddress'"), R.id.tv_show_address, "field 'tvShowAddress'");
    target.tvShowPrices = finder.castView(finder.findRequiredView(source, R.id.tv_show_prices, "field 'tvShowPrices'"), R.id.tv_show_prices, "field 'tvShowPrices'");
    target.tvDetailNumber = finder.castView(finder.findRequiredView(source, R.id.tv_detail_number, "field 'tvDetailNumber'"), R.id.tv_detail_number, "field 'tvDetailNumber'");
    target.tvDetailTime = finder.castView(finder.findRequiredView(source, R.id.tv_detail_time, "field 'tvDetailTime'"), R.id.tv_detail_time, "field 'tvDetailTime'");
    target.tvDetailState = finder.castView(finder.findRequiredView(source, R.id.tv_detail_state, "field 'tvDetailState'"), R.id.tv_detail_state, "field 'tvDetailState'");
    target.tvTicketWay = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_way, "field 'tvTicketWay'"), R.id.tv_ticket_way, "field 'tvTicketWay'");
    target.tvDetailPhone = finder.castView(finder.findRequiredView(source, R.id.tv_detail_phone, "field 'tvDetailPhone'"), R.id.tv_detail_phone, "field 'tvDetailPhone'");
    target.tvDetailAddress = finder.castView(finder.findRequiredView(source, R.id.tv_detail_address, "field 'tvDetailAddress'"), R.id.tv_detail_address, "field 'tvDetailAddress'");
    target.llElectronic = finder.castView(finder.findRequiredView(source, R.id.ll_electronic, "field 'llElectronic'"), R.id.ll_electronic, "field 'llElectronic'");
    target.llEntity = finder.castView(finder.findRequiredView(source, R.id.ll_entity, "field 'llEntity'"), R.id.ll_entity, "field 'llEntity'");
    target.tvInvoiceJs = finder.castView(finder.findRequiredView(source, R.id.tv_invoice_js, "field 'tvInvoiceJs'"), R.id.tv_invoice_js, "field 'tvInvoiceJs'");
    target.tvCompanyName = finder.castView(finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'"), R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvInvoiceNumber = finder.castView(finder.findRequiredView(source, R.id.tv_invoice_number, "field 'tvInvoiceNumber'"), R.id.tv_invoice_number, "field 'tvInvoiceNumber'");
    target.tvInvoiceName = finder.castView(finder.findRequiredView(source, R.id.tv_invoice_name, "field 'tvInvoiceName'"), R.id.tv_invoice_name, "field 'tvInvoiceName'");
    target.tvGoodsMoney = finder.castView(finder.findRequiredView(source, R.id.tv_goods_money, "field 'tvGoodsMoney'"), R.id.tv_goods_money, "field 'tvGoodsMoney'");
    target.tvGoodsDelivery = finder.castView(finder.findRequiredView(source, R.id.tv_goods_delivery, "field 'tvGoodsDelivery'"), R.id.tv_goods_delivery, "field 'tvGoodsDelivery'");
    target.tvGoodsCoupon = finder.castView(finder.findRequiredView(source, R.id.tv_goods_coupon, "field 'tvGoodsCoupon'"), R.id.tv_goods_coupon, "field 'tvGoodsCoupon'");
    target.tvGoodsAmount = finder.castView(finder.findRequiredView(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'"), R.id.tv_goods_amount, "field 'tvGoodsAmount'");
    // Each lookup is independent, so their order does not change the result. If one fails, bind
    // stops at that line, and fields assigned above it stay set while the rest keep their previous
    // values.
    target.llOrderBottom = finder.castView(finder.findRequiredView(source, R.id.ll_order_bottom, "field 'llOrderBottom'"), R.id.ll_order_bottom, "field 'llOrderBottom'");
    target.tvCancelOrder = finder.castView(finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder'"), R.id.tv_cancel_order, "field 'tvCancelOrder'");
    target.tvPayOrder = finder.castView(finder.findRequiredView(source, R.id.tv_pay_order, "field 'tvPayOrder'"), R.id.tv_pay_order, "field 'tvPayOrder'");
    // These four dotted-line fields are stored without castView, so they take the plain View that
    // findRequiredView returns.
    target.dottedLine4 = finder.findRequiredView(source, R.id.dotted_line4, "field 'dottedLine4'");
    target.dottedLine5 = finder.findRequiredView(source, R.id.dotted_line5, "field 'dottedLine5'");
    target.dottedLine3 = finder.findRequiredView(source, R.id.dotted_line3, "field 'dottedLine3'");
    target.dottedLine2 = finder.findRequiredView(source, R.id.dotted_line2, "field 'dottedLine2'");
    // The invoice rows bound from here on are looked up the same way; their ids spelled "invoince"
    // must match the layout exactly as written.
    target.llShowInvoice = finder.castView(finder.findRequiredView(source, R.id.ll_show_invoice, "field 'llShowInvoice'"), R.id.ll_show_invoice, "field 'llShowInvoice'");
    target.llInvoinceJs = finder.castView(finder.findRequiredView(source, R.id.ll_invoince_js, "field 'llInvoinceJs'"), R.id.ll_invoince_js, "field 'llInvoinceJs'");
    target.llInvoinceCompany = finder.castView(finder.findRequiredView(source, R.id.ll_invoince_company, "field 'llInvoinceCompany'"), R.id.ll_invoince_company, "field 'llInvoinceCompany'");
    target.llInvoinceNumber = finder.castView(finder.findRequiredView(source, R.id.ll_invoince_number, "field 'llInvoinceNumber'"), R.id.ll_invoince_number, "field 'llInvoinceNumber'");
    target.tvInvoicePersonage = finder.castView(finder.findRequiredView(source, R.id.tv_invoice_personage, "field 'tvInvoicePersonage'"), R.id.tv_invoice_personage, "field 'tvInvoicePersonage'");
    target.llInvoincePersonage = finder.castView(finder.findRequiredView(source, R.id.ll_invoince_personage, "field 'llInvoincePersonage'"), R.id.ll_invoince_personage, "field 'llInvoincePersonage'");
    target.tvDiscountsName = finder.castView(finder.findRequiredView(source, R.id.tv_discounts_name, "field 'tvDiscountsName'"), R.id.tv_discounts_name, "field 'tvDiscountsName'");
    target.tvShipMoney = finder.castView(finder.findRequiredView(source, R.id.tv_ship_money, "field 'tvShipMoney'"), R.id.tv_ship_money, "field 'tvShipMoney'");
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.titleView, "field 'titleView'"), R.id.titleView, "field 'titleView'");
  }

  /**
   * Sets to null the fields that bind assigned, so the activity holds no references to these views
   * after unbinding. Calling it a second time just writes null again, and the views themselves are
   * not touched.
   */
  @Override
  public void unbind(T target) {
    // The base binder clears its own fields first; none of the assignments below depend on them.
    super.unbind(target);

    target.showPicture = null;
    target.tvShowName = null;
    target.tvShowTime = null;
    target.tvShowNumber = null;
    target.tvShowAddress = null;
    target.tvShowPrices = null;
    target.tvDetailNumber = null;
    target.tvDetailTime = null;
    target.tvDetailState = null;
    target.tvTicketWay = null;
    target.tvDetailPhone = null;
    target.tvDetailAddress = null;
    target.llElectronic = null;
    target.llEntity = null;
    target.tvInvoiceJs = null;
    target.tvCompanyName = null;
    target.tvInvoiceNumber = null;
    target.tvInvoiceName = null;
    target.tvGoodsMoney = null;
    target.tvGoodsDelivery = null;
    target.tvGoodsCoupon = null;
    target.tvGoodsAmount = null;
    target.llOrderBottom = null;
    target.tvCancelOrder = null;
    target.tvPayOrder = null;
    target.dottedLine4 = null;
    target.dottedLine5 = null;
    target.dottedLine3 = null;
    target.dottedLine2 = null;
    target.llShowInvoice = null;
    target.llInvoinceJs = null;
    target.llInvoinceCompany = null;
    target.llInvoinceNumber = null;
    target.tvInvoicePersonage = null;
    target.llInvoincePersonage = null;
    target.tvDiscountsName = null;
    target.tvShipMoney = null;
    target.titleView = null;
  }
}
