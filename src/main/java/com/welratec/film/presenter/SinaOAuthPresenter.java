/*
 * Runs the two Weibo login requests: loadAccessToken turns an authorisation code into a
 * SinaAccToken, and loadUserInfo uses a token and uid to get a ThirdPInfo profile. Both go through
 * the app's request utility as JSON objects and deliver their first result to the attached
 * activity. The second call needs the token that the first one yields.
 */
package com.welratec.film.presenter;

import com.alibaba.fastjson.JSONObject;
import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.application.MainApplication;
import com.welratec.film.hybrid.login.SinaAccToken;
import com.welratec.film.hybrid.login.SinaOAuthActivity;
import com.welratec.film.hybrid.login.ThirdPInfo;
import com.welratec.film.share.OauthConstant;

import nucleus.presenter.RxPresenter;

/**
 * 微博登录：用授权码换access_token，再取微博用户信息（请求工具的requsetAcctoken和getSinaUserInfo）
 *
 * An empty reply reaches the screen as null, which it reports as a failed authorisation.
 */
public class SinaOAuthPresenter extends RxPresenter<SinaOAuthActivity> {

    public void loadAccessToken(final String code) {
        // An exception from toJavaObject is thrown inside map, so it reaches onRequestError, the
        // same callback as a failed request.
        add(RetrofitClient.fromRequest(JSONObject.class,
                handler -> MainApplication.getRequestUtil().requsetAcctoken(MainApplication.getContext(), code, handler))
                .map(json -> json == null ? null : json.toJavaObject(SinaAccToken.class))
                .compose(this.<SinaAccToken>deliverFirst())
                .subscribe(split(SinaOAuthActivity::onAccessTokenLoaded, SinaOAuthActivity::onRequestError)));
    }

    public void loadUserInfo(final String accessToken, final String uid) {
        // The consumer key comes from OauthConstant; only the token and uid vary per call.
        add(RetrofitClient.fromRequest(JSONObject.class,
                handler -> MainApplication.getRequestUtil().getSinaUserInfo(MainApplication.getContext(),
                        OauthConstant.SINA_CONSUMER_KEY, accessToken, uid, handler))
                .map(json -> json == null ? null : json.toJavaObject(ThirdPInfo.class))
                .compose(this.<ThirdPInfo>deliverFirst())
                .subscribe(split(SinaOAuthActivity::onUserInfoLoaded, SinaOAuthActivity::onRequestError)));
    }
}
