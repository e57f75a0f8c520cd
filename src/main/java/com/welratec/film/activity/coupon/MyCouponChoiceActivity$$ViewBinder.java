/*
 * Fills a MyCouponChoiceActivity's title, tab and sliding pager fields from the views in source,
 * after the BaseActivity binder has bound its own fields. unbind clears the same three fields
 * after the base binder clears its own.
 */
package com.welratec.film.activity.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class MyCouponChoiceActivity$$ViewBinder<T extends MyCouponChoiceActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup throws if the ID is missing or the view can't be cast to the field's type.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tab_coupon, "field 'tabCoupon'");
    target.tabCoupon = finder.castView(view, R.id.tab_coupon, "field 'tabCoupon'");
    view = finder.findRequiredView(source, R.id.slidingViewPager, "field 'slidingViewPager'");
    target.slidingViewPager = finder.castView(view, R.id.slidingViewPager, "field 'slidingViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleView = null;
    target.tabCoupon = null;
    target.slidingViewPager = null;
  }
}
