/*
 * Activity that hosts a payment web page and reacts to it. onCreate reads the url, orderId and
 * payname extras, then init configures the WebView, registers the JavaScript bridge objects and
 * loads the url with cookies cleared. After each page finishes, setParameter pushes the user, the
 * city and a signed orderId into the page. The bridges let the page close the screen, open login
 * or jump to the order detail screen. The title-bar back button instead asks the server for the
 * order status and, through mHandler, opens the detail screen when paid or steps back otherwise.
 */
package com.welratec.film.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmb.pb.util.CMBKeyboardFunc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welratec.film.BaseActivity;
import com.welratec.film.LoginActivity;
import com.welratec.film.OrderPayDetailActivity;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.OrderList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.SPResultHelper;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;

import java.net.HttpURLConnection;

public class NetPayWebView extends BaseActivity implements View.OnClickListener {
	private LinearLayout lay_head;
	private WebView webView;
	private String url;
	private String orderId;
	/**
	 * Read by onKeyDown to choose between opening order detail and a plain finish once web history
	 * is exhausted.
	 */
	private boolean isPaySuccess;
	private String payName;
	/**
	 * Message codes for mHandler: OK opens order detail, CANCLE steps the web history back or
	 * closes the screen.
	 */
	private static final int PAYRESULT_OK = 0, PAYRESULT_CANCLE = 1;
	private boolean fromwap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_netpay);
		webView = (WebView) findViewById(R.id.webview);
		url = getIntent().getStringExtra("url");
		orderId = getIntent().getStringExtra("orderId");
		payName = getIntent().getStringExtra("payname");
		// init must run after the extras are read, since LoadUrl, setParameter and the bridges use
		// url and orderId.
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		if (!StringUtil.isEmpty(payName)) {
			TextView tv_title = (TextView) findViewById(R.id.tv_title);
			tv_title.setText(payName);
		}
		ImageView iv_share_or_go = (ImageView) findViewById(R.id.iv_share_or_go);
		iv_share_or_go.setVisibility(View.GONE);
		findViewById(R.id.ll_back).setOnClickListener(this);
		WebSettings set = webView.getSettings();
		set.setJavaScriptEnabled(true);
		set.setSaveFormData(false);
		set.setSavePassword(false);
		set.setSupportZoom(false);
		// Each object is exposed to page scripts under the given name, and only its methods marked
		// @JavascriptInterface can be called from the page.
		webView.addJavascriptInterface(new PayJava(), "PayJava");
		webView.addJavascriptInterface(new CloseWap(), "CloseWap");
		webView.addJavascriptInterface(new PaySuccess(), "PaySuccess");
		webView.addJavascriptInterface(new GetMessage(), "GetMessage");
		webView.addJavascriptInterface(new JavaScriptObject(), "native");// 方法名可以在h5中获取
		set.setJavaScriptCanOpenWindowsAutomatically(true);
		// Caching is turned off and the existing cache is cleared, so each visit fetches the
		// payment page fresh.
		set.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.clearCache(true);
		set.setDomStorageEnabled(true);
		set.setAllowFileAccess(true);
		set.setAppCacheEnabled(true);
		set.setAppCacheMaxSize(1024 * 1024 * 5);
		String appCacheDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		set.setAppCachePath(appCacheDir);
		String userAgent = set.getUserAgentString();
		// The app version is appended to the default user agent, giving "<default
		// agent>/SpiderTicket/<version>".
		set.setUserAgentString(userAgent + "/SpiderTicket/" + DeviceInfo.getVersion(getApplicationContext()));
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 判断是否需要自己处理 返回true表示自己处理该url
				CMBKeyboardFunc kbFunc = new CMBKeyboardFunc(NetPayWebView.this);
				// The keyboard helper gets the first chance at each navigation; if it handles the
				// url, loading stops there, otherwise the default WebViewClient decision applies.
				boolean result = kbFunc.HandleUrlCall(webView, url);
				if (!result) {
					result = super.shouldOverrideUrlLoading(view, url);
				} else {
					return true;
				}
				return result;

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Parameters are injected again after every finished page, including each step of
				// the payment flow, and any loading dialog is closed.
				setParameter(view);
				closeLoadingDialog();
				super.onPageFinished(view, url);
			}
		});
		LoadUrl();
	}

	private void LoadUrl() {
		try {
			// The sync manager is created before CookieManager is used, and all cookies are
			// removed so no earlier session carries into this payment; any failure here is ignored
			// and the page still loads.
			CookieSyncManager.createInstance(getApplicationContext());
			CookieManager.getInstance().removeAllCookie();
			CookieSyncManager.getInstance().sync();
		} catch (Exception e) {

		}
		webView.loadUrl(url);
	}

	/**
	 * Bound to the thread that creates the activity, so results from getOrderDetail's callback are
	 * handled there, whichever thread delivered them.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case PAYRESULT_OK:
					finishActivity();
					break;
				case PAYRESULT_CANCLE:
					// An unpaid order steps the web history back one page and leaves the screen
					// only when there is no history.
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
					break;

			}
		}

	};

	/**
	 * Opens the order detail screen for this orderId and closes this one; shared by the paid path,
	 * the back key and the PaySuccess bridge.
	 */
	private void finishActivity() {
		Intent intent = new Intent();
		intent.setClass(NetPayWebView.this, OrderPayDetailActivity.class);
		intent.putExtra("orderId", orderId);
		startActivity(intent);
		finish();
	}

	/**
	 * Only ll_back is registered with this listener, so any click means the back button, and the
	 * order status decides where to go.
	 */
	@Override
	public void onClick(View v) {
		getOrderDetail();
	}

	private void getOrderDetail() {
		// With no network nothing is sent, so the back button has no effect while offline.
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication.getRequestUtil().getUserOrderData(this, orderId, "", "",
					new FastJsonTextHttpRespons<OrderList>(OrderList.class) {
						@Override
						public void onSuccess(int responseCode, OrderList object) {
							// Only status "5" counts as paid; any other status, for example "1",
							// sends CANCLE, and a non-200 or unsuccessful response sends nothing.
							if (HttpURLConnection.HTTP_OK == responseCode && SPResultHelper.isSuccess(object)) {
								OrderInfo orderInfo = object.getOrderinfo().get(0);
								if (orderInfo != null) {
									if (orderInfo.getOrderStatus().equals("5")) {
										mHandler.sendEmptyMessage(PAYRESULT_OK);
									} else {
										mHandler.sendEmptyMessage(PAYRESULT_CANCLE);
									}
								}
							}
						}
					});
		}
	}

	// 重写返回键：网页可后退时后退，否则关闭当前页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through web history first and leaves only from the first page, opening order
		// detail when isPaySuccess is set; returning true stops the default back handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				if (isPaySuccess) {
					finishActivity();
				} else
					finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setParameter(WebView view) {
		String userId = SharedPreferencesUtil.getUserId(NetPayWebView.this);
		String userName = SharedPreferencesUtil.getUserName(this);

		String cityCode = SharedPreferencesUtil.getSelectedCityCode(NetPayWebView.this);
		String cityName = SharedPreferencesUtil.getSelectedCity(NetPayWebView.this);

		StringBuffer sf = new StringBuffer();
		// The sign is the MD5 of orderId followed by two fixed strings, and the page receives it
		// alongside orderId.
		sf.append(orderId).append("SIGN_PREFIX_PLACEHOLDER").append("SIGN_KEY_PLACEHOLDER");
		// With sample values the result reads
		// {"userId":"12","userName":"a","orderId":"99","cityCode":"010","cityName":"b","sign":"<md5>"}.
		String params = "{\"userId\":\"" + userId + "\"," + "\"userName\":\"" + userName
				+ "\"," + "\"orderId\":\"" + orderId + "\"," + "\"cityCode\":\""
				+ cityCode + "\"," + "\"cityName\":\"" + cityName + "\"," + "\"sign\":\""
				+ MD5Util.getMd5(sf.toString()) + "\"" + "}";
		// The JSON is passed as a single-quoted string argument to a setParameter function defined
		// by the page.
		String js = "javascript:setParameter('" + params + "')";
		view.loadUrl(js);
	}

	@Override
	public String getPage() {
		// No page name is reported for this screen.
		return null;
	}

	public class JavaScriptObject {
		@JavascriptInterface
		public void pushViewController(String viewCtrl, String strflag) {
			// Opens the login screen only when the page asks for "SSMapViewCtrl" with flag "1";
			// any other combination does nothing.
			if (!TextUtils.isEmpty(viewCtrl) && "SSMapViewCtrl".equals(viewCtrl)
					&& "1".equals(strflag)) {
				NetPayWebView.this.startActivity(new Intent(NetPayWebView.this,
						LoginActivity.class));
			}
		}
	}

	private class PayJava {
		@JavascriptInterface
		public void PayResultLoad(String orderIds) {
			Intent intent = new Intent();
			intent.setClass(NetPayWebView.this, OrderPayDetailActivity.class);
			intent.putExtra("orderId", orderId);
			startActivity(intent);
			NetPayWebView.this.finish();
		}
	}

	private class CloseWap {
		@JavascriptInterface
		public void close() {
			// Lets the page close this screen without going to order detail.
			NetPayWebView.this.finish();
		}
	}

	private class PaySuccess {
		@JavascriptInterface
		public void paySuccess() {
			finishActivity();
		}
	}

	class GetMessage {
		@JavascriptInterface
		public String getMessage() {
			// The device id with a fixed prefix is returned as idfa and its MD5 as sign, together
			// with the saved userId and userName.
			String jsons = "spiderMobie"+DeviceInfo.getDeviceId(NetPayWebView.this);
			String idfa = jsons;
			String sign = MD5Util.getMd5(jsons);

			String userId = SharedPreferencesUtil.getUserId(NetPayWebView.this);
			String userName = SharedPreferencesUtil.getUserName(NetPayWebView.this);

			String json = "{\"idfa\":\"" + idfa + "\"," + "\"sign\":\"" + sign + "\","
					+ "\"userId\":\"" + userId + "\"," + "\"userName\":\"" + userName + "\"}";
			return json;
		}
	}

	/**
	 * Takes a JSON payload from the page and keeps its pay_status in resultCode, which starts at
	 * "0".
	 */
	public class CMBPayStateCallback {
		public static final String RESULT_KEY = "pay_status";
		/**
		 * 支付中
		 */
		public static final String RESULT_PAYING = "0";
		/**
		 * 支付失败
		 */
		public static final String RESULT_FAILED = "1";
		/**
		 * 支付成功
		 */
		public static final String RESULT_SUCCESS = "2";

		private String resultCode = "0";

		/**
		 * Bound to the thread that builds this object; JavaScript bridge calls arrive on a
		 * background thread, so parsing is posted here.
		 */
		private Handler handler = new android.os.Handler();

		@JavascriptInterface
		public void initCmbSignNetPay(final String payData) {
			Log.d("cmbpay", "resultCode == " );

			handler.post(new Runnable() {

				@Override
				public void run() {
					try {
						if (!StringUtil.isEmpty(payData)) {
							// A payload such as {"pay_status":"2"} sets resultCode to "2"; a
							// payload without that key, or one that fails to parse or cast, leaves
							// resultCode unchanged.
							JSONObject result = JSON.parseObject(payData);
							if (!StringUtil.isEmpty(result.toString()) && result.containsKey(RESULT_KEY)) {
								resultCode = (String) result.get(RESULT_KEY);
								Log.d("cmbpay", "resultCode == " + resultCode);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		}
	}

}
