/*
 * Binds the list view field and wires the iv_back view to the activity's click method through a
 * debouncing listener, so rapid repeated taps are collapsed. Unbind clears only the list field,
 * because the listener reaches the target directly rather than through a field.
 */
package com.welratec.film;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HouseActivity$$ViewBinder<T extends HouseActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'lvListview'");
    target.lvListview = finder.castView(view, R.id.listview, "field 'lvListview'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvListview = null;
  }
}
