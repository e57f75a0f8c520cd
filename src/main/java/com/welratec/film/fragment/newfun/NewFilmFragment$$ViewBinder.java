/*
 * Binds four views of a NewFilmFragment layout to its fields and sends clicks on the city label
 * and both radio buttons to onClickEvent. bind must run before the fragment reads these fields,
 * and unbind nulls the same four fields again. A missing id makes findRequiredView fail with the
 * quoted field description.
 */
package com.welratec.film.fragment.newfun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;

public class NewFilmFragment$$ViewBinder<T extends com.welratec.film.fragment.newfun.NewFilmFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClickEvent'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_movie, "field 'rbMovie' and method 'onClickEvent'");
    target.rbMovie = finder.castView(view, R.id.rb_movie, "field 'rbMovie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_cinema, "field 'rbCinema' and method 'onClickEvent'");
    target.rbCinema = finder.castView(view, R.id.rb_cinema, "field 'rbCinema'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    // The radio group itself gets no click listener; only its two buttons do.
    view = finder.findRequiredView(source, R.id.rg_film_head, "field 'rgFilmHead'");
    target.rgFilmHead = finder.castView(view, R.id.rg_film_head, "field 'rgFilmHead'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners stay attached to the views.
    target.tvCity = null;
    target.rbMovie = null;
    target.rbCinema = null;
    target.rgFilmHead = null;
  }
}
