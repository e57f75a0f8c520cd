/*
 * Binds the radio group, its two radio buttons and the view pager of an OrderListSplitActivity
 * layout into the activity's fields after the base binder has done its own binding, and sets them
 * back to null on unbind. Each lookup is required, so ButterKnife fails with the quoted field name
 * if an id is missing from the layout.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;

public class OrderListSplitActivity$$ViewBinder<T extends OrderListSplitActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rg_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rg_group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.rb_w, "field 'mRadioWaitOrder'");
    target.mRadioWaitOrder = finder.castView(view, R.id.rb_w, "field 'mRadioWaitOrder'");
    view = finder.findRequiredView(source, R.id.rb_h, "field 'mRadioHistoryOrder'");
    target.mRadioHistoryOrder = finder.castView(view, R.id.rb_h, "field 'mRadioHistoryOrder'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_content, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    // The base class releases its own views first. The four fields below are then cleared, so the
    // activity no longer holds these views once it is unbound.
    super.unbind(target);

    target.mRadioGroup = null;
    target.mRadioWaitOrder = null;
    target.mRadioHistoryOrder = null;
    target.mViewPager = null;
  }
}
