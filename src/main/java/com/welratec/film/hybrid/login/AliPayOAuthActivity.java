/*
 * Logs in with Alipay inside the shared OAuth WebView. initialize takes the start URL and title
 * from the launching intent. handleRedirect checks every page start for a login_token query
 * parameter. When one appears, it stops the page and passes the user_id parameter to the inherited
 * loginWithUserId, which does the server-side login. The lifecycle overrides report post-create,
 * post-resume, start and stop to the tracing agent before delegating to the superclass.
 */
package com.welratec.film.hybrid.login;

import android.content.Intent;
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
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.StringUtils;
import com.welratec.film.util.ToastUtils;

@NBSInstrumented
public class AliPayOAuthActivity extends BaseOauthActivity implements TraceFieldInterface {
    public static final String TAG = "OAuthAliPayActivity";
    public NBSTraceUnit traceUnit;

    @Override
    protected void initialize() {
        // loginType has to be set here. loginWithUserId encodes it into the server request, and
        // onLoginSuccess compares it with TYPE_ALIPAY to decide whether to store the user name and
        // id.
        loginType = TYPE_ALIPAY;
        Intent intent = getIntent();
        // setupWebView runs right after initialize and loads loginUrl, so the extra goes through
        // StringUtils.nullToEmpty instead of being stored as null.
        loginUrl = StringUtils.nullToEmpty(intent.getStringExtra("url"));
        initTitle(StringUtils.nullToEmpty(intent.getStringExtra("title")), R.color.eva_unselect, false);
    }

    @Override
    protected boolean handleRedirect(WebView view, String url, Bitmap favicon) {
        try {
            Uri uri = Uri.parse(url);
            String login_token = uri.getQueryParameter("login_token");
            // Only a URL that carries login_token counts as the redirect. For example,
            // "...?login_token=abc&user_id=42" leads to loginWithUserId("42"). Any other page
            // returns false, so the base client's onPageStarted still runs.
            if (login_token != null) {
                view.cancelLongPress();
                view.stopLoading();
                // If the redirect has no user_id, this is null, and the null is passed on
                // unchanged.
                String userId = uri.getQueryParameter("user_id");
                loginWithUserId(userId);
                return true;
            }
        } catch (Exception e) {
            // A parse failure shows the authorization toast and falls through to return false.
            ToastUtils.show(this, getString(R.string.wx_rz), 2000);
        }
        return false;
    }

    @Override
    protected void saveLoginInfo(String userName, String userId) {
        AppPrefs.saveUserInfo(this, StringUtils.nullToEmpty(userName), StringUtils.nullToEmpty(userId), "",
                "");
    }

    @Override
    public String getPageName() {
        return TAG;
    }
    /**
     * The tracing hooks record the event under the runtime class name and then call the
     * superclass.
     */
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
