/*
 * ButterKnife binder that looks up the required tv_haha view in the given source, casts it into
 * the fragment's haha field, and sets that field back to null on unbind.
 */
package com.welratec.film.fragment.newshow;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class NewDetailsWebViewFragment$$ViewBinder<T extends NewDetailsWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_haha, "field 'haha'");
    target.haha = finder.castView(view, R.id.tv_haha, "field 'haha'");
  }

  @Override public void unbind(T target) {
    target.haha = null;
  }
}
