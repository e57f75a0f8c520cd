/*
 * Connects the five views of a recommended-comment row to the fields of a
 * HomeSpiderRcmdCommonAdapter.ItemViewHolder, and nulls those same fields again in unbind. Each
 * view is looked up by resource id with findRequiredView, whose text argument names the field in
 * the error raised when the id is missing. castView then converts it to the field's declared type.
 */
package com.welratec.film.adapter.newfun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class HomeSpiderRcmdCommonAdapter$ItemViewHolder$$ViewBinder<T extends HomeSpiderRcmdCommonAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_spider_title_a, "field 'homeSpiderTitleA'");
    target.homeSpiderTitleA = finder.castView(view, R.id.home_spider_title_a, "field 'homeSpiderTitleA'");
    view = finder.findRequiredView(source, R.id.home_spider_time_a, "field 'homeSpiderTimeA'");
    target.homeSpiderTimeA = finder.castView(view, R.id.home_spider_time_a, "field 'homeSpiderTimeA'");
    view = finder.findRequiredView(source, R.id.home_spider_people_a, "field 'homeSpiderPeopleA'");
    target.homeSpiderPeopleA = finder.castView(view, R.id.home_spider_people_a, "field 'homeSpiderPeopleA'");
    view = finder.findRequiredView(source, R.id.home_spider_pic_a, "field 'homeSpiderPicA'");
    target.homeSpiderPicA = finder.castView(view, R.id.home_spider_pic_a, "field 'homeSpiderPicA'");
    // The line field is declared as a plain View, so the found view is assigned directly without a
    // castView conversion.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Clears exactly the fields that bind filled, so the holder no longer keeps references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.homeSpiderTitleA = null;
    target.homeSpiderTimeA = null;
    target.homeSpiderPeopleA = null;
    target.homeSpiderPicA = null;
    target.line = null;
  }
}
