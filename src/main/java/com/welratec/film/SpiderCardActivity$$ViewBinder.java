/*
 * ButterKnife view binder for SpiderCardActivity. It first lets the superclass bind, then looks up
 * each required view by id and casts it into the matching target field. It routes taps on the
 * empty view, the back area and the title's right item to target.click through debouncing
 * listeners. unbind calls super, then nulls the same fields.
 */
package com.welratec.film;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welratec.film.view.AutoHeightListView;
import com.welratec.film.view.ImageCenterTextView;

public class SpiderCardActivity$$ViewBinder<T extends SpiderCardActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView uses the description text when the view is absent; castView uses it when
    // the type does not match.
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'Scrollview'");
    target.Scrollview = finder.castView(view, R.id.scrollview, "field 'Scrollview'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'click'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'progress_view'");
    // progress_view is typed as View, so no cast is needed.
    target.progress_view = view;
    view = finder.findRequiredView(source, R.id.tips_5, "field 'tips_5'");
    target.tips_5 = finder.castView(view, R.id.tips_5, "field 'tips_5'");
    view = finder.findRequiredView(source, R.id.tips_5_tip, "field 'tips_5_tip'");
    target.tips_5_tip = finder.castView(view, R.id.tips_5_tip, "field 'tips_5_tip'");
    // These two views only get click handlers and are never stored.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_right, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing these references stops the binder from holding views after unbind.
    target.lvContent = null;
    target.Scrollview = null;
    target.tvEmpty = null;
    target.progress_view = null;
    target.tips_5 = null;
    target.tips_5_tip = null;
  }
}
