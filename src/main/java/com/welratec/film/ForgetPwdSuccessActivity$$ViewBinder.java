/*
 * Binds the two header views of the password-recovery success screen onto the activity's fields
 * after the base binder has run. On unbind it clears them again, so the activity keeps no view
 * references after teardown.
 */
package com.welratec.film;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class ForgetPwdSuccessActivity$$ViewBinder<T extends ForgetPwdSuccessActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_go_home, "field 'll_go_home'");
    target.ll_go_home = finder.castView(view, R.id.ll_go_home, "field 'll_go_home'");
    view = finder.findRequiredView(source, R.id.ll_head_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_head_title, "field 'llTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_go_home = null;
    target.llTitle = null;
  }
}
