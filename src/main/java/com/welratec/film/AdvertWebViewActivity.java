/*
 * Shows a web page passed in by intent inside a WebView, with a title bar, a reload panel and a
 * share dialog. onCreate reads the title, share text and picture. initPage then sets up the
 * WebView, registers the JavaScript bridge objects and page client, and stores the start URL and
 * its host. Each onResume rebuilds the URL from that stored start URL, signs it with the user id
 * for the listed hosts, and reloads it. Bridge calls from the page write shared fields such as
 * red-packet data and the login target path, which the share clicks and the login result handler
 * read later.
 */
package com.welratec.film;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.sqlite.VersionInfoService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.share.ShareUtil;

import java.net.HttpURLConnection;

/**
 * Every click listener set here is this activity, so the title bar, the reload panel and all share
 * dialog buttons are handled by the single onClick switch.
 */
public class AdvertWebViewActivity extends BaseActivity {

	public static final String TAG = "AdvertWebViewActivity";
	/**
	 * Set by WapLogin.login from the page and read by the handler once login returns, so the page
	 * reloads that path signed for the newly logged-in user.
	 */
	private String uniteUrl = "";// 联合登陆接口
	/**
	 * The URL last loaded; the reload button reuses it, and onResume and the handler overwrite it.
	 */
	private String linkUrl = ""; // 带统计的完整地址
	private String picUrl = "";
	private String title;
	private String content = "";
	/**
	 * The link handed to ShareUtil; it starts as the incoming URL and the red-packet bridge
	 * replaces it.
	 */
	private String wapUrl = "";// 分享链接(不带统计)
	private boolean login;
	/**
	 * Keeps the raw intent URL so onResume always rebuilds from it; building from linkUrl would
	 * stack a new set of signature parameters on each resume.
	 */
	private String urlLink = ""; // 初始化链接
	/**
	 * Authority of the incoming URL including any port, e.g. "a.b:8080"; it is substituted into
	 * R.string.webUrl.
	 */
	private String host;
	private Dialog shareDialog;
	public WebView webview;
	private View progressView;
	private View reloadView;
	private LinearLayout layout;
	private boolean fromwap;// 外部链接标识

	private String send_money; // 可发的总红包个数
	private String userName;
	private String url; // 链接地址
	private String alias; // 红包别名
	private String moneyid;
	/**
	 * Message 1 comes only from onActivityResult after a successful login, and builds base address
	 * plus uniteUrl plus user id and an MD5 sign of the user id followed by the fixed key and
	 * secret.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String userId = SharedPreferencesUtil
						.getUserId(AdvertWebViewActivity.this);
				linkUrl = getString(R.string.webUrl, host) + uniteUrl
						+ "&utm_source=app&userid="
						+ SharedPreferencesUtil.getUserId(AdvertWebViewActivity.this) + "&sign="
						+ MD5Util.getMd5(userId + "apple" + "YOUR_SIGN_SECRET")
						+ "&key=apple";
				webview.loadUrl(linkUrl);
				break;
			}
		};
	};
	/**
	 * Only the page bridge writes this, and only ever sets it to true, so after the first
	 * red-packet call every later share dialog hides three platforms and the share picture
	 * switches.
	 */
	private boolean isRedPackage;
	private String shareTitle;
	private String descContent;
	private boolean shareFirstPage; // 分享首页不带链接

	/**
	 * 打开广告页
	 *
	 * @param picture 广告图片（分享时用作图标）
	 * @param linkUrl 广告链接
	 * @param title   标题，为空时显示默认标题
	 */
	public static void start(Activity activity, String picture, String linkUrl, String title) {
		// Only picture, link and title are passed, so onCreate takes the branch without "addata"
		// and fromwap stays false.
		Intent intent = new Intent(activity, AdvertWebViewActivity.class);
		intent.putExtra("titlepath", picture);
		intent.putExtra("linkUrl", linkUrl);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);

		// When the optional "addata" extra is present, the title comes from it and the share text
		// comes from the dictionary instead of the intent.
		ActivityDetail filmActivity = (ActivityDetail) getIntent()
				.getSerializableExtra("addata");
		fromwap = this.getIntent().getBooleanExtra("fromwap", false);

		layout = (LinearLayout) findViewById(R.id.ll_go_home);
		layout.setOnClickListener(this);

		findViewById(R.id.ll_back).setOnClickListener(this);
		TextView title_textView = (TextView) findViewById(R.id.tv_title);

		if (filmActivity != null) {
			picUrl = getIntent().getStringExtra("titlepath");
			title = filmActivity.getTitle();
			content = getShareWord(this);
			if (TextUtils.isEmpty(title)) {
				title_textView.setText(getString(R.string.ad_content_title));
			} else {
				title_textView.setText(StringUtil.formatString(title));
			}
		} else {
			picUrl = getIntent().getStringExtra("titlepath");
			// Stays null when the caller passes no "content" extra.
			content = getIntent().getStringExtra("content");
			title = getIntent().getStringExtra("title");

			if (TextUtils.isEmpty(title)) {
				title_textView.setText(getString(R.string.ad_content_title));
			} else {
				title_textView.setText(StringUtil.formatString(title));
			}

		}

		layout.setVisibility(View.VISIBLE);
		findViewById(R.id.iv_share_or_go).setBackgroundResource(
				R.drawable.navbar_btn_share);
		findViewById(R.id.iv_share_or_go).setOnClickListener(this);
		// Must run before onResume, which needs webview, host and urlLink.
		initPage();
	}
	
	/**
	 * 根据字典中的 key 值获得分享词
	 */
	private String getShareWord(Context context) {
		// Falls back to the default share text when the dictionary entry is missing or empty.
		String content = VersionInfoService.getInstance(context).getWord("shareWord");
		if (TextUtils.isEmpty(content)) {
			content = StringUtil.formatString(context.getResources()
					.getString(R.string.share_words_default));
		}
		return content;
	}

	/**
	 * 初始化web视图
	 */
	private void initPage() {
		reloadView = findViewById(R.id.ll_reload);
		progressView = findViewById(R.id.view);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true); // 启用js
		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setFocusable(true);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		// The page reaches these objects under the names given here, e.g.
		// window.nativeLogin.pushViewController; the bridge methods run off the main thread.
		webview.addJavascriptInterface(new WapLogin(), "WapLogin");
		webview.addJavascriptInterface(new GetMessage(), "GetMessage");
		webview.addJavascriptInterface(new JavaScriptObject(), "nativeLogin");
		webview.addJavascriptInterface(new JavaScriptShare(), "native");
		webview.addJavascriptInterface(new JavaScriptCityInfo(), "cityInfo");
		webview.setWebChromeClient(new MyWebChromeClient());
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		// 启用 DOM 存储
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setAllowFileAccess(true); // 设置可以访问文件
		webview.getSettings().setAppCacheEnabled(true);// 启用缓存
		// 1024 * 1024 * 5 = 5,242,880 bytes, raised on demand by onReachedMaxAppCacheSize.
		webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 5);

		// 设置缓存路径
		String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE)
				.getPath();
		webview.getSettings().setAppCachePath(cacheDirPath); // 设置

		String user_api = webview.getSettings().getUserAgentString();
		// Adds an app suffix and the app version to the default user agent, so the server can
		// recognise requests from this app.
		webview.getSettings().setUserAgentString(user_api + "/SpiderTicket/" + DeviceInfo.getVersion(getApplicationContext())); // 添加请求后缀

		// The thread is not joined, so cookie removal may finish before or after onResume starts
		// the first load.
		new Thread(new Runnable() {

			@Override
			public void run() {
				removeAllCookie();//移除cookie
			}
		}).start();

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// Hides the loading view and shows the page, which onReceivedError may have
				// hidden.
				progressView.setVisibility(View.GONE);
				webview.setVisibility(View.VISIBLE);
				closeProgressbar();
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				showProgressbar();
				// For a URL such as "...fimljump#123", the film id is the text after the first
				// "#", here "123"; the detail request goes on after this page finishes.
				if (url.contains("fimljump")) {
					getFilmDetail(AdvertWebViewActivity.this, url.split("#")[1]);
					finish();
				}
				return super.shouldOverrideUrlLoading(view, url);
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showProgressbar();
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				closeProgressbar();
				// Swaps the page for the reload panel; clicking the panel reloads linkUrl in
				// onClick.
				reloadView.setVisibility(View.VISIBLE);
				webview.setVisibility(View.GONE);
			}

		});

		linkUrl = this.getIntent().getStringExtra("linkUrl");
		wapUrl = linkUrl;// 初始化链接
		urlLink = linkUrl; // 传入进来的水印地址
		Uri uri = Uri.parse(linkUrl);
		host = uri.getAuthority(); // 主机带端口
		reloadView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		// Runs on every return to the page, e.g. after login or sharing, so the page is always
		// reloaded from the raw start URL.
		linkUrl = urlLink; // 默认的传入url
		// 支持的水印域名
		if (linkUrl.contains("m.host-a.example")
				|| linkUrl.contains("m.host-b.example")
				|| linkUrl.contains("m.host-c.example")
				|| linkUrl.contains("m.host-d.example")) {
			// The base address from R.string.webUrl with the host comes first, then the whole
			// original URL, then utm_source, userid, sign and key parameters.
			if (SharedPreferencesUtil.isLogin(this)) {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder
						.append(SharedPreferencesUtil.getUserId(this))
						.append("apple")
						.append("YOUR_SIGN_SECRET");
				linkUrl = getString(R.string.webUrl, host)
						+ linkUrl
						+ "&utm_source=app&userid="
						+ SharedPreferencesUtil.getUserId(AdvertWebViewActivity.this)
						+ "&sign="
						+ MD5Util.getMd5(stringBuilder.toString())
						+ "&key=apple";
			} else {
				// Appending "" changes nothing, so the signature input matches the logged-in
				// branch while the userid parameter is sent empty.
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder
						.append(SharedPreferencesUtil.getUserId(this))
						.append("")
						.append("apple")
						.append("YOUR_SIGN_SECRET");
				linkUrl = getString(R.string.webUrl, host)
						+ linkUrl
						+ "&utm_source=app&userid=&sign="
						+ MD5Util.getMd5(stringBuilder.toString()) + "&key="
						+ "apple";
			}
		}else{
			// Links on other hosts load exactly as passed in.
			linkUrl=this.getIntent().getStringExtra("linkUrl");
		}
		// 重新加载
		webview.loadUrl(linkUrl);
		super.onResume();
	}

	/**
	 * Does nothing for an empty id or when offline. On HTTP 200 with result "0" it opens
	 * NewFilmInfoActivity with type "h" for sourceclass "0" and "f" for "1"; any other sourceclass
	 * opens nothing.
	 */
	static void getFilmDetail(final Activity activity, String filmId) {
		if (!TextUtils.isEmpty(filmId) && DeviceInfo.isNetAvailable(activity)) {
			MainApplication.getRequestUtil().filmDetail(activity, filmId,
					new FastJsonTextHttpRespons<FilmInfo>(FilmInfo.class) {
						@Override
						public void onSuccess(int responseCode,
								FilmInfo filmInfo) {
							if (HttpURLConnection.HTTP_OK == responseCode && filmInfo != null) {
								if ("0".equals(filmInfo.getResult())) {
									Intent intent = new Intent(
											activity,
											NewFilmInfoActivity.class);
									intent.putExtra("data", filmInfo);
									intent.putExtra("fromwap", true);
									intent.putExtra("fromClass",
											"AdvertWebViewActivity");
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									String sourceclass = StringUtil
											.formatString(filmInfo
													.getSourceclass());
									if (sourceclass.equals("0")) {
										intent.putExtra("type", "h");
										activity.startActivity(intent);
									} else if (sourceclass.equals("1")) {
										intent.putExtra("type", "f");
										activity.startActivity(intent);
									}
								}
							}
						}

						// A failed request gives the user no feedback.
						@Override
						public void onFailure(int responseCode, Throwable throwable) {
						}
					});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back steps through the page history first; only with no history does the base class
		// handle the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeProgressbar();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_reload:
			reloadView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
			webview.loadUrl(linkUrl);
			break;
		case R.id.ll_back:
			finishActivity();
			break;
		case R.id.iv_share_or_go:
			showShareDialog(isRedPackage);
			break;
		case R.id.wx_image:
			// A red-packet WeChat share uses the page's share title and description in place of
			// the page title and share word.
			if (isRedPackage) {
				content = descContent;
				title = shareTitle;
			}
			isLogin = false;
			share(0);
			break;
		case R.id.pyq_image:
			if (isRedPackage) {
				content = descContent;
				// The moments share joins title and description into one title, e.g. "Grab" and "
				// now" give "Grab now".
				title = shareTitle + descContent;
			}
			share(1);
			break;
		case R.id.xl_image:
			// The dialog buttons map to platform codes 0 to 4 in this order, and ShareUtil
			// receives the code unchanged.
			share(2);
			break;
		case R.id.qq_image:
			share(3);
			break;
		case R.id.zone_image:
			share(4);
			break;
		case R.id.cancel_Tv:
			closedDialog(shareDialog);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 110 matches the request code used by WapLogin.login.
		if (requestCode == 110 && resultCode == RESULT_OK) {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * 调用分享方法
	 */
	public class JavaScriptShare {
		@JavascriptInterface
		public void pushViewControllerviewDictionary(String viewCtrl,
				String strflag) {
			// An empty viewCtrl is ignored and no red-packet state changes.
			if (TextUtils.isEmpty(viewCtrl)) {
			} else {
				isRedPackage = true;
				try {
					// A bad payload or a non-string value aborts parsing in the catch, keeping the
					// fields set so far while isRedPackage is already true.
					JSONObject jb = (JSONObject) JSONObject.parse(strflag);
					send_money = (String) jb.get("sendMoney");
					moneyid = (String) jb.get("moneyId");
					userName = (String) jb.get("userName");
					url = (String) jb.get("url");
					alias = (String) jb.get("alias");
					shareTitle = (String) jb.get("shareTitle");
					descContent = (String) jb.get("descContent");
					// e.g. url "u" gives "u?sendMoney=3&moneyId=7&userName=n&alias=a"; the values
					// are joined without URL encoding.
					wapUrl = url + "?sendMoney=" + send_money + "&moneyId="
							+ moneyid + "&userName=" + userName + "&alias="
							+ alias;
					// "share" stores the data and opens the dialog at once, "shareLoad" only
					// stores it, and any other value shares the bare url.
					if ("share".equals(viewCtrl)) {
						shareFirstPage = false;
						// Bridge calls come on the web view's own thread; the dialog is made on the main one.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showShareDialog(true);
							}
						});
					} else if ("shareLoad".equals(viewCtrl)) {
						shareFirstPage = false;
					} else {
						shareFirstPage = true;
						wapUrl = url;
					}
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * 获取城市参数
	 */
	public class JavaScriptCityInfo {
		@JavascriptInterface
		public String cityInfo() {
			// Returns the stored city, MAC address, user id and last location as one JSON string
			// for the page.
			String cityName = SharedPreferencesUtil.getSelectedCity(AdvertWebViewActivity.this);
			String cityCode = SharedPreferencesUtil.getSelectedCityCode(AdvertWebViewActivity.this);
			String mac = SharedPreferencesUtil.getMacAddress(AdvertWebViewActivity.this);
			double locationLatitude = SharedPreferencesUtil.getLocationLatitude(AdvertWebViewActivity.this);
			double locationLongitude = SharedPreferencesUtil.getLocationLongitude(AdvertWebViewActivity.this);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("cityCode", cityCode);
			jsonObject.put("cityName", cityName);
			jsonObject.put("mac", mac);
			jsonObject.put("userid", SharedPreferencesUtil.getUserId(AdvertWebViewActivity.this));
			jsonObject.put("locationLatitude", locationLatitude);
			jsonObject.put("locationLongitude", locationLongitude);
			return jsonObject.toJSONString();
		}
	}

	public class JavaScriptObject {
		@JavascriptInterface
		public void pushViewController(String viewCtrl, String strflag) {
			if (TextUtils.isEmpty(viewCtrl)) {
			} else {
				// Unlike WapLogin this asks for no result, so the page comes back through
				// onResume's reload rather than the handler.
				if ("SSMapViewCtrl".equals(viewCtrl) && "1".equals(strflag)) {
					startActivity(new Intent(AdvertWebViewActivity.this,
							LoginActivity.class));
				} else if ("filmjump".equals(viewCtrl)) {
					// Here the second argument is the film id itself, with no "#" parsing.
					getFilmDetail(AdvertWebViewActivity.this, strflag);
				}
			}
		}
	}

	/**
	 * 下载链接交给外部应用打开
	 */
	class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			// Downloads are not handled in the WebView; the URL goes to whichever app handles
			// ACTION_VIEW.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	class GetMessage {
		@JavascriptInterface
		public String getMessage() {
			// The sign is the MD5 of the prefixed device id. The JSON is built by hand with no
			// escaping, so a quote in a user name would break it.
			String deviceId = "spiderMobie" + DeviceInfo.getDeviceId(AdvertWebViewActivity.this);
			String md5Str = MD5Util.getMd5(deviceId);
			String userId = SharedPreferencesUtil.getUserId(AdvertWebViewActivity.this);
			String userName = SharedPreferencesUtil.getUserName(AdvertWebViewActivity.this);
			return "{\"idfa\":\"" + deviceId + "\",\"sign\":\"" + md5Str + "\",\"userId\":\"" + userId + "\"," + "\"userName\":\"" + userName + "\"}";

		}

	}

	class WapLogin {
		@JavascriptInterface
		public void login(String url) {
			// Stored before login starts, because the handler reads it when the result arrives.
			uniteUrl = url;
			Intent intent = new Intent(AdvertWebViewActivity.this,
					LoginActivity.class);
			startActivityForResult(intent, 110);
		}
	}

	/**
	 * 网页的Chrome客户端，供子类处理页面标题等；弹框与缓存同MyWebChromeClient
	 */
	public class ChromeClient extends MyWebChromeClient {
	}

	/**
	 * Chrome client bound to the enclosing activity; the qualified super call ties the inner parent
	 * class to it.
	 */
	static class TitleChromeClient extends AdvertWebViewActivity.ChromeClient {
		final AdvertWebViewActivity activity;

		TitleChromeClient(AdvertWebViewActivity advertWebViewActivity) {
			advertWebViewActivity.super();
			this.activity = advertWebViewActivity;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (!title.contains("clientLogin")) {
			}
		}
	}

	class MyWebChromeClient extends WebChromeClient {

		/**
		 * The alert cannot be cancelled, so OK is the only way out and result.confirm() is always
		 * called; returning true tells the WebView the alert was handled.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					AdvertWebViewActivity.this);
			builder.setTitle(getResources().getString(R.string.app_name));
			builder.setMessage(message);
			builder.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					});
			builder.setCancelable(false);
			builder.create();
			builder.show();
			return true;
		}

		@Override
		public void onReachedMaxAppCacheSize(long spaceNeeded,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the space requested, e.g. 3 MB needed gives a 6 MB quota.
			quotaUpdater.updateQuota(spaceNeeded * 2);// 设置2倍容量
		}
	}

	/**
	 * 分享微信等相关
	 */
	private void share(int platForm) {
		// An empty picture becomes the app logo's resource id as a string. A non-empty picture is
		// replaced by the red-packet image in red-packet mode, while an empty one stays the logo.
		if (StringUtil.isEmpty(picUrl)) {
			picUrl = String.valueOf(R.drawable.applogo);
		}else{
			if(isRedPackage){
				picUrl = String.valueOf(R.drawable.red_package);
			}
		}
		// Offline, only a toast is shown and nothing is shared.
		if (DeviceInfo.isNetAvailable(this)) {
			ShareUtil.getInstance().share(this, platForm, title, content,
					picUrl, wapUrl);
		} else {
			ToastUtil.showToast(this, R.string.no_net, 1);
		}
	}

	/**
	 * 显示分享对话框，红包分享时只保留微信和朋友圈
	 */
	private void showShareDialog(boolean isRedPackage) {
		// Each call builds a new dialog and overwrites the field, so cancel dismisses only the
		// latest one.
		shareDialog = new Dialog(AdvertWebViewActivity.this, R.style.dialog); // 控制Dialog大小的样式
		shareDialog.setCanceledOnTouchOutside(false);
		shareDialog.setContentView(R.layout.share_popupwindow);
		shareDialog.findViewById(R.id.cancel_Tv).setOnClickListener(this);
		shareDialog.findViewById(R.id.wx_image).setOnClickListener(this);
		shareDialog.findViewById(R.id.pyq_image).setOnClickListener(this);
		shareDialog.findViewById(R.id.xl_image).setOnClickListener(this);
		shareDialog.findViewById(R.id.qq_image).setOnClickListener(this);
		shareDialog.findViewById(R.id.zone_image).setOnClickListener(this);
		// Red-packet shares keep only the WeChat and moments buttons.
		if (isRedPackage) {
			shareDialog.findViewById(R.id.xl_image).setVisibility(View.GONE);
			shareDialog.findViewById(R.id.qq_image).setVisibility(View.GONE);
			shareDialog.findViewById(R.id.zone_image).setVisibility(View.GONE);
		}
		Window dialogWindow = shareDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		int width = DeviceInfo.getScreentWidth(this);
		// Sets the dialog window to the full screen width and docks it at the bottom.
		lp.width = width;
		dialogWindow.setAttributes(lp);
		shareDialog.show();
	}
	
	@Override
	public void onBackPressed() {
		// Reached only when onKeyDown passes the back key to the base class, which happens when
		// the page has no history.
		finishActivity();
		super.onBackPressed();
	}

	/**
	 * 退出广告页方法
	 */
	private void finishActivity() {
		// Pages opened from a wap link leave through the base class. Otherwise the main activity
		// is started first if it is not running, so finishing does not leave the task empty.
		if (fromwap) {
			wapFinishActivity(this,true);
		} else {
			if (!DeviceInfo.haveMainActivity(this)) {
				Intent iMainActivity = new Intent(this, MainActivity.class);
				startActivity(iMainActivity);
			}
			finish();
		}
	}

	/**
	 * 关闭窗口
	 */
	private void closedDialog(Dialog dialog) {
		// The share dialog field is null until showShareDialog runs once.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public String getPage() {
		// Reports TAG as this screen's page name.
		return TAG;
	}

	// 清除所有 cookie
	private void removeAllCookie() {
		// Clears session and persistent cookies but keeps cookie acceptance on, so the page can
		// set new ones; sync pushes the removal to storage.
		CookieSyncManager cookieSyncManager = CookieSyncManager
				.createInstance(webview.getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		cookieManager.removeAllCookie();
		cookieSyncManager.sync();
	}
}
