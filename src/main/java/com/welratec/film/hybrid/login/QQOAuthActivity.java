/*
 * Logs in with QQ through the token (implicit) flow. The authorize URL asks for
 * response_type=token, so QQ returns access_token and openid in the redirect URL. handleRedirect
 * picks these up, stops the page and asks QQOAuthPresenter to load the user profile. The profile
 * is handled in onUserInfoLoaded: a successful ret saves the head image, gender and nickname, then
 * calls loginWithUserId with the openid kept in the openId field. onUserInfoError and a failed ret
 * only show a toast while the activity is active.
 */
package com.welratec.film.hybrid.login;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welratec.film.R;
import com.welratec.film.apiRefactor.ResultUtils;
import com.welratec.film.entity.QQUInfoEntity;
import com.welratec.film.presenter.QQOAuthPresenter;
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.StringUtils;
import com.welratec.film.util.ToastUtils;
import com.welratec.lib.log.Logger;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(QQOAuthPresenter.class)
@NBSInstrumented
@SuppressLint("SetJavaScriptEnabled")
public class QQOAuthActivity extends BaseOauthActivity<QQOAuthPresenter> implements TraceFieldInterface {

    public static final String TAG = "QQOAuthActivity";
    /**
     * Set from the redirect in onAccessToken and read later in saveUserInfo, where it is the
     * third-party id sent to the server.
     */
    private String openId;
    public NBSTraceUnit traceUnit;


    @Override
    protected void initialize() {
        loginUrl = "https://graph.qq.com/oauth2.0/authorize?response_type=token&client_id=YOUR_QQ_APP_ID&redirect_uri=http://www.film-site.example/tencentReceive.html&display=mobile&scope=get_user_info";
        loginType = TYPE_TENCENT;
        initTitle(StringUtils.nullToEmpty(getIntent().getStringExtra("title")), R.color.eva_unselect, false);
    }

    @Override
    protected boolean handleRedirect(WebView view, String url, Bitmap favicon) {
        try {
            // Uri.getQueryParameter reads only the query part of a URL, not its fragment, so every
            // '#' is removed before parsing.
            String location = url.replaceAll("#", "").replace("\\s*", "");
            Uri uri = Uri.parse(location);
            String accessToken = uri.getQueryParameter("access_token");
            // Pages without an access_token return false and continue through the base client.
            if (accessToken != null) {
                view.cancelLongPress();
                view.stopLoading();
                String openId = uri.getQueryParameter("openid");
                Logger.getInstance().debug("openid", openId);
                onAccessToken(accessToken, openId);
                return true;
            }
        } catch (Exception e) {
            ToastUtils.show(this, getString(R.string.wx_rz), 2000);
        }
        return false;
    }

    private void onAccessToken(String accessToken, String openId) {
        this.openId = openId;
        // The profile request needs both the token and the openid. The openid is kept in the field
        // because the later login step reads it from there.
        getPresenter().loadUserInfo(accessToken, openId);
    }

    private void saveUserInfo(QQUInfoEntity entity) {
        try {
            String nickname = entity.getNickname();
            String sex = entity.getGender();
            String figureurl_qq_2 = entity.getFigureurl_qq_2();
            // The second head-image URL is preferred, with a fallback to the first when it is
            // empty.
            String figureurl = TextUtils.isEmpty(figureurl_qq_2) ? entity.getFigureurl_qq_1() : figureurl_qq_2;
            // Only "男" maps to GENDER_MALE. Any other value, including null, is saved as
            // GENDER_FEMALE.
            String gender = "男".equals(sex) ? GENDER_MALE : GENDER_FEMALE;

            AppPrefs.saveHeadImage(this, figureurl);
            AppPrefs.saveGender(this, gender);
            // Only the nickname is stored here; onLoginSuccess stores the user id once the server
            // accepts the login.
            AppPrefs.saveUserInfo(this, StringUtils.nullToEmpty(nickname), "", "", "");

            // loginWithUserId uses the openId field, so it depends on onAccessToken having run
            // first.
            loginWithUserId(openId);
        } catch (Exception e) {
            // The toast and the error log happen only while the inherited isActive flag is set.
            if (isActive) {
                ToastUtils.show(this, getString(R.string.wx_rz), 2000);
                Logger.getInstance().error(TAG, e.toString());
            }
        }
    }

    @Override
    protected void saveLoginInfo(String userName, String userId) {
        AppPrefs.saveAccount(this, StringUtils.nullToEmpty(userId));
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    public void onUserInfoLoaded(QQUInfoEntity qqUInfo) {
        // The profile's ret code decides success; only then is anything saved or the app login
        // started.
        if (ResultUtils.isSuccess(qqUInfo.getRet())) {
            saveUserInfo(qqUInfo);
        } else {
            if(isActive) {
                ToastUtils.show(this, getString(R.string.wx_rz), 2000);
            }
        }
    }

    public void onUserInfoError(Throwable trowable) {
        if (isActive) {
            ToastUtils.show(this, getString(R.string.wx_rz), 2000);
        }
    }

    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
