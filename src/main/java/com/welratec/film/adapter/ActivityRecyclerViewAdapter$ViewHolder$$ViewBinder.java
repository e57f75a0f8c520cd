/*
 * Connects the four view fields of ActivityRecyclerViewAdapter's ViewHolder to views in a source
 * found by id, and nulls them on unbind. Any id missing from the layout makes bind fail instead of
 * leaving a field null.
 */
package com.welratec.film.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class ActivityRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends ActivityRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layout_item'");
    target.layout_item = finder.castView(view, R.id.layout_item, "field 'layout_item'");
    view = finder.findRequiredView(source, R.id.xian, "field 'xian'");
    // xian is declared as View, so it needs no cast.
    target.xian = view;
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvDescribe = null;
    target.layout_item = null;
    target.xian = null;
  }
}
