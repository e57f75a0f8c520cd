/*
 * Signs in with a QQ account inside a WebView. It loads the QQ authorization page and, on each
 * page start, looks for access_token and openid in the URL. When both appear, the openid becomes
 * uid, and a signed third-party login request goes out on a worker thread. On the main thread, the
 * JSON reply's username and customerid are saved through AppSetting. The activity also sets
 * RES_CODE_THIRD_LOGIN as its result, marks MyAppliction.isOtherAccountLogin, and finishes.
 */
package com.welratec.film;

import android.graphics.Bitmap;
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

import org.json.JSONObject;

public class QQOAuthActivity extends BaseActivity
{
	private TextView textView;
	private WebView webview;
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_oauth_webview);

		// The loading dialog stays up until the first page finishes loading.
		loadingDialog();
		findViewById(R.id.back).setOnClickListener(this);
		textView = (TextView) findViewById(R.id.title_tv);
		String title = getIntent().getStringExtra("title");
		textView.setText(title);
		webview = (WebView) findViewById(R.id.oauth_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setFocusable(true);
		webview.loadUrl(OauthConstant.QQ_OAUTH);
		webview.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				closeLoadingDialog();
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{

				// Links stay in this WebView; returning true marks the load as handled here.
				webview.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap fav)
			{
				// Only URLs carrying access_token are examined, and the login goes ahead only if
				// openid is present too.
				if (url.indexOf("access_token=") != -1)
				{
					try
					{
						int start = url.indexOf("access_token=");
						url.substring(start);
						if (url.indexOf("openid=") != -1)
						{
							// Example: "...access_token=T&openid=ABC&x=1" gives "openid=ABC&x=1",
							// which splits to "openid=ABC" and leaves uid = "ABC" after the '='.
							String[] urlarray = url.substring(url.indexOf("openid=")).split("&");
							uid = urlarray[0];
							uid = uid.substring(uid.indexOf("=") + 1);
							StringBuffer buffer = new StringBuffer();
							// The signature is MD5 of "tencent" + uid + key + secret, while the
							// query sends the same uid as username with source tencent.
							buffer.append("tencent").append(uid).append("YOUR_APP_KEY").append("YOUR_SIGN_SECRET");
							final String loginUrl = getString(R.string.api_open) + "?key=YOUR_APP_KEY" + "&source=tencent" + "&username=" + uid + "&sign="
									+ MD5Util.getMD5Encoding(buffer.toString()) + Constant.JSON;
							// The request runs off the main thread; its answer is read back on it.
							new Thread(new Runnable()
							{
								@Override
								public void run()
								{
									final String results = HttpsUtil.HttpsPost(loginUrl, "GET");
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											try
											{
												// With a null reply nothing is done and the activity
												// stays open.
												if (results != null)
												{
													JSONObject jsonObjects = new JSONObject(results);
													// getString throws JSONException for a missing key;
													// the catch below takes it, so neither toast nor
													// finish runs.
													if (jsonObjects.getString("username") != null && jsonObjects.getString("customerid") != null)
													{
														AppSetting.setUserInfo(QQOAuthActivity.this, jsonObjects.getString("username"), jsonObjects.getString("customerid"), "");
														QQOAuthActivity.this.setResult(MainConstants.RES_CODE_THIRD_LOGIN);
														MyAppliction.isOtherAccountLogin = true;
														Toast.makeText(QQOAuthActivity.this, "登录成功", Toast.LENGTH_LONG).show();
													}
													else
													{
														Toast.makeText(QQOAuthActivity.this, "登录失败", Toast.LENGTH_LONG).show();
													}
													// The activity finishes after either toast once a
													// reply has been parsed.
													QQOAuthActivity.this.finish();
												}
											}
											catch (Exception e)
											{

											}
										}
									});
								}
							}).start();
						}
					}
					catch (Exception e)
					{

					}
				}
				super.onPageStarted(view, url, fav);
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// The back view closes the activity without setting a result.
			case R.id.back:
				finish();
				break;
		}
	}

}
