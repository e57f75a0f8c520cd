/*
 * Binds an ActInformationActivity's list, pull-to-refresh container, empty text, progress views
 * and back area from source, running the BaseActivity binder first. unbind clears the base fields
 * and then these six.
 */
package com.welratec.film.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

public class ActInformationActivity$$ViewBinder<T extends ActInformationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The bound set matches the system-news binder's, and has llBack in place of a title view. A
    // missing ID or a view of the wrong type makes bind throw, naming the field in the message.
    view = finder.findRequiredView(source, R.id.lv_system, "field 'lvSystem'");
    target.lvSystem = finder.castView(view, R.id.lv_system, "field 'lvSystem'");
    view = finder.findRequiredView(source, R.id.pcfl_store_house, "field 'pcflStoreHouse'");
    target.pcflStoreHouse = finder.castView(view, R.id.pcfl_store_house, "field 'pcflStoreHouse'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_progressbar, "field 'ivProgressbar'");
    target.ivProgressbar = finder.castView(view, R.id.iv_progressbar, "field 'ivProgressbar'");
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlProgressbar = finder.castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
    // llBack is only stored here; this binder attaches no click listener to it.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvSystem = null;
    target.pcflStoreHouse = null;
    target.tvEmpty = null;
    target.ivProgressbar = null;
    target.rlProgressbar = null;
    target.llBack = null;
  }
}
