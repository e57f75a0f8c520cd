/*
 * Runs a third-party login inside a web view and turns its result into a signed-in session.
 * onCreate binds the views, then calls the subclass's initWebTitle, which must set mUrl and
 * mPlatformType, before initView loads the page. Each page start shows progress and is offered to
 * the subclass's onWebStarted. A subclass that finds the credentials calls requestLogin, and its
 * reply goes through updateUInfo, which stores the user id, token and platform, sets the result
 * code, broadcasts a token change and closes the screen. A failure shows a toast and finishes.
 */
package com.welratec.film.activity.oauthweb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.BaseActivity;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.application.MainConstants;
import com.welratec.film.entity.OtherLogin;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.net.HttpURLConnection;

public abstract class BaseOauthActivity extends BaseActivity {

	public static final String TAG = "BaseOauthActivity";
    @Bind(R.id.wv_oauth)
	WebView wvOauth;
    @Bind(R.id.iv_progressbar)
    ImageView ivProgressbar;
    @Bind(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;
	protected String mUrl;
	protected String mPlatformType;
	
	/**
	 * These platform codes are sent as the type to openMemberLogin and stored by savePlatFormType.
	 */
	public final String PLATFORM_QQ = "tencent";
	public final String PLATFORM_ALIPYA = "alipay";
	public final String PLATFORM_SINA = "weibo";
	public final String PLATFORM_WEIXIN = "weixin";
	
	/** M 男性  F 女性 N 未知*/
	public final String GENDER_MALE = "m";
	public final String GENDER_FEMALE = "f";
	public final String GENDER_UNKNOWN = "n";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oauth_webview_activity);
		// Binding must come before initView, which uses wvOauth and rlProgressbar.
		ButterKnife.bind(this);
		initWebTitle();
		initView();
	}

	private void initView(){
		wvOauth.getSettings().setJavaScriptEnabled(true);
		wvOauth.setFocusable(true);
		wvOauth.loadUrl(mUrl);
		wvOauth.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                closeProgressbar();
                rlProgressbar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded in this same web view, so the redirects of the login pass
                // through onPageStarted and reach onWebStarted.
                wvOauth.loadUrl(url);
                return true;
            }

            @Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
                rlProgressbar.setVisibility(View.VISIBLE);
                showProgressbar();
				// A true result means the subclass has stopped the load and taken over, so the
				// default handling is skipped.
				if (!onWebStarted(view, url, favicon)) {
					super.onPageStarted(view, url, favicon);
				}
			}

		});
	}
	
	/** 请求第三方登陆*/
	protected void requestLogin(final String uid) {
		MainApplication.getRequestUtil().openMemberLogin(this,mPlatformType,uid,new FastJsonTextHttpRespons<OtherLogin>(OtherLogin.class) {
			@Override
			public void onSuccess(int responseCode, OtherLogin otherLogin) {
				if (HttpURLConnection.HTTP_OK == responseCode) {
					try {
						// saveLastUserName runs whenever updateUInfo returns without throwing,
						// including when it has reported a failed login.
						updateUInfo(otherLogin);
						SharedPreferencesUtil.saveLastUserName(BaseOauthActivity.this
								, uid);
					} catch (Exception e) {
						ToastUtil.showToast(BaseOauthActivity.this, "登录失败",2000);
						SpiderLogger.getLogger().e(TAG, e.toString());
						e.printStackTrace();
						finish();
					}
				}
		}

			@Override
			public void onFailure(int responseCode, Throwable throwable) {
					ToastUtil.showToast(BaseOauthActivity.this, "登录失败",2000);
					finish();
			}
		});
	}

	/**
	 * 更新用户信息
	 * @param otherLogin
	 */
	private void updateUInfo(OtherLogin otherLogin) {
		// A login counts only if the body is present, its result is "0", and both the user name
		// and the user id are non-empty. If getData returns null, the call throws, and
		// requestLogin's catch block shows the failure toast.
		if (otherLogin != null && ("0").equals(otherLogin.getResult())) {
			if (!TextUtils.isEmpty(otherLogin.getData().getUserName())&& !TextUtils.isEmpty(otherLogin.getData().getUserId())) {
				SharedPreferencesUtil.saveUserId(this, otherLogin.getData().getUserId());
				setResult(MainConstants.RES_CODE_THIRD_LOGIN);
				MainApplication.isOtherAccountLogin = true;
				SharedPreferencesUtil.saveisOtherAccountLogin(this, true);
				SharedPreferencesUtil.savePlatFormType(this, mPlatformType);
				SharedPreferencesUtil.saveTokenTime(this,Long.valueOf(otherLogin.getData().getExecuteTime()));
				SharedPreferencesUtil.saveToken(this,otherLogin.getData().getSpiderToken());
				ToastUtil.showToast(this, "登录成功",2000);
				Intent tokenIntene = new Intent();
				// Components listening for this action learn that a new token has been stored.
				tokenIntene.setAction("com.welratec.film.main.token");
				sendBroadcast(tokenIntene);
				// The TalkingData register event is sent only when the stored switch equals "on".
				if ("on".equals(SharedPreferencesUtil.getTalkingData(getApplicationContext()))) {
					TalkingDataAppCpa.onRegister(DeviceInfo.getDeviceId(getApplicationContext()));
				}
		        // finish does not end this method, so cpsActivate still runs afterwards; any
		        // exception it throws is only logged.
		        finish();
				try {
					cpsActivate();
				}catch (Exception e){
					SpiderLogger.getLogger().e(TAG, e.toString());
				}
			}else{
				ToastUtil.showToast(this, "登录失败", 2000);
				finish();
			}
			} else {
				ToastUtil.showToast(this, "登录失败", 2000);
				finish();
			}
		}

    @Override
    protected void onResume() {
        // Resets sNumber and sets isCalling, both inherited from BaseActivity, before the parent
        // onResume runs.
        sNumber = 0;
        isCalling = true;
        super.onResume();
    }

    /**
	 * 初始化标题
	 */
	protected abstract void initWebTitle();
	
	/**
	 * Called on every page start. It returns true after taking over a url by stopping the load and
	 * starting the login, or false to let the page load as usual.
	 */
	protected abstract boolean onWebStarted(WebView view, String url, Bitmap favicon);

    /**
     * Lets each subclass choose which user fields it stores.
     */
    protected abstract void saveSharePrefs(String username,String customerid);

}
