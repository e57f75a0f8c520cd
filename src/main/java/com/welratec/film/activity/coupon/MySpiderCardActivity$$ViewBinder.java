/*
 * Binds a MySpiderCardActivity's title bar, card list, no-data and prompt views from source after
 * the BaseActivity binder runs. unbind clears those four fields after the base binder's unbind.
 */
package com.welratec.film.activity.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class MySpiderCardActivity$$ViewBinder<T extends MySpiderCardActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The shared titleView ID fills the field titleBarView here, so the failure text names
    // titleBarView when that view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.titleView, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.rv_spider_card, "field 'rvSpiderCard'");
    target.rvSpiderCard = finder.castView(view, R.id.rv_spider_card, "field 'rvSpiderCard'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.ll_prompt, "field 'llPrompt'");
    target.llPrompt = finder.castView(view, R.id.ll_prompt, "field 'llPrompt'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleBarView = null;
    target.rvSpiderCard = null;
    target.llNoData = null;
    target.llPrompt = null;
  }
}
