/*
 * Binds the movie screen's tab bar, pager and date image to their fields, failing with the quoted
 * name if a view is missing. Debounced taps on the date image are routed to onClickEvent, and
 * unbind clears the three fields.
 */
package com.welratec.film.fragment.newfun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;

public class NewMovieFragment$$ViewBinder<T extends NewMovieFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_filmsel_type, "field 'tabFilm'");
    target.tabFilm = finder.castView(view, R.id.tab_filmsel_type, "field 'tabFilm'");
    view = finder.findRequiredView(source, R.id.slidingViewPager, "field 'slidingViewPager'");
    target.slidingViewPager = finder.castView(view, R.id.slidingViewPager, "field 'slidingViewPager'");
    view = finder.findRequiredView(source, R.id.img_filmdate, "field 'mImageDate' and method 'onClickEvent'");
    target.mImageDate = finder.castView(view, R.id.img_filmdate, "field 'mImageDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this runs, the fragment's view fields stay null until bind runs again.
    target.tabFilm = null;
    target.slidingViewPager = null;
    target.mImageDate = null;
  }
}
