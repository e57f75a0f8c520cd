/*
 * Binds OrderListGoodsActivity's list view and two layout views after the base binder runs. unbind
 * nulls the same three.
 */
package com.welratec.film;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

public class OrderListGoodsActivity$$ViewBinder<T extends OrderListGoodsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.lvContent = finder.castView(finder.<View>findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
    target.llEmpty = finder.castView(finder.<View>findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    // All three lookups are required. A layout without ll_empty or ll_reload fails binding even if
    // those views are never shown.
    target.llReload = finder.castView(finder.<View>findRequiredView(source, R.id.ll_reload, "field 'llReload'"), R.id.ll_reload, "field 'llReload'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvContent = null;
    target.llEmpty = null;
    target.llReload = null;
  }
}
