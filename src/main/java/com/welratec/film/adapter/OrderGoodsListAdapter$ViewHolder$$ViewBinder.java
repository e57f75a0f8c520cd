/*
 * Binds each field of OrderGoodsListAdapter.ViewHolder to the view with the matching id inside an
 * order row, and clears those fields again on unbind. ButterKnife.bind in the ViewHolder
 * constructor finds this class by its name. It has to stay in step with the @Bind annotations:
 * each annotated field needs one lookup in bind and one null in unbind.
 */
package com.welratec.film.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welratec.film.R;

public class OrderGoodsListAdapter$ViewHolder$$ViewBinder<T extends OrderGoodsListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * For each id, findRequiredView takes the view from source and raises an error naming the field
   * from the description string if the layout lacks it. castView then casts the view to the
   * field's type, so a layout view of the wrong type fails here rather than later in getView.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The same local variable is reused for every lookup; only the field assignments keep the
    // views.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.tv_createdate, "field 'tvCreatedate'");
    target.tvCreatedate = finder.castView(view, R.id.tv_createdate, "field 'tvCreatedate'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_payed, "field 'tvPayed'");
    target.tvPayed = finder.castView(view, R.id.tv_payed, "field 'tvPayed'");
    view = finder.findRequiredView(source, R.id.tv_shipfee, "field 'tvShipfee'");
    target.tvShipfee = finder.castView(view, R.id.tv_shipfee, "field 'tvShipfee'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.tv_notfinish, "field 'tvNotfinish'");
    target.tvNotfinish = finder.castView(view, R.id.tv_notfinish, "field 'tvNotfinish'");
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay'");
    target.tvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'");
    view = finder.findRequiredView(source, R.id.tv_little_pay, "field 'tvLittlePay'");
    target.tvLittlePay = finder.castView(view, R.id.tv_little_pay, "field 'tvLittlePay'");
    view = finder.findRequiredView(source, R.id.tv_account_pay, "field 'tvAccountPay'");
    target.tvAccountPay = finder.castView(view, R.id.tv_account_pay, "field 'tvAccountPay'");
  }

  /**
   * Setting every field to null drops the holder's references to the row's views; a field left out
   * here would keep its view reachable through the holder.
   */
  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvTitle = null;
    target.textView3 = null;
    target.tvCreatedate = null;
    target.imageView3 = null;
    target.tvCount = null;
    target.tvPayed = null;
    target.tvShipfee = null;
    target.tvCancel = null;
    target.tvFinish = null;
    target.tvNotfinish = null;
    target.tvWaitPay = null;
    target.tvLittlePay = null;
    target.tvAccountPay = null;
  }
}
