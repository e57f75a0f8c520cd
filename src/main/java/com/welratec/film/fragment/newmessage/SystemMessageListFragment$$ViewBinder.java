/*
 * Binds the four views of SystemMessageListFragment's layout into its fields by id, failing with
 * an error that names the field if an id is missing or the view has a different type. unbind nulls
 * the same four fields, and no click handlers are attached.
 */
package com.welratec.film.fragment.newmessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.view.ImageCenterTextView;

public class SystemMessageListFragment$$ViewBinder<T extends SystemMessageListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source, then cast to the field's declared type, such as
   * ImageCenterTextView for the empty view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_system_type, "field 'lvSystemType'");
    target.lvSystemType = finder.<ListView>castView(view, R.id.lv_system_type, "field 'lvSystemType'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.<ImageCenterTextView>castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_progressbar, "field 'ivProgressbar'");
    target.ivProgressbar = finder.<ImageView>castView(view, R.id.iv_progressbar, "field 'ivProgressbar'");
    view = finder.findRequiredView(source, R.id.rl_progressbar, "field 'rlProgressbar'");
    target.rlProgressbar = finder.<RelativeLayout>castView(view, R.id.rl_progressbar, "field 'rlProgressbar'");
  }

  @Override public void unbind(T target) {
    target.lvSystemType = null;
    target.tvEmpty = null;
    target.ivProgressbar = null;
    target.rlProgressbar = null;
  }
}
