/*
 * Binds PhoneNumActivity's five @Bind fields to their views for ButterKnife. bind first lets the
 * superclass binder handle BaseActivity's fields, then looks up each view by id and casts it into
 * its field. unbind does the same in reverse order of concern, calling super and then clearing
 * each field.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;

public class PhoneNumActivity$$ViewBinder<T extends com.welratec.film.PhoneNumActivity> extends com.welratec.film.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that includes the description string if the layout
    // lacks this id, so every one of these views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.cetv_phone_num, "field 'cetvPhoneNum'");
    target.cetvPhoneNum = finder.castView(view, R.id.cetv_phone_num, "field 'cetvPhoneNum'");
    view = finder.findRequiredView(source, R.id.cetv_verify_code, "field 'cetvVerifyCode'");
    target.cetvVerifyCode = finder.castView(view, R.id.cetv_verify_code, "field 'cetvVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
    target.btnGetVerifyCode = finder.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
    view = finder.findRequiredView(source, R.id.cetv_pwd, "field 'cetvPwd'");
    target.cetvPwd = finder.castView(view, R.id.cetv_pwd, "field 'cetvPwd'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the activity's references to its views once it is unbound.
    target.cetvPhoneNum = null;
    target.cetvVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.cetvPwd = null;
    target.btnRegister = null;
  }
}
