/*
 * ButterKnife binder for the show home fragment: bind stores six required views in the fragment's
 * fields and fails if any id is missing from the source. unbind sets them all to null.
 */
package com.welratec.film.fragment.newshow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.R;
import com.welratec.film.view.slideable.SlidingViewPager;
import com.welratec.film.view.tab.TabLayout;

public class NewShowFragment$$ViewBinder<T extends NewShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The city label and the search button both route taps to ShowClick, which tells them apart by
    // view id. The debouncing listener ignores a tap that comes right after another.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'ShowClick'");
    target.tvCity = finder.<TextView>castView(view, R.id.tv_city, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ShowClick(v);
      } 
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'ShowClick'");
    target.btSearch = finder.<ImageView>castView(view, R.id.bt_search, "field 'btSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ShowClick(v);
      } 
    });
    // The views behind tab_show_type and slidingViewPager must be the project's own TabLayout and
    // SlidingViewPager, because castView casts them to those types.
    view = finder.findRequiredView(source, R.id.tab_show_type, "field 'tabShowType'");
    target.tabShowType = finder.<TabLayout>castView(view, R.id.tab_show_type, "field 'tabShowType'");
    view = finder.findRequiredView(source, R.id.slidingViewPager, "field 'slidingViewPager'");
    target.slidingViewPager = finder.<SlidingViewPager>castView(view, R.id.slidingViewPager, "field 'slidingViewPager'");
    // ll_reload is bound as a field only, with no click handler, unlike in the list fragment's
    // binder.
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'");
    target.llReload = finder.<LinearLayout>castView(view, R.id.ll_reload, "field 'llReload'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvCity = null;
    target.tvTitle = null;
    target.btSearch = null;
    target.tabShowType = null;
    target.slidingViewPager = null;
    target.llReload = null;
  }
}
