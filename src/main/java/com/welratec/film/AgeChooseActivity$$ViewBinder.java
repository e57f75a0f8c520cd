/*
 * Wires the age-choosing screen's views for ButterKnife. bind looks up three required views by
 * resource id and casts them into the activity's fields. It also attaches a debounced click
 * handler to the back icon that forwards to the activity's click method. unbind nulls those fields
 * again, and the superclass binder runs first in both directions.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AgeChooseActivity$$ViewBinder<T extends com.welratec.film.AgeChooseActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_age2, "field 'tvAge2'");
    target.tvAge2 = finder.castView(view, R.id.tv_age2, "field 'tvAge2'");
    view = finder.findRequiredView(source, R.id.constellation_help, "field 'tvConstellatio'");
    target.tvConstellatio = finder.castView(view, R.id.constellation_help, "field 'tvConstellatio'");
    view = finder.findRequiredView(source, R.id.datepicker, "field 'datePicker'");
    target.datePicker = finder.castView(view, R.id.datepicker, "field 'datePicker'");
    // The back icon gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvAge2 = null;
    target.tvConstellatio = null;
    target.datePicker = null;
  }
}
