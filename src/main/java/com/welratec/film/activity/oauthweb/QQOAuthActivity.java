/*
 * Supplies the QQ side of the web login in BaseOauthActivity. The page loaded is a fixed
 * authorization url. When a started url carries access_token, the load is stopped, and the token
 * and openid are used to fetch the QQ profile. parseQQUInfo stores the avatar url, a gender code
 * and the nickname, then passes openid to requestLogin so the shared flow completes the sign-in.
 * Errors show a toast only while isLogin is true.
 */
package com.welratec.film.activity.oauthweb;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.share.OauthConstant;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * 打开Activity，授权完后返回数据
 * 
 * @ClassName: QQOAuthActivity
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class QQOAuthActivity extends BaseOauthActivity {
	public static final String TAG = "QQOAuthActivity";

	@Override
	protected void initWebTitle() {
		mUrl = OauthConstant.QQ_OAUTH;
		mPlatformType = PLATFORM_QQ;
		Intent intent = getIntent();
		String title = StringUtil.formatString(intent.getStringExtra("title"));
		setTitle(title,R.color.eva_unselect,false);
	}

	@Override
	protected boolean onWebStarted(WebView view, String url, Bitmap favicon) {
		try {
			Uri uri = Uri.parse(url.replaceAll("#", "").replace("\\s*", ""));
			String ACCESS_TOKEN = uri.getQueryParameter("access_token");

			// Only a url that carries access_token is intercepted; openid is read from the same
			// url and may be null.
			if (ACCESS_TOKEN != null) {
				view.cancelLongPress();
				view.stopLoading();
				final String openid = uri.getQueryParameter("openid");
				SpiderLogger.getLogger().i("openid", openid);
				getQQUserInfo(ACCESS_TOKEN, openid);
				return true;
			}
		} catch (Exception e) {
			ToastUtil.showToast(this,getString(R.string.wx_rz),2000);
		}
		return false;
	}

	private void getQQUserInfo(String ACCESS_TOKEN, final String openid) {
			MainApplication.getRequestUtil().getQQUserInfo(getApplicationContext(),ACCESS_TOKEN,OauthConstant.webQQAPPID,openid,new FastJsonTextHttpRespons<String>(String.class) {
			@Override
			public void onSuccess(int responseCode, String object) {
				// A 200 reply is parsed. Any other status, or a failure, only shows a toast when
				// isLogin is true, and the screen stays open.
				if(HttpURLConnection.HTTP_OK == responseCode){
                    parseQQUInfo(object, openid);
				}else if(isLogin){
                    ToastUtil.showToast(QQOAuthActivity.this,getString(R.string.wx_rz),2000);
                }
				}

			@Override
			public void onFailure(int responseCode, Throwable throwable) {
                if(isLogin) {
                    ToastUtil.showToast(QQOAuthActivity.this, getString(R.string.wx_rz), 2000);
                }
			}
		});
	}

	private void parseQQUInfo(String object, String openid) {
		try {
			JSONObject jsonObject = new JSONObject(object);
			// getString throws when a key is missing, so a profile without nickname, gender or
			// figureurl_qq_2 ends up in the catch block and requestLogin is never called.
			String userName = jsonObject.getString("nickname");
			String sex = jsonObject.getString("gender");
			String headUrl = jsonObject.getString("figureurl_qq_2");
			// figureurl_qq_1 is used only when figureurl_qq_2 is present but empty.
			if (TextUtils.isEmpty(headUrl)) {
				headUrl = jsonObject.getString("figureurl_qq_1");
			}
			// Any value other than "男", including an empty one, is stored as GENDER_FEMALE.
			if("男".equals(sex)){
				sex = GENDER_MALE;
			}else{
				sex = GENDER_FEMALE;
			}
			SharedPreferencesUtil.saveUserHeadUrl(this, headUrl);
			SharedPreferencesUtil.saveUserSex(this, sex);
			// Only the nickname is stored here; updateUInfo stores the user id later, after
			// requestLogin succeeds.
			SharedPreferencesUtil.setUserInfo(this, StringUtil.formatString(userName), "","", "");
			requestLogin(openid);
		} catch (Exception e) {
			if(isLogin){
			   ToastUtil.showToast(this,getString(R.string.wx_rz),2000);
			   SpiderLogger.getLogger().e(TAG, e.toString());
		    }
		}
	}

	@Override
	protected void saveSharePrefs(String username, String customerid) {
		SharedPreferencesUtil.setUserId(this, StringUtil.formatString(customerid));
	}

	@Override
	public String getPage() {
		return TAG;
	}

}
