/*
 * Connects a DeliveryAddressActivity to its back control, add button, list, empty-state, reload
 * and progress views, and clears the same six fields in unbind. Base-class fields are bound and
 * cleared first in both methods, and every lookup is required, so the layout must contain all six
 * IDs.
 */
package com.welratec.film;

import android.view.View;

public class DeliveryAddressActivity$$ViewBinder<T extends DeliveryAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_datefiml_back, "field 'llDatefimlBack'");
    target.llDatefimlBack = finder.castView(view, R.id.ll_datefiml_back, "field 'llDatefimlBack'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'");
    target.llReload = finder.castView(view, R.id.ll_reload, "field 'llReload'");
    view = finder.findRequiredView(source, R.id.iv_progressbar, "field 'ivProgressbar'");
    target.ivProgressbar = finder.castView(view, R.id.iv_progressbar, "field 'ivProgressbar'");
  }

  /**
   * Once unbind runs the fields are null, so code in the activity that touches them afterwards
   * gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.llDatefimlBack = null;
    target.tvAdd = null;
    target.lvContent = null;
    target.llEmpty = null;
    target.llReload = null;
    target.ivProgressbar = null;
  }
}
