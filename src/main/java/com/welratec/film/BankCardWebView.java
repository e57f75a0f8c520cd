/*
 * An activity that shows a bank-card offer web page in a WebView, lets the page call native code
 * through several JavaScript bridges, and shares the current page. onCreate sets the header from
 * intent extras and then calls initPage, which configures the WebView, registers the bridges and
 * clients, builds the start URL and loads it. onResume rebuilds the URL from the raw link and
 * loads it again. WebViewClient callbacks keep shareUrl, title, content and the share button in
 * step with each page. A page login call starts LoginActivity with request code 110, and its
 * result reaches the handler as message 1, which loads the page's path with the user id and sign
 * added.
 */
package com.welratec.film;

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
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.sqlite.VersionInfoService;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;
import com.welratec.lib.share.ShareUtil;

/**
 * @description: 显示银行卡webview
 */
public class BankCardWebView extends BaseActivity {

    /**
     * Name this page reports through getPage.
     */
    public static final String TAG = "BankCardWebView";

    /**
     * Assigned in initPage, so it is null until onCreate has reached that call.
     */
    public WebView webview;
    private LinearLayout layout;
    private Dialog shareDialog;
    /**
     * reloadView is shown when a load fails and reloads linkUrl when clicked; progressView is
     * hidden when any page finishes.
     */
    private View reloadView, progressView;
    /**
     * Either the ActivityDetail picture or the "titlepath" extra; share() may replace it with a
     * drawable id written as text.
     */
    private String picUrl = "";
    private String title;
    /**
     * Share text; bank pages and red-packet sharing overwrite it, and share() sends whatever it
     * holds at click time.
     */
    private String content = "";
    private TextView mTextViewTitle;
    /**
     * URL most recently built for loading; the reload view reloads exactly this value.
     */
    private String linkUrl = "";
    /**
     * Path passed by the page's WapLogin.login call; the handler appends the signed query to it
     * after login returns.
     */
    private String uniteUrl = "";
    /**
     * The default here is replaced in onCreate, where a missing extra gives false.
     */
    private boolean fromwap = true;
    /**
     * Authority of the raw intent link, port included, used as the argument of the webUrl and
     * bankUrl format strings.
     */
    private String host;
    private String moneyid;
    private String alias;
    private String wapUrl = "";
    private String url;
    private String shareTitle;
    private String descContent;
    private String send_money;
    private String userName;
    private boolean shareFirstPage;
    /**
     * Raw intent link kept unchanged, so each rebuild starts from it rather than adding parameters
     * to an already built URL.
     */
    private String urlLink = "";
    private boolean login;
    /**
     * Set to true only by the red-packet bridge and never reset here; once set, it shortens the
     * share list and changes share text and picture.
     */
    private boolean isRedPackage;
    /**
     * Current page URL, updated by the WebViewClient and sent as the link of every share.
     */
    private String shareUrl = "";
    /**
     * Built while the activity is constructed on the main thread, so its messages are handled on
     * the main looper, where loadUrl may be called.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String userId = SharedPreferencesUtil.getUserId(BankCardWebView.this);
                    StringBuilder stringBuilder = new StringBuilder();
                    // The sign is the MD5 of the user id followed by the two fixed literals, e.g.
                    // id "42" hashes "42appleSIGN_SECRET"; initPage and onResume use the same
                    // recipe.
                    stringBuilder.append(userId).append("apple").append("SIGN_SECRET");
                    // uniteUrl is placed after the formatted host prefix and the parameters start
                    // with "&", so the path the page passes is expected to already carry a query.
                    linkUrl = getString(R.string.webUrl, host)
                            + uniteUrl + "&utm_source=app&userid="
                            + SharedPreferencesUtil.getUserId(BankCardWebView.this) + "&sign=" + MD5Util.getMd5(stringBuilder.toString()) + "&key=apple";
                    webview.loadUrl(linkUrl);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_card_web_view);
        // Optional; when present it supplies the picture, the title and the default share text.
        ActivityDetail activityDetail = (ActivityDetail) getIntent().getSerializableExtra("addata");
        fromwap = getIntent().getBooleanExtra("fromwap", false);
        layout = (LinearLayout) findViewById(R.id.ll_go_home);
        layout.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        TextView title_textView = (TextView) findViewById(R.id.tv_title);
        if (activityDetail != null) {
            picUrl = activityDetail.getPicture();
            title = activityDetail.getTitle();
            // Default share text, used until a bank page or a red-packet call replaces it.
            content = getShareWord(BankCardWebView.this);
            if (TextUtils.isEmpty(title)) {
                title_textView.setText(getString(R.string.ad_content_title));
            } else {
                title_textView.setText(StringUtil.formatString(title));
            }
        } else {
            picUrl = getIntent().getStringExtra("titlepath");
            // title has not been assigned on this branch, so the fixed heading is what appears.
            if (TextUtils.isEmpty(title))
                title_textView.setText("银行专属优惠");
            else {
                title_textView.setText(StringUtil.formatString(title));
            }
        }

        layout.setVisibility(View.VISIBLE);
        // The share button starts hidden; only a finished load of a bank_jian or bank_pu page
        // shows it.
        findViewById(R.id.iv_share_or_go).setVisibility(View.GONE);
        findViewById(R.id.iv_share_or_go).setBackgroundResource(R.drawable.navbar_btn_share);
        findViewById(R.id.iv_share_or_go).setOnClickListener(this);
        // Must follow setContentView, because initPage looks up the web view and the reload and
        // progress views.
        initPage();
    }

    /**
     * 获取分享的语句
     * @param context
     * @return
     */
    private String getShareWord(Context context) {
        // A configured word wins; an empty or missing one falls back to the bundled default text.
        String content = VersionInfoService.getInstance(context).getWord("shareWord");
        if (TextUtils.isEmpty(content)) {
            content = StringUtil.formatString(context.getResources().getString(R.string.share_words_default));
        }
        return content;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code WapLogin uses, so only a successful login started by the page
        // triggers the reload.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            // Posts the reload to the handler's queue instead of running it inside this callback.
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reload:
                reloadView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                webview.loadUrl(linkUrl);
                break;
            case R.id.ll_back:
                // Walks back through the web history first and closes the page only when there is
                // none.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finishActivity();
                }
                break;
            case R.id.iv_share_or_go:
                showShareDialog(isRedPackage);
                break;
            case R.id.wx_image:
                // WeChat chat sharing of a red packet uses the page's title and description as
                // they are.
                if (isRedPackage) {
                    content = descContent;
                    title = shareTitle;
                }
                isLogin = false;
                share(0);
                break;
            case R.id.pyq_image:
                // Moments sharing joins title and description, e.g. "Gift" and " for you" become
                // "Gift for you".
                if (isRedPackage) {
                    content = descContent;
                    title = shareTitle + descContent;
                }
                share(1);
                break;
            // The numbers 0 to 4 follow the clicked icon and are passed to ShareUtil as the
            // target.
            case R.id.xl_image:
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

    /**
     * 分享
     * @param action
     */
    private void share(int action) {
        // The order matters: an empty picture always becomes the app logo id, even for a red
        // packet, while a non-empty picture is replaced by the red-packet id only when
        // isRedPackage is set.
        if (StringUtil.isEmpty(picUrl)) {
            picUrl = String.valueOf(R.drawable.applogo);
        } else if (isRedPackage) {
            picUrl = String.valueOf(R.drawable.red_package);
        }
        // With no network, a toast is shown for 2000 ms and nothing is shared.
        if (DeviceInfo.isNetAvailable(this)) {
            ShareUtil.getInstance().share(this, action, title, content, picUrl, shareUrl);
        } else {
            ToastUtil.showToast(this, R.string.no_net, 2000);
        }

    }

    /**
     * 关闭当前页面
     */
    private void finishActivity() {
        // A page opened from wap closes through the base helper; otherwise MainActivity is started
        // first when DeviceInfo reports none, so finishing does not leave the app without it.
        if (fromwap) {
            wapFinishActivity(this, true);
        } else {
            if (!DeviceInfo.haveMainActivity(this)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    /**
     * 初始化网页设置
     */
    private void initPage() {
        reloadView = findViewById(R.id.ll_reload);
        progressView = findViewById(R.id.view);
        webview = (WebView) findViewById(R.id.webview);
        // Scripts must run because the page talks to the bridges registered below.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setFocusable(true);
        // 设置支持缩放
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);

        // setting the dynamic layout
        webview.getSettings().setUseWideViewPort(true);//只支持viewport标签的属性
        // Together with the wide viewport, this fits the page's layout width to the screen.
        webview.getSettings().setLoadWithOverviewMode(true);

        // Names the page's scripts use: WapLogin, GetMessage, nativeLogin, native, cityInfo and
        // setTitle.
        webview.addJavascriptInterface(new WapLogin(), "WapLogin");
        webview.addJavascriptInterface(new GetMessage(), "GetMessage");
        webview.addJavascriptInterface(new JavaScriptObject(), "nativeLogin");
        webview.addJavascriptInterface(new JavaScriptShare(), "native");
        // loading cityinfo.
        webview.addJavascriptInterface(new JavaScriptCityInfo(), "cityInfo");
        webview.addJavascriptInterface(new JavaScriptDynamicTitle(), "setTitle");

        webview.setWebChromeClient(new MyWebChromeClient());

        webview.setDownloadListener(new MyWebViewDownLoadListener());
        //启用DOM存储
        webview.getSettings().setDomStorageEnabled(true);
        // enable the file.
        webview.getSettings().setAllowFileAccess(true);
        // 开启cache接口
        webview.getSettings().setAppCacheEnabled(true);
        // 5 MiB, that is 5,242,880 bytes; onReachedMaxAppCacheSize may raise it later.
        webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 5);

        // App-private directory named "cache" that holds the web app cache.
        String appCacachePath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webview.getSettings().setAppCachePath(appCacachePath);

        String agentUa = webview.getSettings().getUserAgentString();
        // Adds "/SpiderTicket/" and the app version from DeviceInfo to the default agent, so pages
        // can tell they run inside the app.
        webview.getSettings().setUserAgentString(agentUa + "/SpiderTicket/" + DeviceInfo.getVersion(this.getApplicationContext()));
        // Cookie removal runs on its own thread, so its order relative to the first load at the
        // end of this method is not fixed.
        new Thread(new Runnable() {
            @Override
            public void run() {
               removeAllCookie();
            }
        }).start();
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The first page loads directly and passes no shouldOverrideUrlLoading, so what a page
                // shares is set here too.
                shareUrl = url;
                // The check is a substring test on the full URL; the same two markers and texts
                // appear in shouldOverrideUrlLoading, and both places must change together.
                if(url.contains("bank_jian")){//银行卡专项购票  建行
                    findViewById(R.id.iv_share_or_go).setVisibility(View.VISIBLE);
                    content = getString(R.string.share_jian_content);
                    title = getString(R.string.share_jian_title);
                }else if (url.contains("bank_pu")){//浦发
                    findViewById(R.id.iv_share_or_go).setVisibility(View.VISIBLE);
                    content = getString(R.string.share_pu_content);
                    title = getString(R.string.share_pu_title);
                }else{
                    findViewById(R.id.iv_share_or_go).setVisibility(View.GONE);
                }
                // The web view is made visible again here, because onReceivedError may have hidden
                // it.
                progressView.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                closeProgressbar();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Share state is updated before navigating, so a share started during the load
                // already uses the new URL and text.
                shareUrl = url;
                if(url.contains("bank_jian")){//银行卡专项购票
                    findViewById(R.id.iv_share_or_go).setVisibility(View.VISIBLE);
                    content = getString(R.string.share_jian_content);
                    title = getString(R.string.share_jian_title);
                }else if(url.contains("bank_pu")){//浦发
                    findViewById(R.id.iv_share_or_go).setVisibility(View.VISIBLE);
                    content = getString(R.string.share_pu_content);
                    title = getString(R.string.share_pu_title);
                }else{
                    findViewById(R.id.iv_share_or_go).setVisibility(View.GONE);
                }
                showProgressbar();
                // The default result lets the WebView load the URL itself instead of handing it
                // elsewhere.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressbar();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                closeProgressbar();
                reloadView.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
            }
        });
        // Started without a link (start(Context)), the page is empty rather than null.
        linkUrl = StringUtil.formatString(getIntent().getStringExtra("linkUrl"));

        // wapUrl and urlLink both start as the raw link; urlLink is what onResume rebuilds from.
        wapUrl = linkUrl;
        urlLink = linkUrl;
        // 判断链接的域名
        host = Uri.parse(linkUrl).getAuthority(); // 主机带端口
        reloadView.setOnClickListener(this);
        linkUrl = urlLink;
        // Only links containing one of these substrings get the signed parameters; any other link
        // is loaded as given.
        if (linkUrl.contains("m.alpha.example") || linkUrl.contains("m.beta.example")
                || linkUrl.contains("m.gamma.example") || linkUrl.contains("m.delta.example")
                || linkUrl.contains("mtest.beta.example")) {
            // A logged-in user adds user id, joinclient, sign, key, selected city and user name
            // after the link.
            if (SharedPreferencesUtil.isLogin(BankCardWebView.this)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(SharedPreferencesUtil.getUserId(BankCardWebView.this)).append("apple").append("SIGN_SECRET");
                linkUrl = getString(R.string.webUrl, host)
                        + linkUrl + "&utm_source=app&userid="
                        + SharedPreferencesUtil.getUserId(BankCardWebView.this) + "&joinclient=wap_pu" + "&sign=" + MD5Util.getMd5(stringBuilder.toString()) + "&key=apple"
                        + "&cityName=" + SharedPreferencesUtil.getSelectedCity(BankCardWebView.this)
                        + "&userName=" + SharedPreferencesUtil.getUserName(BankCardWebView.this);
            } else {
                // When logged out, userid is left empty, while the sign still hashes whatever
                // getUserId returns.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(SharedPreferencesUtil.getUserId(BankCardWebView.this)).append("apple").append("SIGN_SECRET");
                linkUrl = getString(R.string.webUrl, host)
                        + linkUrl + "&utm_source=app&userid="
                        + "&sign=" + MD5Util.getMd5(stringBuilder.toString()) + "&key=apple";
            }
        } else {
            linkUrl = StringUtil.formatString(getIntent().getStringExtra("linkUrl"));
        }
        webview.loadUrl(linkUrl);
    }

    /**
     * 分享的dialog
     * @param share
     */
    private void showShareDialog(boolean share) {
        // A new dialog is built on every call; shareDialog keeps the latest one so the cancel
        // button can dismiss it.
        shareDialog = new Dialog(this, R.style.dialog);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setContentView(R.layout.share_popupwindow);
        shareDialog.findViewById(R.id.cancel_Tv).setOnClickListener(this);
        shareDialog.findViewById(R.id.wx_image).setOnClickListener(this);
        shareDialog.findViewById(R.id.pyq_image).setOnClickListener(this);
        shareDialog.findViewById(R.id.xl_image).setOnClickListener(this);
        shareDialog.findViewById(R.id.qq_image).setOnClickListener(this);
        shareDialog.findViewById(R.id.zone_image).setOnClickListener(this);
        // For a red packet only the WeChat and moments targets remain.
        if (share) {
            shareDialog.findViewById(R.id.xl_image).setVisibility(View.GONE);
            shareDialog.findViewById(R.id.qq_image).setVisibility(View.GONE);
            shareDialog.findViewById(R.id.zone_image).setVisibility(View.GONE);
        }
        Window dialogWindow = shareDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchored at the bottom and stretched to the full screen width.
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        int width = DeviceInfo.getScreentWidth(this);
        lp.width = width;
        dialogWindow.setAttributes(lp);
        shareDialog.show();
    }

    @Override
    protected void onResume() {
        // Rebuilt from the raw link on each resume, so parameters are never appended twice; the
        // last substring here also matches "mtest.beta.example".
        linkUrl = urlLink;
        if (linkUrl.contains("m.alpha.example") || linkUrl.contains("m.beta.example")
                || linkUrl.contains("m.gamma.example") || linkUrl.contains("m.delta.example")
                || linkUrl.contains("test.beta.example")) {
            if (SharedPreferencesUtil.isLogin(BankCardWebView.this)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(SharedPreferencesUtil.getUserId(BankCardWebView.this)).append("apple").append("SIGN_SECRET");
                // In this branch, the logged-in URL is built on the bankUrl format, not webUrl.
                linkUrl = getString(R.string.bankUrl, host)
                        + linkUrl + "&utm_source=app&userid="
                        + SharedPreferencesUtil.getUserId(BankCardWebView.this) + "&joinclient=wap_pu" + "&sign=" + MD5Util.getMd5(stringBuilder.toString()) + "&key=apple"
                        + "&cityName=" + SharedPreferencesUtil.getSelectedCity(BankCardWebView.this)
                        + "&userName=" + SharedPreferencesUtil.getUserName(BankCardWebView.this);
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(SharedPreferencesUtil.getUserId(BankCardWebView.this)).append("apple").append("SIGN_SECRET");
                linkUrl = getString(R.string.webUrl, host)
                        + linkUrl + "&utm_source=app&userid="
                        + "&sign=" + MD5Util.getMd5(stringBuilder.toString()) + "&key=apple";
            }
        }
        // Runs on every resume, including the first one right after onCreate and the return from
        // login or from a share app, so the page reloads each time.
        webview.loadUrl(linkUrl);
        SpiderLogger.getLogger().d("url", linkUrl);
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts like the header back button, and returning true consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finishActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeProgressbar();
    }

    @Override
    public String getPage() {
        return TAG;
    }

    /**
     * 启动当前页面
     * @param context
     */
    public static void start(Context context) {
        // Starts the page without a "linkUrl" extra.
        context.startActivity(new Intent(context, BankCardWebView.class));
    }

    class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
            // Downloads are passed to another app as a view intent instead of being saved by the
            // WebView.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page's own title replaces the header text set in onCreate.
            TextView title_textView = (TextView) findViewById(R.id.tv_title);
            title_textView.setText(title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BankCardWebView.this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });

            builder.setCancelable(false);
            builder.create();
            builder.show();
            // Returning true tells the WebView that the alert was handled here.
            return true;
        }

        @Override
        public void onReachedMaxAppCacheSize(
                long spaceNeeded,
                long totalUsedQuota,
                WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the requested space, e.g. 1 MB needed becomes a 2 MB quota.
            quotaUpdater.updateQuota(2 * spaceNeeded);
        }
    }

    class GetMessage {
        @JavascriptInterface
        public String getMessage() {
            // The device value gets a fixed prefix, and the sign is the MD5 of that prefixed
            // value.
            String idfa = "spiderMobie" + DeviceInfo.getDeviceId(BankCardWebView.this);
            String sign = MD5Util.getMd5(idfa);
            String userId = SharedPreferencesUtil.getUserId(BankCardWebView.this);
            String userName = SharedPreferencesUtil.getUserName(BankCardWebView.this);
            // The reply is built by hand as a JSON object string with the keys idfa, sign, userId
            // and userName.
            return "{\"idfa\":\"" + idfa + "\",\"sign\":\"" + sign + "\",\"userId\":\"" + userId + "\",\"userName\":\"" + userName + "\"}";
        }
    }

    class WapLogin {
        @JavascriptInterface
        public void login(String test) {
            // The page's path is stored before login starts, because the handler reads it only
            // after the 110 result returns.
            uniteUrl = test;
            Intent intent = new Intent(BankCardWebView.this, LoginActivity.class);
            startActivityForResult(intent, 110);
        }
    }

    public class JavaScriptObject {
        @JavascriptInterface
        public void pushViewController(String viewCtrl, String strflag) {
            // Only the "SSMapViewCtrl" request with flag "1" opens login, and it is started
            // without a request code, so it does not trigger the handler reload.
            if (!TextUtils.isEmpty(viewCtrl) && "SSMapViewCtrl".equals(viewCtrl)) {
                if ("1".equals(strflag)) {// 一键登录的标识
                    startActivity(new Intent(BankCardWebView.this, LoginActivity.class));
                }
            }
        }
    }

    public class JavaScriptDynamicTitle {
        @JavascriptInterface
        public void setTitle(final String title) {
            // The header view may only be changed on the main thread, so the update is posted
            // there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView title_textView = (TextView) findViewById(R.id.tv_title);
                    title_textView.setText(StringUtil.formatString(title));
                }
            });
        }
    }

    public class JavaScriptCityInfo {
        @JavascriptInterface
        public String cityInfo() {
            String proName = SharedPreferencesUtil.getLocationProvince(BankCardWebView.this);
            String cityName = SharedPreferencesUtil.getSelectedCity(BankCardWebView.this);
            String cityCode = SharedPreferencesUtil.getSelectedCityCode(BankCardWebView.this);
            String mac = SharedPreferencesUtil.getMacAddress(BankCardWebView.this);
            double locationLatitude = SharedPreferencesUtil.getLocationLatitude(BankCardWebView.this);
            double locationLongitude = SharedPreferencesUtil.getLocationLongitude(BankCardWebView.this);
            // fastjson object with six keys; latitude and longitude go in as numbers, the rest as
            // strings.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cityCode", cityCode);
            jsonObject.put("cityName", cityName);
            jsonObject.put("mac", mac);
            jsonObject.put("locationLatitude", locationLatitude);
            jsonObject.put("locationLongitude", locationLongitude);
            jsonObject.put("provinceName", proName);
            return jsonObject.toJSONString();
        }
    }

    public class JavaScriptShare {
        @JavascriptInterface
        public void pushViewControllerviewDictionary(String viewCtrl, String strflag) {
            // Any non-empty viewCtrl marks the page as a red packet before the JSON is parsed.
            if (!TextUtils.isEmpty(viewCtrl)) {
                isRedPackage = true;
                try {
                    // A parse failure or a non-string value ends the block in the empty catch, and
                    // the fields assigned before the failure keep their new values.
                    JSONObject jb = (JSONObject) JSONObject.parse(strflag);
                    send_money = (String) jb.get("sendMoney");
                    moneyid = (String) jb.get("moneyId");
                    userName = (String) jb.get("userName");
                    url = (String) jb.get("url");
                    alias = (String) jb.get("alias");
                    shareTitle = (String) jb.get("shareTitle");
                    descContent = (String) jb.get("descContent");
                    // Example: url "u", sendMoney "5", moneyId "9", userName "n", alias "a" give
                    // "u?sendMoney=5&moneyId=9&userName=n&alias=a".
                    wapUrl = url + "?sendMoney=" + send_money + "&moneyId=" + moneyid + "&userName=" + userName + "&alias=" + alias;
                    if ("share".equals(viewCtrl)) {// 点击分享按钮,弹出分享列表
                        shareFirstPage = false;
                        // Bridge calls come on the web view's own thread; the dialog is made on the main one.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showShareDialog(true);
                            }
                        });
                    } else if ("shareLoad".equals(viewCtrl)) {// 分享并加载页面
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
     * 关闭分享的dialog
     * @param dialog
     */
    private void closedDialog(Dialog dialog) {
        // shareDialog is null until the dialog has been shown once.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 带参数启动当前页面
     * @param context
     * @param bankurl
     */
    public static void start(Context context, String bankurl) {
        // The link travels as the "linkUrl" extra that initPage reads.
        Intent intent1 = new Intent(context, BankCardWebView.class);
        intent1.putExtra("linkUrl", bankurl);
        context.startActivity(intent1);
    }

    /**
     *  remove all cookie
     */
    private void removeAllCookie() {
        // A CookieSyncManager instance is created before its sync is called; session cookies and
        // then all cookies are removed, while cookies stay accepted for later loads.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webview.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
    }
}
