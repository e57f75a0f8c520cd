/*
 * Connects the view fields of TabActivityAdapter.ViewHolder to the views of one activity card.
 * bind finds each required id under the source view and casts it to its field's type, including
 * the SpecifiedTexts field, and unbind clears the same six fields.
 */
package com.welratec.film.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.view.SpecifiedTexts;

public class TabActivityAdapter$ViewHolder$$ViewBinder<T extends TabActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tv_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.tv_surplus_time, "field 'tvSurplusTime'");
    target.tvSurplusTime = finder.castView(view, R.id.tv_surplus_time, "field 'tvSurplusTime'");
    view = finder.findRequiredView(source, R.id.ig_pic, "field 'igPic'");
    target.igPic = finder.castView(view, R.id.ig_pic, "field 'igPic'");
    // A missing id fails in findRequiredView, with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layout_item'");
    target.layout_item = finder.castView(view, R.id.layout_item, "field 'layout_item'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the card's views.
    target.tvTheme = null;
    target.tvTime = null;
    target.tvFollow = null;
    target.tvSurplusTime = null;
    target.igPic = null;
    target.layout_item = null;
  }
}
