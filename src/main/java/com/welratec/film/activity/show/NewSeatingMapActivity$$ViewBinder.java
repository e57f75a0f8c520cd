/*
 * Looks up the seating-map image view in the activity's layout and stores it in imgSeatingMap once
 * the base binder has bound its own views. unbind clears that one reference after the base unbind.
 */
package com.welratec.film.activity.show;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class NewSeatingMapActivity$$ViewBinder<T extends NewSeatingMapActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.img_seating_map, "field 'imgSeatingMap'");
    target.imgSeatingMap = finder.castView(view, R.id.img_seating_map, "field 'imgSeatingMap'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.imgSeatingMap = null;
  }
}
