/*
 * Base activity for in-app web pages that, on resume, rewrites links to a fixed list of hosts into
 * a signed entry URL and then loads the page once. The signed URL is the webUrl string resource
 * filled with baseUrl, followed by the URL-encoded target link and the user id, signature, app
 * key, token and platform parameters. Login state from AppPrefs decides whether user id and token
 * are filled in or left empty. url, baseUrl and appendSignParams must hold their values by the
 * first onResume, because the page is loaded there.
 */
package com.welratec.film.hybrid.web;

import android.app.Dialog;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welratec.base.ui.activity.BaseActivity;
import com.welratec.film.R;
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.SignUtil;
import com.welratec.film.view.SpiderWebView;
import com.welratec.lib.log.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * WebView基本封装类
 */
public abstract class BaseWebViewActivity<P extends nucleus.presenter.RxPresenter> extends BaseActivity<P> {
    private static final String TAG = "BaseWebViewActivity";
    private static final String[] SIGNED_HOSTS = {"mtest.cinema-one.example", "m.cinema-two.example",
            "m.cinema-one.example", "m.cinema-three.example", "m.cinema-four.example"};
    @Nullable
    @Bind(R.id.webview)
    public SpiderWebView webview;
    protected String titleParamA, titleParamB, titleParamC, titleParamD, titleParamE,
            titleParamF, titleParamG;
    protected String baseUrl;

    //页面链接
    protected String url = "";
    //页面标题
    protected String title = "";
    protected String originalUrl = "";
    protected String cacheKey = "";
    protected String sourceTag = "";
    protected String lastUrl = "";
    //为自家站点的链接添加签名参数
    protected boolean appendSignParams = true;
    protected boolean isFullscreen;
    protected LinearLayout headLayout;
    protected TextView titleView;
    protected View contentView, loadingView;
    protected Dialog loadingDialog;
    protected boolean isLoading,
            hasError,
            hasLoaded,
            isFinished;
    /**
     * Cleared on the first onResume, so loadUrl runs only once and later resumes keep the current
     * page.
     */
    private boolean urlNotLoaded = true;//首次onResume时加载页面

    @Override
    protected void onResume() {
        // The host match ignores case and covers subdomains: "a.m.cinema-two.example" matches, but
        // "xm.cinema-two.example" does not.
        if (appendSignParams && isSignedHost(url)) {
            StringBuilder sb = new StringBuilder();
            StringBuilder sbb = new StringBuilder();

            String userid = "";
            String token = "";
            if (AppPrefs.isLoggedIn(this)) {
                //若用户已登录，取userid和token
                userid = AppPrefs.getUserId(this);
                token = AppPrefs.getToken(this);
            }
            // The signature input is the user id followed by the app key and secret constants, so
            // a logged-out user is signed with an empty id.
            sb.append(userid).append("YOUR_APP_KEY").append("YOUR_SIGN_SECRET");
            sbb.append(getString(R.string.webUrl, baseUrl));

            try {
                // Encoding keeps the target's own query string inside a single parameter value of
                // the wrapping URL. Java platforms always support UTF-8, so the raw-link fallback
                // is not expected to run.
                sbb.append(URLEncoder.encode(url, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger.getInstance().d(TAG, "[onResume -- error] " + e.getStackTrace());
                sbb.append(url);
            }
            sbb.append("&utm_source=app&userid=").append(userid);
            sbb.append("&sign=").append(SignUtil.sign(sb.toString()));
            sbb.append("&key=YOUR_APP_KEY");
            sbb.append("&token=").append(token);
            sbb.append("&platform=app");
            url = sbb.toString();
        }

        if (urlNotLoaded) {
            urlNotLoaded = false;
            webview.loadUrl(url);
        }
        MobclickAgent.onPageStart(TAG);

        super.onResume();
    }

    /**
     * A link with no host, such as a relative path, is never treated as signed.
     */
    private static boolean isSignedHost(String link) {
        String host = Uri.parse(link).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        for (String signedHost : SIGNED_HOSTS) {
            if (host.equals(signedHost) || host.endsWith("." + signedHost)) {
                return true;
            }
        }
        return false;
    }
}
