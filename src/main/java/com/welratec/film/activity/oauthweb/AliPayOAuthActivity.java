/*
 * Supplies the Alipay side of the web login run by BaseOauthActivity. initWebTitle takes the url
 * and title from the launching intent before the base class loads the page. onWebStarted inspects
 * each page the web view starts. Once a url carries a login_token parameter, loading stops and the
 * user_id parameter is passed to the shared requestLogin. A parsing error shows a toast and lets
 * the page load as usual.
 */
package com.welratec.film.activity.oauthweb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.welratec.film.R;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

public class AliPayOAuthActivity extends BaseOauthActivity {

	public static final String TAG = "OAuthAliPayActivity";
	
	@Override
	protected void initWebTitle() {
		mPlatformType = PLATFORM_ALIPYA;
		Intent intent = getIntent();
		// mUrl must be set here because the base onCreate calls initWebTitle before initView loads
		// mUrl.
		mUrl = StringUtil.formatString(intent.getStringExtra("url"));
		String title = StringUtil.formatString(intent.getStringExtra("title"));
		setTitle(title,R.color.eva_unselect,false);
	}

	@Override
	protected boolean onWebStarted(WebView view, String url, Bitmap favicon) {
		try {
			Uri uri = Uri.parse(url);
			String login_token = uri.getQueryParameter("login_token");
			// Only the presence of login_token is checked and its value is not used; user_id is
			// null if the url lacks it.
			if (login_token != null) {
				view.cancelLongPress();
				view.stopLoading();
				String user_id = uri.getQueryParameter("user_id");
				requestLogin(user_id);
				// Returning true makes the base client skip super.onPageStarted for this url.
				return true;
			}
		} catch (Exception e) {
			ToastUtil.showToast(this,getString(R.string.wx_rz),2000);
		}
		return false;
	}
	
	@Override
	protected void saveSharePrefs(String username,String customerid){
		SharedPreferencesUtil.setUserInfo(this,StringUtil.formatString(username), StringUtil.formatString(customerid),"","");
	}

	@Override
	public String getPage() {
		return TAG;
	}

}
