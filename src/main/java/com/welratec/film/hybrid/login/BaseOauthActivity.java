/*
 * Runs a third-party OAuth page in a WebView and turns its result into an app login. onCreate
 * inflates the layout, calls the subclass's initialize to set loginUrl and loginType, and then
 * setupWebView loads that URL and offers every page start to handleRedirect. Once a subclass has a
 * third-party id from a redirect, it calls loginWithUserId. That posts the id and login type to
 * the user service on an IO thread and handles the reply on the main thread. A success stores the
 * user id, login flags, execute time and spider token, sends a token broadcast and finishes the
 * activity; a failure shows a toast and finishes.
 */
package com.welratec.film.hybrid.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.welratec.base.ui.activity.BaseActivity;
import com.welratec.film.R;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.apiRefactor.ResultUtils;
import com.welratec.film.application.MainApplication;
import com.welratec.film.application.MainConstants;
import com.welratec.film.entity.OtherLogin;
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.NetworkUtils;
import com.welratec.film.util.ToastUtils;
import com.welratec.lib.log.Logger;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import rx.schedulers.Schedulers;

abstract public class BaseOauthActivity<P extends nucleus.presenter.Presenter> extends BaseActivity<P> {
    public static final String LOG_TAG = "BaseOauthActivity";

    @Bind(R.id.wv_oauth)
    WebView wvOauth;
    @Bind(R.id.iv_progressbar)
    ImageView ivProgressbar;
    @Bind(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;

    /**
     * Both fields are written by the subclass's initialize, which onCreate calls before
     * setupWebView reads loginUrl.
     */
    protected String loginUrl;
    protected String loginType;
    /**
     * These values are sent to the server in the login request and saved as the login type.
     */
    public final String TYPE_TENCENT = "tencent";
    public final String TYPE_ALIPAY = "alipay";
    public final String TYPE_WEIBO = "weibo";
    public final String TYPE_WEIXIN = "weixin";

    /**
     * Single-letter gender codes that subclasses store through AppPrefs.saveGender.
     */
    public final String GENDER_MALE = "m";
    public final String GENDER_FEMALE = "f";
    public final String GENDER_UNKNOWN = "n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oauth_webview_activity);
        // The order matters: initialize must run before setupWebView, because loadUrl uses
        // loginUrl.
        initialize();
        setupWebView();
    }

    private void setupWebView() {
        WebSettings settings = wvOauth.getSettings();
        settings.setJavaScriptEnabled(true);

        wvOauth.setFocusable(true);
        wvOauth.loadUrl(loginUrl);
        wvOauth.setWebViewClient(new com.welratec.lib.web.client.BaseWebViewClient() {
            /**
             * 在这个方法里面处理重定向后的链接并提取相关信息进行登录（根据loginType进行不同的处理）
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress container is shown on every page start, including the redirect that
                // ends the OAuth flow.
                rlProgressbar.setVisibility(View.VISIBLE);

                showLoading();
                // When the subclass has consumed the redirect (true), the base client's
                // onPageStarted is skipped.
                if (!handleRedirect(view, url, favicon)) {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Every navigation is reloaded in this same WebView. Returning true tells the
                    // WebView not to handle the URL itself, so links never leave this screen.
                    wvOauth.loadUrl(url);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                // unbind nulls rlProgressbar, so a page-finished callback that arrives after
                // unbinding must not touch it.
                if (rlProgressbar != null) {
                    rlProgressbar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * 初始化数据
     */
    protected abstract void initialize();

    /**
     * 处理页面重定向，已处理时返回true
     */
    protected abstract boolean handleRedirect(WebView view, String url, Bitmap favicon);

    /**
     * The id is passed as given, even if it is null. The reply is observed on the main thread, so
     * the handlers below can touch views and finish the activity.
     */
    protected void loginWithUserId(String thridId) {
        MainApplication.getInstances().getUserService()
                .otherLogin(RequestEncoder.encodeOtherLogin(loginType, thridId))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(logInfo -> handleLoginResult(thridId, logInfo), this::handleLoginError);
    }

    private void handleLoginResult(String thridId, OtherLogin logInfo) {
        // A null reply, or a result that ResultUtils does not accept as success, is treated like
        // an error: toast and finish.
        if (logInfo != null && ResultUtils.isSuccess(logInfo.getResult())) {
            onLoginSuccess(logInfo);
            // This still runs after onLoginSuccess has called finish, because finish only
            // schedules the activity's close.
            AppPrefs.saveThirdId(this, thridId);
        } else {
            showToast(R.string.login_failed);
            finish();
        }
    }

    private void handleLoginError(Throwable e) {
        showToast(R.string.login_failed);
        Logger.getInstance().error(LOG_TAG, e.toString());
        e.printStackTrace();
        finish();
    }

    private void onLoginSuccess(OtherLogin result) {
        if (result != null) {
            String flagString = result.getResult();
            // Only a result of "0" runs the save steps below; for any other value this method does
            // nothing.
            if ("0".equals(flagString)) {

                // If the name or the id is empty, nothing is saved and the screen closes.
                if (TextUtils.isEmpty(result.getData().getUserName()) || TextUtils.isEmpty(result.getData().getUserId())) {
                    ToastUtils.show(this, "登录失败", 2000);
                    finish();
                } else {


                    AppPrefs.saveUserId(this, result.getData().getUserId());
                    // The launching activity receives RES_CODE_THIRD_LOGIN as the result code once
                    // this activity finishes.
                    setResult(MainConstants.RES_CODE_THIRD_LOGIN);
                    MainApplication.isPushReady = true;

                    //保存用户信息

                    if (loginType.equals(TYPE_ALIPAY) ) {
                        //如果是支付宝登录
                        AppPrefs.saveUserInfo(this, result.getData().getUserName(), result.getData().getUserId(), "",
                                "");
                    }
                    AppPrefs.setLoggedIn(this, true);
                    //保存本次登录的方式
                    AppPrefs.saveLoginType(this, loginType);
                    // The execute time from the reply is converted with Long.valueOf before it is
                    // stored.
                    AppPrefs.saveExecuteTime(this, Long.valueOf(result.getData().getExecuteTime()));
                    AppPrefs.saveSpiderToken(this, result.getData().getSpiderToken());

                    ToastUtils.show(this, "登录成功", 2000);

                    Intent mIntent = new Intent();
                    // Receivers registered for this action learn that a new login token is
                    // available.
                    mIntent.setAction("com.welratec.film.main.token");
                    sendBroadcast(mIntent);

                    // The CPA registration event is sent only when the stored switch equals "on".
                    if ("on".equals(AppPrefs.getCpaSwitch(getApplicationContext()))) {
                        //talkingdata注册推广事件
                        TalkingDataAppCpa.onRegister(NetworkUtils.getDeviceId(getApplicationContext()));
                    }

                    finish();
                    // Any exception from onLoginFinished, including one from a subclass override,
                    // is only logged, so the login that was already saved stands.
                    try {
                        onLoginFinished();
                    } catch (Exception e) {
                        Logger.getInstance().error(LOG_TAG, e.toString());
                    }
                }
            }
        }
    }

    /**
     * 保存登录信息
     */
    protected abstract void saveLoginInfo(String userName, String userId);

    /**
     * 登录完成、界面关闭之后调用：标记登录状态已改变，让其他界面刷新
     */
    protected void onLoginFinished() {
        MainApplication.loginChanged = true;
    }

    @Override
    protected void onResume() {
        pageState = 0;
        shouldRefresh = true;
        super.onResume();
    }
}
