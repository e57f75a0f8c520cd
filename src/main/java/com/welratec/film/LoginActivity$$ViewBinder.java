/*
 * Binds the view fields of a LoginActivity after the base binder has bound its own, and on unbind
 * clears those same fields. Each field is looked up by its resource id in the source and cast to
 * the field's declared type.
 */
package com.welratec.film;

import android.view.View;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared on BaseActivity are set before this class's
    // fields are bound.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, and castView fails if the view is not of the field's type, so a missing or
    // mismatched layout entry stops binding here.
    view = finder.findRequiredView(source, R.id.cetv_user_name, "field 'cetvUserName'");
    target.cetvUserName = finder.castView(view, R.id.cetv_user_name, "field 'cetvUserName'");
    view = finder.findRequiredView(source, R.id.cetv_user_pwd, "field 'cetvUserPwd'");
    target.cetvUserPwd = finder.castView(view, R.id.cetv_user_pwd, "field 'cetvUserPwd'");
    view = finder.findRequiredView(source, R.id.iv_auto_login, "field 'ivAutoLogin'");
    target.ivAutoLogin = finder.castView(view, R.id.iv_auto_login, "field 'ivAutoLogin'");
    view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit'");
    target.btnLoginSubmit = finder.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'");
    view = finder.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister'");
    target.tvLoginRegister = finder.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'");
    view = finder.findRequiredView(source, R.id.ll_register_phone, "field 'llRegisterPhone'");
    target.llRegisterPhone = finder.castView(view, R.id.ll_register_phone, "field 'llRegisterPhone'");
    view = finder.findRequiredView(source, R.id.iv_login_sina, "field 'ivLoginSina'");
    target.ivLoginSina = finder.castView(view, R.id.iv_login_sina, "field 'ivLoginSina'");
    view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq'");
    target.ivLoginQq = finder.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'");
    view = finder.findRequiredView(source, R.id.iv_login_alipay, "field 'ivLoginAlipay'");
    target.ivLoginAlipay = finder.castView(view, R.id.iv_login_alipay, "field 'ivLoginAlipay'");
    view = finder.findRequiredView(source, R.id.iv_login_wechat, "field 'ivLoginWechat'");
    target.ivLoginWechat = finder.castView(view, R.id.iv_login_wechat, "field 'ivLoginWechat'");
    // The field ll_forget is filled from the view with id ll_go_home, so the id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.ll_go_home, "field 'll_forget'");
    target.ll_forget = finder.castView(view, R.id.ll_go_home, "field 'll_forget'");
  }

  @Override
  public void unbind(T target) {
    // Base fields are cleared first, then every field bound above is set to null so the target
    // holds no views after unbind.
    super.unbind(target);

    target.cetvUserName = null;
    target.cetvUserPwd = null;
    target.ivAutoLogin = null;
    target.btnLoginSubmit = null;
    target.tvLoginRegister = null;
    target.llRegisterPhone = null;
    target.ivLoginSina = null;
    target.ivLoginQq = null;
    target.ivLoginAlipay = null;
    target.ivLoginWechat = null;
    target.ll_forget = null;
  }
}
