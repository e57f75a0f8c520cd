/*
 * Connects each view field of an order row holder to the view with the matching id in the inflated
 * row, which bind looks up and casts to the field's declared type. unbind clears the same thirteen
 * fields, so a holder the adapter drops keeps no view references.
 */
package com.welratec.film.adapter.newshow;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class ShowOrderListRecycleAdapter$ItemViewHolder$$ViewBinder<T extends ShowOrderListRecycleAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails the bind with an error naming the field if the id is absent from the
    // row, and castView checks the found view against the field's type.
    target.tvOrderNumber = finder.castView(finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderStatus = finder.castView(finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'"), R.id.tv_order_status, "field 'tvOrderStatus'");
    target.ivShowPic = finder.castView(finder.findRequiredView(source, R.id.iv_show_pic, "field 'ivShowPic'"), R.id.iv_show_pic, "field 'ivShowPic'");
    target.tvShowName = finder.castView(finder.findRequiredView(source, R.id.tv_show_name, "field 'tvShowName'"), R.id.tv_show_name, "field 'tvShowName'");
    target.tvShowTime = finder.castView(finder.findRequiredView(source, R.id.tv_show_time, "field 'tvShowTime'"), R.id.tv_show_time, "field 'tvShowTime'");
    target.tvShowMoney = finder.castView(finder.findRequiredView(source, R.id.tv_show_money, "field 'tvShowMoney'"), R.id.tv_show_money, "field 'tvShowMoney'");
    target.tvShowCount = finder.castView(finder.findRequiredView(source, R.id.tv_show_count, "field 'tvShowCount'"), R.id.tv_show_count, "field 'tvShowCount'");
    // line and dottedLine are plain View fields, so the found view is assigned without a cast.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.dottedLine = finder.findRequiredView(source, R.id.dotted_line1, "field 'dottedLine'");
    target.tvButtonLeft = finder.castView(finder.findRequiredView(source, R.id.tv_button_left, "field 'tvButtonLeft'"), R.id.tv_button_left, "field 'tvButtonLeft'");
    target.tvButtonRight = finder.castView(finder.findRequiredView(source, R.id.tv_button_right, "field 'tvButtonRight'"), R.id.tv_button_right, "field 'tvButtonRight'");
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.llShowItem = finder.castView(finder.findRequiredView(source, R.id.ll_show_item, "field 'llShowItem'"), R.id.ll_show_item, "field 'llShowItem'");
  }

  /**
   * Must clear every field that bind sets; keep it in step with bind when a field is added or
   * removed.
   */
  @Override public void unbind(T target) {
    target.tvOrderNumber = null;
    target.tvOrderStatus = null;
    target.ivShowPic = null;
    target.tvShowName = null;
    target.tvShowTime = null;
    target.tvShowMoney = null;
    target.tvShowCount = null;
    target.line = null;
    target.dottedLine = null;
    target.tvButtonLeft = null;
    target.tvButtonRight = null;
    target.llBottom = null;
    target.llShowItem = null;
  }
}
