/*
 * Shows a web page chosen by the "colourEgg" string passed in the launch intent. start() puts that
 * string into the intent, and onCreate reads it back, sets up the WebView and then calls setData.
 * A value containing "http" is loaded directly. Any other non-empty value is sent to the server as
 * an id, and the page loads the returned link once the reply passes its checks.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;

import java.net.HttpURLConnection;

/**
 * 彩蛋页面
 */
public class ColourEggActivity extends BaseActivity{
	public static final String TAG="ColourEggActivity";
	private WebView webView;
	private String colourEgg;
	/**
	 * Entry point for callers; the string is stored under the same "colourEgg" key that onCreate
	 * reads.
	 */
	public static void start(Context context, String colourEgg) {
		Intent it = new Intent(context, ColourEggActivity.class);
		it.putExtra("colourEgg", colourEgg);
		context.startActivity(it);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colouregg_activity);
		setTitle(getString(R.string.colouregg),R.color.white, false);
		
		colourEgg = getIntent().getStringExtra("colourEgg");
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持打开新窗口
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不缓存
		webView.setFocusable(true);
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		setData();
	}
	
	private void setData() {
		// An empty or missing value leaves the WebView blank and makes no request.
		if (!TextUtils.isEmpty(colourEgg)) {
			if(colourEgg.contains("http"))
				webView.loadUrl(colourEgg);
			else
				getAdDetail(colourEgg);
		}
	}
	
	/**
	 * 获取活动页面详情
	 * @param id
	 */
	public void getAdDetail(String id) {
		// Without a network the lookup is skipped and nothing tells the user.
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication.getRequestUtil().getActivityDetail(this, id, new FastJsonTextHttpRespons<ActivityDetail>(ActivityDetail.class) {

				@Override
				public void onSuccess(int statusCode, ActivityDetail activityDetail) {
					// The link is loaded only on HTTP 200, a non-null body and result "0", and
					// only if the link also contains "http"; any other reply is ignored.
					if (HttpURLConnection.HTTP_OK == statusCode && activityDetail != null) {
						if ("0".equals(activityDetail.getResult())) {
							String linkUrl = StringUtil.formatString(activityDetail.getLinkUrl());
							if (linkUrl.contains("http")) {
								webView.loadUrl(linkUrl);
							}
						}
					}
				}
			});
		}
	}
	
	@Override
	public String getPage() {
		return TAG;
	}
}
