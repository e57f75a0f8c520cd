package com.welratec.film;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welratec.film.view.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cetv_user_name, "field 'cetvUserName'");
    target.cetvUserName = (ClearEditText) finder.castView(view, R.id.cetv_user_name, "field 'cetvUserName'");
    view = finder.findRequiredView(source, R.id.cetv_user_pwd, "field 'cetvUserPwd'");
    target.cetvUserPwd = (ClearEditText) finder.castView(view, R.id.cetv_user_pwd, "field 'cetvUserPwd'");
    view = finder.findRequiredView(source, R.id.iv_auto_login, "field 'ivAutoLogin'");
    target.ivAutoLogin = (ImageView) finder.castView(view, R.id.iv_auto_login, "field 'ivAutoLogin'");
    view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit'");
    target.btnLoginSubmit = (Button) finder.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'");
    view = finder.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister'");
    target.tvLoginRegister = (TextView) finder.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'");
    view = finder.findRequiredView(source, R.id.ll_register_phone, "field 'llRegisterPhone'");
    target.llRegisterPhone = (LinearLayout) finder.castView(view, R.id.ll_register_phone, "field 'llRegisterPhone'");
    view = finder.findRequiredView(source, R.id.iv_login_sina, "field 'ivLoginSina'");
    target.ivLoginSina = (ImageView) finder.castView(view, R.id.iv_login_sina, "field 'ivLoginSina'");
    view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq'");
    target.ivLoginQq = (ImageView) finder.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'");
    view = finder.findRequiredView(source, R.id.iv_login_alipay, "field 'ivLoginAlipay'");
    target.ivLoginAlipay = (ImageView) finder.castView(view, R.id.iv_login_alipay, "field 'ivLoginAlipay'");
    view = finder.findRequiredView(source, R.id.iv_login_wechat, "field 'ivLoginWechat'");
    target.ivLoginWechat = (ImageView) finder.castView(view, R.id.iv_login_wechat, "field 'ivLoginWechat'");
    view = finder.findRequiredView(source, R.id.ll_go_home, "field 'll_forget'");
    target.ll_forget = (LinearLayout) finder.castView(view, R.id.ll_go_home, "field 'll_forget'");
  }

  @Override
  public void unbind(T target) {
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
