/*
 * Logs in with Weibo through the authorization-code flow. The authorize URL asks for
 * response_type=code with a fixed redirect page, and handleRedirect intercepts any page start
 * under that page. The code is passed to SinaOAuthPresenter to get an access token.
 * onAccessTokenLoaded then requests the profile with the token and uid. onUserInfoLoaded saves the
 * head image, gender and nickname, then calls loginWithUserId with the Weibo user id.
 * onRequestError hides the loading indicator and hands the error to the inherited handleError.
 */
package com.welratec.film.hybrid.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welratec.film.R;
import com.welratec.film.presenter.SinaOAuthPresenter;
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.StringUtils;
import com.welratec.lib.log.Logger;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(SinaOAuthPresenter.class)
@NBSInstrumented
@SuppressLint("SetJavaScriptEnabled")
public class SinaOAuthActivity extends BaseOauthActivity<SinaOAuthPresenter> implements TraceFieldInterface {
    public static final String TAG = SinaOAuthActivity.class.getSimpleName();
    public NBSTraceUnit traceUnit;
    private Context context = this;

    @Override
    protected void initialize() {
        loginUrl = "https://api.weibo.com/oauth2/authorize?client_id=YOUR_WEIBO_APP_KEY&response_type=code&redirect_uri=http://m.film-site.example/movie_home.html&display=mobile";
        loginType = TYPE_WEIBO;
        initTitle(StringUtils.nullToEmpty(getIntent().getStringExtra("title")), R.color.eva_unselect, false);
    }

    @Override
    protected boolean handleRedirect(WebView view, String url, Bitmap favicon) {
        try {
            // The redirect is matched by prefix, so "...movie_home.html?code=abc" is caught
            // whatever its query is. It returns true even when the code is empty: the page is
            // stopped and the base onPageStarted is skipped, but no token request is made.
            if (url.startsWith("http://m.film-site.example/movie_home.html")) {
                view.cancelLongPress();
                view.stopLoading();
                String code = Uri.parse(url).getQueryParameter("code");
                // The token request is made only for a non-empty code.
                if (!StringUtils.isEmpty(code)) {
                    getPresenter().loadAccessToken(code);
                }
                return true;
            }
        } catch (Exception e) {
            showToast(R.string.wx_rz);
        }
        return false;
    }

    @Override
    protected void saveLoginInfo(String userName, String userId) {
        AppPrefs.saveAccount(this, StringUtils.nullToEmpty(userId));
    }

    public void onAccessTokenLoaded(SinaAccToken token) {
        // A null token shows a toast and logs an error. A token whose access_token or uid is empty
        // is dropped silently, with no profile request.
        if (token != null) {
            String access_token = token.getAccess_token();
            String uid = token.getUid();
            if (!StringUtils.isEmpty(access_token) && !StringUtils.isEmpty(uid)) {
                getPresenter().loadUserInfo(access_token, uid);
            }
        } else {
            showToast(R.string.wx_rz);
            Logger.getInstance().error(TAG, "[" + TAG + " - onLoadSuccOne] object is empty!");
        }
    }

    public void onUserInfoLoaded(ThirdPInfo result) {
        if (result != null) {
            try {
                String nickName = result.getName();
                String headImgSrc = result.getProfile_image_url();
                String gender = result.getGender();
                String uId = result.getId();
                // The unknown code "n" is stored as GENDER_MALE; other values are kept as they
                // come.
                if (GENDER_UNKNOWN.equals(gender)) {
                    gender = GENDER_MALE;
                }
                AppPrefs.saveHeadImage(this, headImgSrc);
                AppPrefs.saveGender(this, gender);
                AppPrefs.saveUserInfo(this, StringUtils.nullToEmpty(nickName), "", "", "");
                // The Weibo profile id is the third-party id that the server login receives.
                loginWithUserId(uId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(R.string.wx_rz);
            Logger.getInstance().error(TAG, "[" + TAG + " - onLoadSucGetSinaUInfo] data is empty!");
        }
    }

    public void onRequestError(Object error) {
        // The loading indicator is hidden before handleError runs, so a failed request does not
        // leave it on screen.
        hideLoading();
        handleError(error);
    }

    @Override
    public String getPageName() {
        return TAG;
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
