/*
 * Shows a login page in a WebView and watches each page load for an authorization redirect whose
 * URL carries a login_token query parameter. When one appears, loading stops and the user_id from
 * that same URL is sent to the server as an "alipay" third-party login. On success the username
 * and customer id are saved, a result code is set for the caller and the activity finishes. Every
 * failure path shows a failure toast and finishes as well. The start URL and title come from
 * intent extras.
 */
package com.welratec.film;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.welratec.film.application.MainApplication;
import com.welratec.film.application.MainConstants;
import com.welratec.film.log.Logger;
import com.welratec.film.entity.OtherLogin;
import com.welratec.film.util.DeviceUtil;
import com.welratec.film.util.HttpCallback;
import com.welratec.film.util.PrefsUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.net.HttpURLConnection;

/**
 * 支付宝授权登录webview
 */
public class AliPayOAuthActivity extends BaseActivity {

	private WebView webView;
    private String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oauth_webview_activity);
		url = StringUtil.nullToEmpty(getIntent().getStringExtra("url"));
		initTitleBar(StringUtil.nullToEmpty(getIntent().getStringExtra("title")),
			R.color.eva_unselect, false);
		// Must follow setContentView, since initWebView looks up views in the inflated layout.
		initWebView();
	}

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        findViewById(R.id.back_linearlayout).setOnClickListener(
			new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The back button closes the activity without setting a result code.
                    NBSEventTrace.onClickEvent(v);
                	AliPayOAuthActivity.this.finish();
                }
			});

        webView = (WebView) findViewById(R.id.oauth_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setFocusable(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url2) {
                hideLoading();
                super.onPageFinished(webView, url2);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is loaded inside this WebView and reported as handled, so the
                // authorization redirect also passes through onPageStarted below.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // If parsing throws, the catch only shows a toast, and the page then keeps loading
                // through the super call.
                try {
                    Uri uri = Uri.parse(url);
                    // the authorization redirect carries a login_token; intercept it and log in
                    if (uri.getQueryParameter("login_token") != null) {
                        view.cancelLongPress();
                        // Stopping the load keeps the redirect target from rendering, and the
                        // early return skips the super call. If user_id is absent, customerid is
                        // null and is passed on as is.
                        view.stopLoading();
                        String customerid = uri.getQueryParameter("user_id");
                        loginWithAlipay(customerid);
                        return;
                    }
                } catch(Exception e) {
                    ToastUtil.show(AliPayOAuthActivity.this, getString(R.string.wx_rz), 2000);
                }
                super.onPageStarted(view, url, favicon);

            }

        });
    }

	private void loginWithAlipay(String customerid) {
		MainApplication.getRequestManager().thirdPartyLogin(this, "alipay", customerid, new HttpCallback(OtherLogin.class) {

            @Override
            public void onSuccess(int statusCode, Object response) {
                OtherLogin alipay = (OtherLogin) response;
                handleLogin(statusCode, alipay);
            }

            // A login succeeds only with HTTP 200, result "0" and a non-empty username and
            // customer id. Both inner branches finish the activity, so the isFinishing check below
            // skips the generic failure toast. Every other case reaches that toast: a non-200
            // status, a null body or another result. For example, status 200 with result "1" skips
            // both branches and shows login_failed once.
            public void handleLogin(int statusCode, final OtherLogin otherLogin) {
                try {
                    if (HttpURLConnection.HTTP_OK == statusCode && otherLogin != null) {
                        if ("0".equals(otherLogin.getResult())) {// 登录成功

                            if(!TextUtils.isEmpty(otherLogin.getUsername()) && !TextUtils.isEmpty(otherLogin.getCustomerid())) {
                                PrefsUtil.saveLoginInfo(AliPayOAuthActivity.this, StringUtil.nullToEmpty(otherLogin.getUsername()), StringUtil.nullToEmpty(otherLogin.getCustomerid()), "", "");
                                // The caller receives RES_CODE_THIRD_LOGIN, and the static
                                // loginChanged flag marks the changed login state app-wide.
                                AliPayOAuthActivity.this.setResult(MainConstants.RES_CODE_THIRD_LOGIN);
                                MainApplication.loginChanged = true;
                                ToastUtil.show(AliPayOAuthActivity.this, getString(R.string.login_success), 2000);
                                // The registration event is sent only when the stored CPA switch
                                // equals "on".
                                if ("on".equals(PrefsUtil.getCpaSwitch(AliPayOAuthActivity.this.getApplicationContext()))) {
                                    TalkingDataAppCpa.onRegister(DeviceUtil.getDeviceId(AliPayOAuthActivity.this.getApplicationContext()));
                                }
                                AliPayOAuthActivity.this.finish();
                                // onLoginSuccess runs after finish(). Its exceptions are only
                                // logged here, so they cannot reach the outer catch and show a
                                // failure toast after a successful login.
                                try {
                                    onLoginSuccess();
                                } catch (Exception e) {
                                    Logger.getInstance().d(LOG_TAG, e.toString());
                                }
                            } else {
                                ToastUtil.show(AliPayOAuthActivity.this, getString(R.string.login_failed), 2000);
                                AliPayOAuthActivity.this.finish();
                            }
                        }// 登录成功
                    }
                    if (!AliPayOAuthActivity.this.isFinishing()) {
                        ToastUtil.show(AliPayOAuthActivity.this, getString(R.string.login_failed), 2000);
                        AliPayOAuthActivity.this.finish();
                    }
                } catch (Exception e) {
                    ToastUtil.show(AliPayOAuthActivity.this, getString(R.string.login_failed), 2000);
                    Logger.getInstance().d(LOG_TAG, e.toString());
                    e.printStackTrace();
                    AliPayOAuthActivity.this.finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                // A network or server failure ends the same way as a rejected login.
                ToastUtil.show(AliPayOAuthActivity.this, getString(R.string.login_failed), 2000);
                AliPayOAuthActivity.this.finish();
            }

		});
	}

	@Override
	protected void onResume() {
		// These inherited fields are assigned before super.onResume(), so they already hold these
		// values when the base implementation runs.
		resumeMode = 0;
		needRefresh = true;
		super.onResume();
	}

    @Override
    public String getTag() {
        return LOG_TAG;
    }

    public static final String LOG_TAG = "OAuthAliPayActivity";
}
