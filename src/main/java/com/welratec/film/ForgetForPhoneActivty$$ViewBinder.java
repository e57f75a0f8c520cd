/*
 * Connects ForgetForPhoneActivty's fields to its views with Butter Knife. bind lets the parent
 * binder handle the base class first. It then fetches each required view from the source by its
 * resource id, casts it to the field's type and stores it in the target. unbind clears the same
 * five fields after the parent's unbind.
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
public class ForgetForPhoneActivty$$ViewBinder<T extends com.welratec.film.ForgetForPhoneActivty> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is missing from the inflated layout, and the quoted
   * text names the field in that failure; castView then converts the view to the declared field
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cetv_phone_num, "field 'cetvPhoneNum'");
    target.cetvPhoneNum = finder.castView(view, R.id.cetv_phone_num, "field 'cetvPhoneNum'");
    view = finder.findRequiredView(source, R.id.cetv_verify_code, "field 'cetvVerifyCode'");
    target.cetvVerifyCode = finder.castView(view, R.id.cetv_verify_code, "field 'cetvVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
    target.btnGetVerifyCode = finder.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
    // The btn_next id is stored in btnRegister, so the activity's Next button and its btnRegister
    // field are the same view.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_next, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.ll_head_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_head_title, "field 'llTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Setting every bound reference to null drops this target's hold on the views once the
    // activity is unbound.
    target.cetvPhoneNum = null;
    target.cetvVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.btnRegister = null;
    target.llTitle = null;
  }
}
