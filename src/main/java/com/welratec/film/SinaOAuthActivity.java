/*
 * Runs a Weibo OAuth sign-in inside a WebView and turns its authorization code into an app login.
 * Every navigation stays in the view, and when a page starts at the redirect prefix, loading stops
 * and the code query parameter is read. A worker thread trades the code for a token, stores it in
 * OauthConstant.ACCESS_TOKEN and calls the app's open-login API with the uid. The UI thread then
 * saves the user and finishes. The worker thread writes result and uid.
 */
package com.welratec.film;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.welratec.film.application.MainConstants;
import com.welratec.film.core.MyAppliction;
import com.welratec.film.entity.Constant;
import com.welratec.film.store.AppSetting;
import com.welratec.film.util.MD5Util;
import com.welratec.film.weibo.HttpsUtil;
import com.welratec.film.weibo.OauthConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaOAuthActivity extends BaseActivity {

	public WebView webview;	
	private TextView textView;
	private String result;
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_oauth_webview);
		// The first onPageFinished closes this dialog.
		loadingDialog();
		findViewById(R.id.back).setOnClickListener(this);
		textView = (TextView) findViewById(R.id.title_tv);
		String title = getIntent().getStringExtra("title");
		textView.setText(title);
		
		webview = (WebView) findViewById(R.id.oauth_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setFocusable(true);
		webview.loadUrl(OauthConstant.SINA_OAUTH);
		webview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				closeLoadingDialog();
				super.onPageFinished(view, url);
			}
			

			// Loading the URL here and returning true keeps each redirect inside this WebView.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webview.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// On a match, loading stops so the redirect page never renders, and the code is
				// taken from its query.
				if (url.startsWith("http://m.cinema-portal.example/movie_home.html")) {
					view.cancelLongPress();
					view.stopLoading();
					final String code = Uri.parse(url).getQueryParameter("code");	
					// The two requests run off the main thread; the answer is read back on it.
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Without a code, result keeps its earlier value, which is null on
							// first use.
							if(code != null){
								result = HttpsUtil.HttpsPost(OauthConstant.SINA_ACCESS_TOKEN+code,"");
							}
							// If the response is not a token response, the thread ends and the
							// activity stays open.
							if(result != null && result.startsWith("{\"access_token\":")){
								// For {"access_token":"abc","x":1}, i is 15 and j is 21, so
								// substring(17, 20) gives abc without quotes; the token must be
								// the first field and contain no comma.
								int i = result.indexOf(":");
								int j = result.indexOf(",");
								OauthConstant.ACCESS_TOKEN = result.substring(i+2, j-1);
								try {
									JSONObject jsonObject = new JSONObject(result);
									uid = jsonObject.getString("uid");
									// The sign is the MD5 of "weibo", uid, key and secret.
									StringBuffer stringBuffer = new StringBuffer();
									stringBuffer.append("weibo").append(uid).append("your_app_key")
									.append("your_app_secret");
									String url2= getString(R.string.api_open) + "?key="+ "your_app_key" +
											"&source=weibo" + "&username="+uid+"&sign="+
											MD5Util.getMD5Encoding(stringBuffer.toString())+Constant.JSON;
									
									final String results = HttpsUtil.HttpsPost(url2,"GET");
									// The open-login answer is parsed on the UI thread, and
									// finish() runs after both success and a JSON error.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											try {
												JSONObject jsonObjects = new JSONObject(results);
												// getString throws when a key is missing, so a
												// missing field lands in the catch rather than the
												// else branch.
												if(jsonObjects.getString("username")!=null&&jsonObjects.getString("customerid")!=null){
													AppSetting.setUserInfo(SinaOAuthActivity.this, jsonObjects.getString("username"),
															jsonObjects.getString("customerid"), "");
													Toast.makeText(SinaOAuthActivity.this, "登录成功", Toast.LENGTH_LONG).show();
													setResult(MainConstants.RES_CODE_THIRD_LOGIN);
													MyAppliction.isOtherAccountLogin = true;
												}else {
													Toast.makeText(SinaOAuthActivity.this, "登录失败", Toast.LENGTH_LONG).show();
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
											finish();
										}
									});
								} catch (JSONException e) {
									e.printStackTrace();
									// If the token response fails to parse, the activity closes
									// without a toast.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											finish();
										}
									});
								}
							}
						}
					}).start();
				}
				super.onPageStarted(view, url, favicon);
			}

		});
		
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
		
	}

}
