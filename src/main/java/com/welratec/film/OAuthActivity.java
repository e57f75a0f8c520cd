/*
 * Runs a Sina sign-in inside a WebView. It loads the authorization page and watches each page
 * start for the redirect host. When that page starts, it stops loading, takes the "code" query
 * parameter and posts it to the access-token endpoint on a worker thread. On the main thread, a
 * reply beginning with the access_token key has the token cut out into the static
 * OauthConstant.ACCESS_TOKEN, and the activity closes. getUserInfo separately sends a signed login
 * request for uid and reports the outcome to the handler as message 2 or 3.
 */
package com.welratec.film;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.welratec.film.core.BasicHandler;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.Constant;
import com.welratec.film.util.MD5Util;
import com.welratec.film.weibo.HttpsUtil;
import com.welratec.film.share.OauthConstant;

public class OAuthActivity extends Activity {
	
	private WebView webview;
	private BasicHandler basicHandler;	
	
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oauthactivity);
		
		basicHandler = new BasicHandler();
		
		webview = (WebView)findViewById(R.id.oauthwebview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setFocusable(true);
		webview.loadUrl(OauthConstant.SINA_OAUTH);
		webview.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				// Every link is loaded in this same WebView; returning true tells the WebView the
				// app handled it, so no external browser opens.
				webview.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Stopping here keeps the redirect page from loading; only its query string is
				// needed.
				if(url.startsWith("http://www.sina.com")){
					view.cancelLongPress();
					view.stopLoading();
					
					Uri uri = Uri.parse(url);
					final String code = uri.getQueryParameter("code");
					// Logs only whether a code arrived, never its value.
					Log.e("code", code != null ? "received" : "null");
					if(code != null){
						// The token request runs off the main thread; its answer is read back on it.
						new Thread(new Runnable() {
							@Override
							public void run() {
								final String result = HttpsUtil.HttpsPost(OauthConstant.SINA_ACCESS_TOKEN+code, "");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Example: {"access_token":"abc","expires_in":...} gives
										// start at the first ':' and end at the first ','; start+2
										// skips the colon and opening quote, and end-1 drops the
										// closing quote, leaving abc. This relies on access_token
										// being the first key.
										if(result.startsWith("{\"access_token\":")){
											int start = result.indexOf(":");
											int end = result.indexOf(",");
											OauthConstant.ACCESS_TOKEN = result.substring(start+2, end-1);
											OAuthActivity.this.finish();
											Toast.makeText(OAuthActivity.this, "登录成功", Toast.LENGTH_LONG).show();
										}
									}
								});
							}
						}).start();
					}
				}
				super.onPageStarted(view, url, favicon);
			}
			
		});
	}
	
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					OAuthActivity.this.getUserInfo();
					break;
	
				default:
					break;
			}
			super.handleMessage(msg);
		}
		
	};
	
	private void getUserInfo(){
        // The signature is MD5 of "tencent" + uid + key + secret, matching the username and source
        // sent in the query.
        StringBuilder builder = new StringBuilder();
        builder.append("tencent")
	               .append(uid).append("YOUR_APP_KEY").append("YOUR_SIGN_SECRET");
        final String url = getString(R.string.api_login)+"?key=YOUR_APP_KEY&username="+uid+"&source=tencent"+
        		"&sign="+MD5Util.getMD5Encoding(builder.toString())+Constant.JSON;
        new Thread(new Runnable(){

			@Override
			public void run() {
				// requestToParse fills basicHandler; message 2 means a NORMAL response and 3 means
				// any other state.
				NetWorkTools.ResponseState responseState = NetWorkTools.getInstance().requestToParse(url, basicHandler);
				if(responseState == NetWorkTools.ResponseState.NORMAL){
					handler.sendEmptyMessage(2);
				}else{
					handler.sendEmptyMessage(3);
				}
			}
        	
        }).start();
	}

}
