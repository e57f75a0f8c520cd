/*
 * Binds OrderShowActivity's ll_empty and ll_reload layouts, both required, after the base binder.
 * unbind clears both after the base fields.
 */
package com.welratec.film;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class OrderShowActivity$$ViewBinder<T extends OrderShowActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.llEmpty = finder.castView(finder.<View>findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    target.llReload = finder.castView(finder.<View>findRequiredView(source, R.id.ll_reload, "field 'llReload'"), R.id.ll_reload, "field 'llReload'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.llEmpty = null;
    target.llReload = null;
  }
}
