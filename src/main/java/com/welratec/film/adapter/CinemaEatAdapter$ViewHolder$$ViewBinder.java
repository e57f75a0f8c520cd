/*
 * Wires the six view fields of CinemaEatAdapter's ViewHolder to views in a source found by id,
 * casting each to its field type, and nulls them all on unbind. The holder's constructor triggers
 * bind, so every field is set by the time getView reads the holder. A layout missing one of these
 * ids, or holding a view of another class, makes bind fail with the quoted field name.
 */
package com.welratec.film.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class CinemaEatAdapter$ViewHolder$$ViewBinder<T extends CinemaEatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_delete_price, "field 'tvDeletePrice'");
    target.tvDeletePrice = finder.castView(view, R.id.tv_delete_price, "field 'tvDeletePrice'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvPrice = null;
    target.tvDeletePrice = null;
    target.tvBuy = null;
  }
}
