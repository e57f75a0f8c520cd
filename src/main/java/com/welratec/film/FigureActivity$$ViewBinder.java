/*
 * Binds the grid view to gvigure and sends back-arrow clicks to click(View). unbind clears only
 * gvigure.
 */
package com.welratec.film;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FigureActivity$$ViewBinder<T extends FigureActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if R.id.gridview is not in the layout.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gvigure'");
    target.gvigure = finder.castView(view, R.id.gridview, "field 'gvigure'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'click'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the current one has
    // finished being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.gvigure = null;
  }
}
