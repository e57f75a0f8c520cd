/*
 * Binds the views and click handlers of TicketsTabsActivity to match its @Bind and @OnClick
 * annotations. bind lets the BaseActivity binder bind its own fields first, then looks up each
 * required view by id and casts it into the matching target field. findRequiredView fails with the
 * quoted field or method description if a view is missing. The back and add views both forward to
 * target.click through DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears
 * the six view fields so the activity no longer holds them after teardown.
 */
package com.welratec.film;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TicketsTabsActivity$$ViewBinder<T extends TicketsTabsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.img_line, "field 'imgLing'");
    target.imgLing = finder.castView(view, R.id.img_line, "field 'imgLing'");
    view = finder.findRequiredView(source, R.id.tv_available, "field 'tvAvailable'");
    target.tvAvailable = finder.castView(view, R.id.tv_available, "field 'tvAvailable'");
    view = finder.findRequiredView(source, R.id.tv_expire, "field 'tvExpire'");
    target.tvExpire = finder.castView(view, R.id.tv_expire, "field 'tvExpire'");
    view = finder.findRequiredView(source, R.id.lay_available, "field 'layAvailable'");
    target.layAvailable = finder.castView(view, R.id.lay_available, "field 'layAvailable'");
    view = finder.findRequiredView(source, R.id.lay_expire, "field 'layExpire'");
    target.layExpire = finder.castView(view, R.id.lay_expire, "field 'layExpire'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'pagTicket'");
    target.pagTicket = finder.castView(view, R.id.vp_content, "field 'pagTicket'");
    // Both ids share one click method, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addto, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.imgLing = null;
    target.tvAvailable = null;
    target.tvExpire = null;
    target.layAvailable = null;
    target.layExpire = null;
    target.pagTicket = null;
  }
}
