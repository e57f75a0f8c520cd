/*
 * Copies the list and loading-indicator views of a MyApplyDateFragment layout into the fragment's
 * fields on bind. On unbind it clears them, and the fragment's response callbacks test for that.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welratec.film.R;

public class MyApplyDateFragment$$ViewBinder<T extends MyApplyDateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description when the id is not in the
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.lv_apply, "field 'lvApply'");
    target.lvApply = finder.castView(view, R.id.lv_apply, "field 'lvApply'");
    view = finder.findRequiredView(source, R.id.ll_progressbar, "field 'llProgressbar'");
    target.llProgressbar = finder.castView(view, R.id.ll_progressbar, "field 'llProgressbar'");
  }

  @Override public void unbind(T target) {
    target.lvApply = null;
    target.llProgressbar = null;
  }
}
