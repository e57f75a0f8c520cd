/*
 * Connects the view fields of SystemNewsAdapter.ViewHolder to one system-news row. bind is reached
 * through ButterKnife.bind in the holder's constructor; it finds each required id under the source
 * view and casts it to its field's type, and unbind clears the six fields.
 */
package com.welratec.film.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class SystemNewsAdapter$ViewHolder$$ViewBinder<T extends SystemNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_time, "field 'tvNewsTime'");
    target.tvNewsTime = finder.castView(view, R.id.tv_news_time, "field 'tvNewsTime'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.arrow, "field 'arrow'");
    view = finder.findRequiredView(source, R.id.tv_news_content, "field 'tvNewsContent'");
    target.tvNewsContent = finder.castView(view, R.id.tv_news_content, "field 'tvNewsContent'");
    // lineNews is a plain View, so it takes the found view without a cast; a missing id still
    // fails in findRequiredView with the quoted field name.
    view = finder.findRequiredView(source, R.id.line_news, "field 'lineNews'");
    target.lineNews = view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override public void unbind(T target) {
    target.tvNewsTitle = null;
    target.tvNewsTime = null;
    target.arrow = null;
    target.tvNewsContent = null;
    target.lineNews = null;
    target.llContent = null;
  }
}
