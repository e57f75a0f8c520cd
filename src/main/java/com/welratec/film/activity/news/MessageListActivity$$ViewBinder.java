/*
 * Binds a MessageListActivity's arrow layout, message tabs and sliding pager from source after the
 * BaseActivity binder runs. unbind nulls those three fields after the base unbind.
 */
package com.welratec.film.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup throws when the ID is missing from source or the view can't be cast to the
    // field's type, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.lay_img_arrow, "field 'layImgArrow'");
    target.layImgArrow = finder.castView(view, R.id.lay_img_arrow, "field 'layImgArrow'");
    view = finder.findRequiredView(source, R.id.tab_message, "field 'tabMessage'");
    target.tabMessage = finder.castView(view, R.id.tab_message, "field 'tabMessage'");
    view = finder.findRequiredView(source, R.id.slidingViewPager, "field 'slidingViewPager'");
    target.slidingViewPager = finder.castView(view, R.id.slidingViewPager, "field 'slidingViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.layImgArrow = null;
    target.tabMessage = null;
    target.slidingViewPager = null;
  }
}
