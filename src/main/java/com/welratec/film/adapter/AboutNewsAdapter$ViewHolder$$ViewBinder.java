/*
 * Binds the AboutNewsAdapter row holder's six view fields to views found by id in a source, and
 * clears them again on unbind. bind must run before the holder's fields are read. Each lookup is
 * required, so a layout lacking any listed id fails inside bind rather than leaving a field null.
 */
package com.welratec.film.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class AboutNewsAdapter$ViewHolder$$ViewBinder<T extends AboutNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_about_title, "field 'tvAboutTitle'");
    target.tvAboutTitle = finder.castView(view, R.id.tv_about_title, "field 'tvAboutTitle'");
    view = finder.findRequiredView(source, R.id.tv_about_time, "field 'tvAboutTime'");
    target.tvAboutTime = finder.castView(view, R.id.tv_about_time, "field 'tvAboutTime'");
    view = finder.findRequiredView(source, R.id.about_arrow, "field 'AboutArrow'");
    target.AboutArrow = finder.castView(view, R.id.about_arrow, "field 'AboutArrow'");
    view = finder.findRequiredView(source, R.id.tv_about_content, "field 'tvAboutContent'");
    target.tvAboutContent = finder.castView(view, R.id.tv_about_content, "field 'tvAboutContent'");
    view = finder.findRequiredView(source, R.id.line_news, "field 'lineNews'");
    // line_news is stored as a plain View, so no cast step is needed.
    target.lineNews = view;
    view = finder.findRequiredView(source, R.id.tv_about_count, "field 'tvAboutCount'");
    target.tvAboutCount = finder.castView(view, R.id.tv_about_count, "field 'tvAboutCount'");
  }

  /**
   * Nulls every field bound above so the holder stops referencing the row views.
   */
  @Override public void unbind(T target) {
    target.tvAboutTitle = null;
    target.tvAboutTime = null;
    target.AboutArrow = null;
    target.tvAboutContent = null;
    target.lineNews = null;
    target.tvAboutCount = null;
  }
}
