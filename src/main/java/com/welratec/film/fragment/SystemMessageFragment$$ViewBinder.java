/*
 * Binds the five views of the SystemMessageFragment layout to its fields by id, then clears them
 * again. bind must run after the layout exists, and unbind runs once the views are released.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.view.ImageCenterTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SystemMessageFragment$$ViewBinder<T extends SystemMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source by id. findRequiredView throws with the field's name if the
   * id is missing, and castView throws if the view is not of the field's type, so a layout
   * mismatch shows up here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
  }

  /**
   * Nulls every bound field so the fragment stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.lvSystem = null;
    target.pcflStoreHouse = null;
    target.tvEmpty = null;
    target.ivProgressbar = null;
    target.rlProgressbar = null;
  }
}
