/*
 * Connects DateFilmActivity's annotated fields and click handler to its layout. Base-class
 * bindings run first, then six views are looked up by id and cast to each field's type. The back
 * area and the right title view both send clicks to target.click. unbind clears the parent's
 * bindings and then nulls the six fields, but it leaves the two click listeners in place.
 */
package com.welratec.film;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DateFilmActivity$$ViewBinder<T extends com.welratec.film.DateFilmActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tv_mysend, "field 'tvMysend'");
    target.tvMysend = finder.castView(view, R.id.tv_mysend, "field 'tvMysend'");
    view = finder.findRequiredView(source, R.id.rl_mysend, "field 'rlMysend'");
    target.rlMysend = finder.castView(view, R.id.rl_mysend, "field 'rlMysend'");
    view = finder.findRequiredView(source, R.id.tv_myapply, "field 'tvMyapply'");
    target.tvMyapply = finder.castView(view, R.id.tv_myapply, "field 'tvMyapply'");
    view = finder.findRequiredView(source, R.id.rl_myapply, "field 'rlMyapply'");
    target.rlMyapply = finder.castView(view, R.id.rl_myapply, "field 'rlMyapply'");
    view = finder.findRequiredView(source, R.id.iv_bottom_line, "field 'ivBottomLine'");
    target.ivBottomLine = finder.castView(view, R.id.iv_bottom_line, "field 'ivBottomLine'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    view = finder.findRequiredView(source, R.id.ll_datefiml_back, "method 'click'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // handled the first, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_right, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are released here; the views keep their listeners.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvMysend = null;
    target.rlMysend = null;
    target.tvMyapply = null;
    target.rlMyapply = null;
    target.ivBottomLine = null;
    target.vpContent = null;
  }
}
