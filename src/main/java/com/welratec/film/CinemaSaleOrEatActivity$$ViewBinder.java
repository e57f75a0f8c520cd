/*
 * Connects a CinemaSaleOrEatActivity to its radio group, two radio buttons, view pager and a back
 * view, and clears those five fields in unbind; both methods let the base binder run first.
 */
package com.welratec.film;

import android.view.View;

public class CinemaSaleOrEatActivity$$ViewBinder<T extends CinemaSaleOrEatActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
		// The quoted description strings serve only to name the field in the exception raised when
		// a required view is missing or of the wrong type.
		view = finder.findRequiredView(source, R.id.rg_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rg_group, "field 'mRadioGroup'");
		view = finder.findRequiredView(source, R.id.rb_w, "field 'mRadioCinemaSale'");
    target.mRadioCinemaSale = finder.castView(view, R.id.rb_w, "field 'mRadioCinemaSale'");
		view = finder.findRequiredView(source, R.id.rb_h, "field 'mRadioCinemaEat'");
    target.mRadioCinemaEat = finder.castView(view, R.id.rb_h, "field 'mRadioCinemaEat'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_content, "field 'mViewPager'");
    // No castView here: the back view is stored as a plain View, so whatever view class the layout
    // uses at this ID is accepted.
    view = finder.findRequiredView(source, R.id.view_back, "field 'viewBack'");
    target.viewBack = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRadioGroup = null;
    target.mRadioCinemaSale = null;
    target.mRadioCinemaEat = null;
    target.mViewPager = null;
    target.viewBack = null;
  }
}
