/*
 * Connects OrderSubmitActivity to its layout with ButterKnife. bind first runs the BaseActivity
 * binder. It then looks up each required id in source, casts the view to the type of the matching
 * field on target and stores it. Eight views also get a click listener, and every listener passes
 * the clicked view to the same target.onclick. unbind runs the parent unbind and then nulls all
 * twenty-four fields bound here.
 */
package com.welratec.film.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.base.widget.TitleBarView;
import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;
import com.welratec.film.view.RoundImageView;

public class OrderSubmitActivity$$ViewBinder<T extends OrderSubmitActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup throws IllegalStateException naming the quoted description if the id is missing.
    // castView throws likewise if the view is not of the field's declared type, such as
    // TitleBarView here.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.img_show_picture, "field 'imgShowPicture'");
    target.imgShowPicture = finder.castView(view, R.id.img_show_picture, "field 'imgShowPicture'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tvOrderAddress'");
    target.tvOrderAddress = finder.castView(view, R.id.tv_order_address, "field 'tvOrderAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_goods_number, "field 'tvGoodsNumber'");
    target.tvGoodsNumber = finder.castView(view, R.id.tv_goods_number, "field 'tvGoodsNumber'");
    // The description names both the field and onclick, so a missing view reports every binding
    // that needed it.
    view = finder.findRequiredView(source, R.id.tv_e_ticket, "field 'tvETicket' and method 'onclick'");
    target.tvETicket = finder.castView(view, R.id.tv_e_ticket, "field 'tvETicket'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread. Two taps landing before that post runs produce only one
    // onclick, even on different views such as tv_e_ticket and tv_submit_order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // target is final so the anonymous listener can capture it; the listener keeps the
        // activity reachable for as long as the view holds it.
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_express_money, "field 'tvExpressMoney' and method 'onclick'");
    target.tvExpressMoney = finder.castView(view, R.id.tv_express_money, "field 'tvExpressMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_ticket_phone, "field 'etTicketPhone'");
    target.etTicketPhone = finder.castView(view, R.id.et_ticket_phone, "field 'etTicketPhone'");
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onclick'");
    target.tvModify = finder.castView(view, R.id.tv_modify, "field 'tvModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ticket_phone, "field 'tvTicketPhone'");
    target.tvTicketPhone = finder.castView(view, R.id.tv_ticket_phone, "field 'tvTicketPhone'");
    // llTypeTicket and llTypeExpress are bound as LinearLayout, and castView checks each found
    // view against that type.
    view = finder.findRequiredView(source, R.id.ll_type_ticket, "field 'llTypeTicket'");
    target.llTypeTicket = finder.castView(view, R.id.ll_type_ticket, "field 'llTypeTicket'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_modify, "field 'tvUserModify' and method 'onclick'");
    target.tvUserModify = finder.castView(view, R.id.tv_user_modify, "field 'tvUserModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // tvCity, tvName, tvAddrss and tvAddtoAddrss are plain lookups; their ids, including the
    // tv_addrss spelling, must match the layout exactly.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_addrss, "field 'tvAddrss'");
    target.tvAddrss = finder.castView(view, R.id.tv_addrss, "field 'tvAddrss'");
    view = finder.findRequiredView(source, R.id.tv_addto_addrss, "field 'tvAddtoAddrss'");
    target.tvAddtoAddrss = finder.castView(view, R.id.tv_addto_addrss, "field 'tvAddtoAddrss'");
    view = finder.findRequiredView(source, R.id.ll_type_express, "field 'llTypeExpress'");
    target.llTypeExpress = finder.castView(view, R.id.ll_type_express, "field 'llTypeExpress'");
    view = finder.findRequiredView(source, R.id.tv_amount_detail, "field 'tvAmountDetail'");
    target.tvAmountDetail = finder.castView(view, R.id.tv_amount_detail, "field 'tvAmountDetail'");
    view = finder.findRequiredView(source, R.id.tv_type_invoice, "field 'tvTypeInvoice'");
    target.tvTypeInvoice = finder.castView(view, R.id.tv_type_invoice, "field 'tvTypeInvoice'");
    // tvSubmitOrder shares onclick with the other clickable views, so the shared debounce also
    // drops a second tap on it that arrives before the posted re-enable runs.
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onclick'");
    target.tvSubmitOrder = finder.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // rlProgressbar is the last bound field. An exception from any earlier lookup stops bind
    // there, so the fields after the failing one stay unset.
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlProgressbar = finder.castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
    // ll_address, rl_invoice and tv_ticket_details get only a click handler and no field, so
    // unbind has nothing to clear for them and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_invoice, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ticket_details, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Fields are nulled after super.unbind, mirroring bind's order. The list matches the
    // twenty-four fields assigned in bind, so a field added to bind needs a line here too.
    target.titleView = null;
    target.imgShowPicture = null;
    target.tvOrderName = null;
    target.tvOrderAddress = null;
    target.tvOrderTime = null;
    target.tvGoodsNumber = null;
    target.tvETicket = null;
    target.tvExpressMoney = null;
    target.etTicketPhone = null;
    target.tvModify = null;
    target.tvTicketPhone = null;
    target.llTypeTicket = null;
    target.etUserPhone = null;
    target.tvUserPhone = null;
    target.tvUserModify = null;
    target.tvCity = null;
    target.tvName = null;
    target.tvAddrss = null;
    target.tvAddtoAddrss = null;
    target.llTypeExpress = null;
    target.tvAmountDetail = null;
    target.tvTypeInvoice = null;
    target.tvSubmitOrder = null;
    target.rlProgressbar = null;
  }
}
