/*
 * Wires MyFavoriteShowActivity's view fields to its layout through ButterKnife. bind looks up five
 * required views in source, casts each to its field's type and stores it on target, and unbind
 * clears the same five again. Both methods call the BaseActivity binder first, so whatever that
 * binder covers is handled before these fields.
 */
package com.welratec.film.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welratec.film.BaseActivity$$ViewBinder;
import com.welratec.film.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyFavoriteShowActivity$$ViewBinder<T extends MyFavoriteShowActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws IllegalStateException with the quoted description if the id is
    // absent from source, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.lv_show_order, "field 'lvShowOrder'");
    target.lvShowOrder = finder.castView(view, R.id.lv_show_order, "field 'lvShowOrder'");
    view = finder.findRequiredView(source, R.id.pcfl_show, "field 'PcflShow'");
    target.PcflShow = finder.castView(view, R.id.pcfl_show, "field 'PcflShow'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'");
    target.llReload = finder.castView(view, R.id.ll_reload, "field 'llReload'");
    view = finder.findRequiredView(source, R.id.iv_progressbar, "field 'ivProgressbar'");
    target.ivProgressbar = finder.castView(view, R.id.iv_progressbar, "field 'ivProgressbar'");
    view = finder.findRequiredView(source, R.id.ll_progressbar, "field 'llProgressbar'");
    target.llProgressbar = finder.castView(view, R.id.ll_progressbar, "field 'llProgressbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The references are dropped only after super.unbind, so the views can be released while the
    // activity object lives on.
    target.lvShowOrder = null;
    target.PcflShow = null;
    target.llReload = null;
    target.ivProgressbar = null;
    target.llProgressbar = null;
  }
}
