/*
 * Looks up the four views of a showtime price row by id: the time text, the expand arrow, the
 * price TagFlowLayout and the bottom divider. It casts the first three to their field types and
 * keeps the divider as a plain View. unbind nulls all four fields.
 */
package com.welratec.film.adapter.newshow;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class ShowSelTPriceRVAdapter$ItemViewHolder$$ViewBinder<T extends ShowSelTPriceRVAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_show_sel_tprice_arrow, "field 'ivShowSelTpriceArrow'");
    target.ivShowSelTpriceArrow = finder.castView(view, R.id.iv_show_sel_tprice_arrow, "field 'ivShowSelTpriceArrow'");
    view = finder.findRequiredView(source, R.id.tfl_tprice, "field 'tflTPrice'");
    target.tflTPrice = finder.castView(view, R.id.tfl_tprice, "field 'tflTPrice'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.ivShowSelTpriceArrow = null;
    target.tflTPrice = null;
    target.bottomLine = null;
  }
}
