/*
 * Fills the seven view fields of ActInformationAdapter's ViewHolder from a source by id, and
 * unbinds by nulling them. The holder's constructor calls ButterKnife.bind, which reaches this
 * bind. Each field is looked up with findRequiredView and then cast to its declared type, so a
 * missing id or a view of the wrong class fails here, with the quoted field name in the message.
 */
package com.welratec.film.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class ActInformationAdapter$ViewHolder$$ViewBinder<T extends ActInformationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_act_title, "field 'tvActTitle'");
    target.tvActTitle = finder.castView(view, R.id.tv_act_title, "field 'tvActTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.arrow, "field 'arrow'");
    view = finder.findRequiredView(source, R.id.tv_words, "field 'tvWords'");
    target.tvWords = finder.castView(view, R.id.tv_words, "field 'tvWords'");
    view = finder.findRequiredView(source, R.id.line_news, "field 'lineNews'");
    // lineNews is declared as View, so the found view is assigned without a cast.
    target.lineNews = view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvActTitle = null;
    target.tvTime = null;
    target.arrow = null;
    target.tvWords = null;
    target.lineNews = null;
    target.llContent = null;
  }
}
