/*
 * Connects each view field of SpiderCardRecycleAdapter.ItemViewHolder to its child in the row view
 * by resource id, and clears the fields again. bind runs when the holder's constructor calls
 * ButterKnife.bind. For each field it calls findRequiredView, which fails when the id is absent,
 * then castView, which fails when the view is not of the field's type. Both put the quoted field
 * description in their error message. unbind sets the same ten fields back to null.
 */
package com.welratec.film.adapter.newcoupon;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class SpiderCardRecycleAdapter$ItemViewHolder$$ViewBinder<T extends SpiderCardRecycleAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each field is looked up and cast on its own, so no
   * step depends on an earlier one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tv_card_explain, "field 'tvCardExplain'");
    target.tvCardExplain = finder.castView(view, R.id.tv_card_explain, "field 'tvCardExplain'");
    view = finder.findRequiredView(source, R.id.tv_spider_card, "field 'tvSpiderCard'");
    target.tvSpiderCard = finder.castView(view, R.id.tv_spider_card, "field 'tvSpiderCard'");
    view = finder.findRequiredView(source, R.id.tv_spider_card_time, "field 'tvSpiderCardTime'");
    target.tvSpiderCardTime = finder.castView(view, R.id.tv_spider_card_time, "field 'tvSpiderCardTime'");
    view = finder.findRequiredView(source, R.id.tv_spider_card_price, "field 'tvSpiderCardPrice'");
    target.tvSpiderCardPrice = finder.castView(view, R.id.tv_spider_card_price, "field 'tvSpiderCardPrice'");
    view = finder.findRequiredView(source, R.id.btn_card_recharge, "field 'btnCardRecharge'");
    target.btnCardRecharge = finder.castView(view, R.id.btn_card_recharge, "field 'btnCardRecharge'");
    view = finder.findRequiredView(source, R.id.btn_unbind, "field 'btnUnbind'");
    target.btnUnbind = finder.castView(view, R.id.btn_unbind, "field 'btnUnbind'");
    view = finder.findRequiredView(source, R.id.lay_card, "field 'layCard'");
    target.layCard = finder.castView(view, R.id.lay_card, "field 'layCard'");
    view = finder.findRequiredView(source, R.id.img_overdue, "field 'imgOverdue'");
    target.imgOverdue = finder.castView(view, R.id.img_overdue, "field 'imgOverdue'");
    view = finder.findRequiredView(source, R.id.lay_subscript, "field 'laySubScript'");
    target.laySubScript = finder.castView(view, R.id.lay_subscript, "field 'laySubScript'");
  }

  /**
   * After this the holder's view fields are null, so the holder must not be bound by the adapter
   * again.
   */
  @Override public void unbind(T target) {
    target.tvCardName = null;
    target.tvCardExplain = null;
    target.tvSpiderCard = null;
    target.tvSpiderCardTime = null;
    target.tvSpiderCardPrice = null;
    target.btnCardRecharge = null;
    target.btnUnbind = null;
    target.layCard = null;
    target.imgOverdue = null;
    target.laySubScript = null;
  }
}
