/*
 * Fetches the QQ profile for the access_token and openid from web authorisation and hands it to
 * the login activity. The request goes through the app's request utility wrapped as an observable,
 * the text reply is parsed into QQUInfoEntity, and nucleus delivers the first result to the
 * attached view.
 */
package com.welratec.film.presenter;

import com.alibaba.fastjson.JSON;
import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.QQUInfoEntity;
import com.welratec.film.hybrid.login.QQOAuthActivity;
import com.welratec.film.share.OauthConstant;

import nucleus.presenter.RxPresenter;

/**
 * QQ登录：用授权页返回的access_token和openid取QQ用户信息（请求工具的getQQUserInfo）
 */
public class QQOAuthPresenter extends RxPresenter<QQOAuthActivity> {

    public void loadUserInfo(final String accessToken, final String openId) {
        add(RetrofitClient.fromRequest(String.class,
                handler -> MainApplication.getRequestUtil().getQQUserInfo(MainApplication.getContext(), accessToken,
                        OauthConstant.webQQAPPID, openId, handler))
                .map(text -> JSON.parseObject(text, QQUInfoEntity.class))
                .compose(this.<QQUInfoEntity>deliverFirst())
                .subscribe(split((view, info) -> {
                    // A reply that parses to null reaches the screen as an error, not as a null
                    // profile; an exception thrown while parsing in map takes the onUserInfoError
                    // method reference instead.
                    if (info != null) {
                        view.onUserInfoLoaded(info);
                    } else {
                        view.onUserInfoError(new IllegalStateException("empty QQ user info"));
                    }
                }, QQOAuthActivity::onUserInfoError)));
    }
}
