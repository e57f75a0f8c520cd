/*
 * Connects ForgetPwdStepTwo's fields to their views with Butter Knife. bind lets the parent binder
 * handle the base class first. It then fetches each required view from the source by id, casts it
 * to the field's type and stores it. unbind clears the same five fields after the parent's unbind.
 */
package com.welratec.film;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welratec.film.view.ClearEditText;

/**
 * includes auto-generated code from Butter Knife. Do not modify!
 */
public class ForgetPwdStepTwo$$ViewBinder<T extends com.welratec.film.ForgetPwdStepTwo> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_go_home, "field 'll_go_home'");
    target.ll_go_home = finder.castView(view, R.id.ll_go_home, "field 'll_go_home'");
    view = finder.findRequiredView(source, R.id.ll_head_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_head_title, "field 'llTitle'");
    // Layout ids and field names differ here: cetv_pwd_first fills ctv_new_pwd, cetv_pwd_second
    // fills ctv_confirm_pwd, and btn_next fills btnSubmit.
    view = finder.findRequiredView(source, R.id.cetv_pwd_first, "field 'ctv_new_pwd'");
    target.ctv_new_pwd = finder.castView(view, R.id.cetv_pwd_first, "field 'ctv_new_pwd'");
    view = finder.findRequiredView(source, R.id.cetv_pwd_second, "field 'ctv_confirm_pwd'");
    target.ctv_confirm_pwd = finder.castView(view, R.id.cetv_pwd_second, "field 'ctv_confirm_pwd'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_next, "field 'btnSubmit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each bound reference drops the target's hold on its views once unbinding is done.
    target.ll_go_home = null;
    target.llTitle = null;
    target.ctv_new_pwd = null;
    target.ctv_confirm_pwd = null;
    target.btnSubmit = null;
  }
}
