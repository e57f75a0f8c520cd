/*
 * Resolves the nine views of an upcoming-film row by id and stores them in the matching fields of
 * the ComingRecyclerAdapter holder; unbind clears them all again. Each lookup is required, so a
 * row layout missing one of these ids fails at bind time with the quoted field name, and castView
 * converts each view to its field's declared type.
 */
package com.welratec.film.adapter.newfun;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class ComingRecyclerAdapter$ItemViewHolder$$ViewBinder<T extends ComingRecyclerAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // The poster is cast to RoundImageView, so the layout must use that view class at this id or
    // binding fails.
    view = finder.findRequiredView(source, R.id.riv_film_pic, "field 'rivFilmPic'");
    target.rivFilmPic = finder.castView(view, R.id.riv_film_pic, "field 'rivFilmPic'");
    view = finder.findRequiredView(source, R.id.tv_film_name, "field 'tvFilmName'");
    target.tvFilmName = finder.castView(view, R.id.tv_film_name, "field 'tvFilmName'");
    view = finder.findRequiredView(source, R.id.tv_like_number, "field 'tvLikeNumber'");
    target.tvLikeNumber = finder.castView(view, R.id.tv_like_number, "field 'tvLikeNumber'");
    view = finder.findRequiredView(source, R.id.tv_film_content, "field 'tvFilmContent'");
    target.tvFilmContent = finder.castView(view, R.id.tv_film_content, "field 'tvFilmContent'");
    view = finder.findRequiredView(source, R.id.ll_film_content, "field 'llFilmContent'");
    target.llFilmContent = finder.castView(view, R.id.ll_film_content, "field 'llFilmContent'");
    view = finder.findRequiredView(source, R.id.tv_film_actor, "field 'tvFilmActor'");
    target.tvFilmActor = finder.castView(view, R.id.tv_film_actor, "field 'tvFilmActor'");
    // lineBottom is a plain View field, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Nulls every field set in bind, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.rivFilmPic = null;
    target.tvFilmName = null;
    target.tvLikeNumber = null;
    target.tvFilmContent = null;
    target.llFilmContent = null;
    target.tvFilmActor = null;
    target.lineBottom = null;
    target.llContent = null;
  }
}
