/*
 * Binds the car text field by id and makes the back icon call the activity's click method, after
 * the parent binder's own bindings; unbind clears only the text field.
 */
package com.welratec.film;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CarsActivity$$ViewBinder<T extends CarsActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_car, "field 'edCars'");
    target.edCars = finder.castView(view, R.id.edit_car, "field 'edCars'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener drops rapid repeat taps, so click runs once per burst.
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.edCars = null;
  }
}
