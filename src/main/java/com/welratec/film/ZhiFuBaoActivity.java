/*
 * Shows a page in a WebView under a title from the intent, and checks each page start for a URL
 * that carries a login_token. When one appears, it builds a signed query for the "alipay" source
 * and sends it on a worker thread. Back on the main thread, it stores the returned username and
 * customerid through AppSetting, sets the third-party login result and flag, and closes. The back
 * button finishes with no result.
 */
package com.welratec.film;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.welratec.film.application.MainApplication;
import com.welratec.film.application.MainConstants;
import com.welratec.film.entity.Constant;
import com.welratec.film.store.AppSetting;
import com.welratec.film.util.MD5Util;
import com.welratec.film.weibo.HttpsUtil;

import org.json.JSONObject;

public class ZhiFuBaoActivity extends BaseActivity {
	private WebView webview;
	private TextView textView;// 标题
	/**
	 * Stays null until a reply supplies a username, so page starts after a success send no further
	 * request.
	 */
	private String username=null;// 用户名
	private String uid;// 用户id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_oauth_webview);
		String url = getIntent().getStringExtra("url");
		// 监听用户点击返回按钮
		findViewById(R.id.back).setOnClickListener(this);
		textView = (TextView) findViewById(R.id.title_tv);
		String title = getIntent().getStringExtra("title");
		textView.setText(title);
		webview = (WebView) findViewById(R.id.oauth_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setFocusable(true);

		// The dialog opened here is closed by onPageFinished, which runs after every page,
		// redirects included.
		loadingDialog();
		webview.loadUrl(url);
		// 设置当前webview开启软件内部重定向
		webview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {

				closeLoadingDialog();

				super.onPageFinished(view, url);
			}

			// Loading every link in this same WebView keeps redirects inside it, so onPageStarted
			// sees the URL that carries the token.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 界面内打开
				webview.loadUrl(url);
				return true;
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				try {
					// Expects login_token first and the user id as the very next parameter. From
					// "...login_token=abc&user_id=42&x=1" the tail becomes
					// "login_token=abc=user_id=42=x=1", so split index 1 is "abc" and index 3 is
					// "42". A value holding "=" or "&" shifts these indexes.
					if (url.indexOf("login_token=") != -1) {
						int start = url.indexOf("login_token=");
						String responseData = url.substring(start).replace("&",
								"=");
						String login_token = responseData.split("=")[1];
						String user_id = responseData.split("=")[3];
						// The sign is the MD5 of "alipay", the user id, the token, the key and the
						// secret, joined in that order with no separators.
						StringBuffer sb = new StringBuffer();
						sb.append("alipay").append(user_id).append(login_token)
								.append("YOUR_APP_KEY").append("YOUR_APP_SECRET");
						// 接口签名

						final String urlss = getString(R.string.api_open)
								+ "?key=" + "YOUR_APP_KEY" +
								"&source=alipay"
								+ "&username=" + user_id + "&token="
								+ login_token + "&sign="
								+ MD5Util.getMD5Encoding(sb.toString())
								+ Constant.JSON;
						if (username==null) {
							// The request runs off the main thread; its answer is read back on it.
							new Thread(new Runnable() {
								@Override
								public void run() {
									final String results = HttpsUtil
											.HttpsPost(urlss, "GET");
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											try {
												if (results != null) {
													// A null reply does nothing and leaves the page
													// open. If the username or customerid key is
													// missing, getString throws, and the empty catch
													// leaves the activity open with no message.
													JSONObject jsonObjects = new JSONObject(results);
													if (jsonObjects.getString("username") != null
															&& jsonObjects.getString("customerid") != null) {
														username=jsonObjects.getString("username");
														AppSetting.setUserInfo(ZhiFuBaoActivity.this,
																jsonObjects.getString("username"),
																jsonObjects.getString("customerid"),
																"");
														// setResult must come before finish so the caller
														// receives RES_CODE_THIRD_LOGIN.
														setResult(MainConstants.RES_CODE_THIRD_LOGIN);// 回传值
														MainApplication.isOtherAccountLogin=true;// 判断是否第三方登录
									
														finish();
														Toast.makeText(ZhiFuBaoActivity.this, "登录成功", Toast.LENGTH_LONG)
																.show();
													} else {
														Toast.makeText(ZhiFuBaoActivity.this, "登录失败", Toast.LENGTH_LONG).show();
														finish();
													}
												}
											} catch (Exception e) {
											}
										}
									});
								}
							}).start();
						}
					}
				} catch (Exception e) {
				}

				super.onPageStarted(view, url, favicon);
			}
		});
	}


	/**
	 * Finishing here sets no result, so the caller gets the default cancelled result.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

}
