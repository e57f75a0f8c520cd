/*
 * Shows a web page in a WebView whose script calls into the app through six bridge objects: to ask
 * for login, read device and city data, share a red package, open a film or close the screen. The
 * start URL comes from the intent's linkUrl extra and is rebuilt on each resume. When it points at
 * one of a fixed set of hosts, it gains a user id and an MD5 sign. A login started with request
 * code 110 that returns RESULT_OK posts message 1, which reloads using the path passed to login.
 * Load callbacks switch between the page, a progress view and a reload view.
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

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.share.ShareUtil;

/**
 * 奖励模版
 */
@SuppressWarnings("SetJavaScriptEnabled")
public class BounsWebActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.view)
    View progressView;
    @Bind(R.id.ll_reload)
    View reloadView;

    /**
     * URL last loaded, which the reload view loads again; onResume and handler message 1 overwrite
     * it.
     */
    private String linkUrl = "";
    /**
     * moneyid through descContent come from the JSON given to the share bridge and make up wapUrl
     * and the share text.
     */
    private String moneyid;
    private String send_money;
    private String userName;
    private String url;
    private String alias;
    private boolean shareFirstPage;
    private boolean isRedPackage;
    private String shareTitle;
    private String descContent;
    private LinearLayout layout;
    private Dialog shareDialog;

    /**
     * Path the page passed to the login bridge; it is appended after the host-based base URL once
     * login returns.
     */
    private String uniteUrl = "";
    /**
     * Authority of the intent URL, host plus any port, used to fill the webUrl string resource.
     */
    private String host;
    /**
     * Link that share sends: first the intent URL, later replaced by the share bridge.
     */
    private String wapUrl = "";
    private boolean login;
    private boolean fromwap;
    /**
     * Untouched copy of the intent URL; onResume rebuilds linkUrl from it so repeated resumes do
     * not stack the added parameters.
     */
    private String urlLink = "";
    /**
     * Built on the main thread with the default constructor, so message 1 is handled there and may
     * touch the WebView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The sign is the MD5 of the user id followed by a fixed text, the same input
                    // onResume hashes. The URL is the webUrl base for host, then the login path,
                    // then source, user id, sign and key parameters.
                    String id = SharedPreferencesUtil.getUserId(BounsWebActivity.this);
                    linkUrl = getString(R.string.webUrl, host) + uniteUrl
                            + "&utm_source=app&userid=" + SharedPreferencesUtil.getUserId(BounsWebActivity.this)+ "&sign=" + MD5Util.getMd5(id + "appleSIGN_SECRET") + "&key=apple";
                    webview.loadUrl(linkUrl);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bouns_web);
        initPage();
    }

    private void initPage() {
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);  //设置WebView属性，能够执行Javascript脚本
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Each load skips the HTTP cache and goes to the network, so a resume fetches the page
        // again.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setFocusable(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);   //将图片调整到适合webview的大小
        webview.getSettings().setLoadWithOverviewMode(true);    // 调整到合适的webview大小
        // Page script reaches each object under the second argument, e.g. WapLogin.login(path) or
        // cityInfo.cityInfo(); only methods marked @JavascriptInterface are exposed.
        webview.addJavascriptInterface(new WapLogin(), "WapLogin");
        webview.addJavascriptInterface(new GetMessage(), "GetMessage");
        webview.addJavascriptInterface(new JavaScriptObject(), "nativeLogin");
        webview.addJavascriptInterface(new JavaScriptShare(), "native");
        webview.addJavascriptInterface(new JavaScriptCityInfo(), "cityInfo");
        webview.addJavascriptInterface(new WapController(), "closeWap");
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setDownloadListener(new MyWebViewDownLoadListener());
        //设置支持H5网页的缓存
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAppCacheEnabled(true);
        // 5 * 1024 * 1024 = 5242880 bytes; MyWebChromeClient doubles the requested quota when a
        // page needs more.
        webview.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webview.getSettings().setAppCachePath(appCachePath);
        //添加UA
        String ua = webview.getSettings().getUserAgentString();
        // Pages see the default agent string followed by a product marker and the app version.
        webview.getSettings().setUserAgentString(ua + "/SpiderTicket/" + DeviceInfo.getVersion(getApplicationContext()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                removeAllCookie();
            }
        }).start();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressView.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                closeProgressbar();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressbar();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed load hides the page behind the reload view; tapping it reloads linkUrl
                // through onClick.
                super.onReceivedError(view, errorCode, description, failingUrl);
                closeProgressbar();
                reloadView.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
            }

        });
        // The linkUrl extra is required: Uri.parse throws on null, and onResume calls contains on
        // it.
        linkUrl = getIntent().getStringExtra("linkUrl");
        wapUrl = linkUrl;
        urlLink = linkUrl;
        Uri uri = Uri.parse(linkUrl);
        host = uri.getAuthority(); // 主机带端口
        reloadView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Start again from the intent URL each time so parameters are added once per resume, not
        // piled up.
        linkUrl = urlLink;
        // Only URLs on this fixed host list get the base prefix, user id and sign; any other URL
        // is loaded as the raw extra.
        if (linkUrl.contains("m.host-a.example") || linkUrl.contains("m.host-b.example") || linkUrl.contains("m.host-c.example") || linkUrl.contains("m.host-d.example") || linkUrl.contains("mtest.host-b.example")) {
            if (SharedPreferencesUtil.isLogin(this)) {
                StringBuilder sbId = new StringBuilder();
                sbId.append(SharedPreferencesUtil.getUserId(this)).append("apple").append("SIGN_SECRET");
                linkUrl = getString(R.string.webUrl, host) + linkUrl + "&utm_source=app&userid=" + SharedPreferencesUtil.getUserId(this) + "&sign=" + MD5Util.getMd5(sbId.toString()) + "&key=apple";
            } else {
                StringBuilder sbId = new StringBuilder();
                sbId.append(SharedPreferencesUtil.getUserId(this)).append("").append("apple").append("SIGN_SECRET");
                // When logged out, the userid parameter is left empty while the sign is computed
                // from the same input as in the logged-in branch.
                linkUrl = getString(R.string.webUrl, host) + linkUrl + "&utm_source=app&userid=" + "&sign=" + MD5Util.getMd5(sbId.toString()) + "&key=apple";
            }
        } else {
            linkUrl = getIntent().getStringExtra("linkUrl");
        }
        // Runs on every resume, including the return from login or from a share app, so the page
        // is reloaded each time.
        webview.loadUrl(linkUrl);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Serves both the reload view and the share dialog buttons; share indexes 0 to 4 follow
        // the button order.
        switch (v.getId()) {
            case R.id.ll_reload:
                reloadView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                webview.loadUrl(linkUrl);
                break;
            case R.id.wx_image:
                share(0);
                break;
            case R.id.pyq_image:
                share(1);
                break;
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
                // shareDialog is set by showShareDialog, which also registers this listener, so it
                // exists whenever this button can be pressed.
                shareDialog.dismiss();
                break;
        }
    }

    /**
     * 分享红包：朋友圈的标题带上描述
     */
    private void share(int platForm) {
        // Platform 1 gets the description appended to the title, e.g. title A and description B
        // send AB; the icon goes as its resource id in decimal text.
        if (DeviceInfo.isNetAvailable(this)) {
            ShareUtil.getInstance().share(this, platForm, platForm == 1 ? shareTitle + descContent : shareTitle,
                    descContent, String.valueOf(R.drawable.red_package), wapUrl);
        } else {
            ToastUtil.showToast(this, R.string.no_net, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the code WapLogin uses. onActivityResult runs before onResume, so onResume's load
        // starts first and the queued message 1 then loads the login-return URL after it.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            handler.sendEmptyMessage(1);
        }
    }

    public class JavaScriptShare {
        @JavascriptInterface
        public void pushViewControllerviewDictionary(String viewCtrl, String strflag) {
            if (!TextUtils.isEmpty(viewCtrl)) {
                isRedPackage = true;
                try {
                    JSONObject jb = (JSONObject) JSONObject.parse(strflag);
                    send_money = (String) jb.get("sendMoney");
                    moneyid = (String) jb.get("moneyId");
                    userName = (String) jb.get("userName");
                    url = (String) jb.get("url");
                    alias = (String) jb.get("alias");
                    shareTitle = (String) jb.get("shareTitle");
                    descContent = (String) jb.get("descContent");
                    // E.g. url u with money id 7 becomes
                    // u?sendMoney=...&moneyId=7&userName=...&alias=..., with values inserted as
                    // given.
                    wapUrl = url + "?sendMoney=" + send_money + "&moneyId=" + moneyid + "&userName=" + userName + "&alias=" + alias;
                    // share also opens the dialog, shareLoad only stores the data, and any other
                    // action makes share send the bare url.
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
     * Builds a new dialog on each call, pinned to the bottom and as wide as the screen; with share
     * true only the first two platforms and cancel stay visible.
     */
    private void showShareDialog(boolean share) {
        shareDialog = new Dialog(this, R.style.dialog);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setContentView(R.layout.share_popupwindow);
        shareDialog.findViewById(R.id.cancel_Tv).setOnClickListener(this);
        shareDialog.findViewById(R.id.wx_image).setOnClickListener(this);
        shareDialog.findViewById(R.id.pyq_image).setOnClickListener(this);
        shareDialog.findViewById(R.id.xl_image).setOnClickListener(this);
        shareDialog.findViewById(R.id.qq_image).setOnClickListener(this);
        shareDialog.findViewById(R.id.zone_image).setOnClickListener(this);
        if (share) {
            shareDialog.findViewById(R.id.xl_image).setVisibility(View.GONE);
            shareDialog.findViewById(R.id.qq_image).setVisibility(View.GONE);
            shareDialog.findViewById(R.id.zone_image).setVisibility(View.GONE);
        }
        Window dialogWindow = shareDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        int width = DeviceInfo.getScreentWidth(this);
        lp.width = width;
        dialogWindow.setAttributes(lp);
        shareDialog.show();
    }

    public class JavaScriptCityInfo {
        @JavascriptInterface
        public String cityInfo() {
            String cityName = SharedPreferencesUtil.getSelectedCity(BounsWebActivity.this);
            String cityCode = SharedPreferencesUtil.getSelectedCityCode(BounsWebActivity.this);
            String imei = SharedPreferencesUtil.getMacAddress(BounsWebActivity.this);
            double la = SharedPreferencesUtil.getLocationLatitude(BounsWebActivity.this);
            double lo = SharedPreferencesUtil.getLocationLongitude(BounsWebActivity.this);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cityCode", cityCode);
            jsonObject.put("cityName", cityName);
            jsonObject.put("mac", imei);
            jsonObject.put("userid", SharedPreferencesUtil.getUserId(BounsWebActivity.this));
            jsonObject.put("locationLatitude", la);
            jsonObject.put("locationLongitude", lo);
            return jsonObject.toJSONString();
        }
    }

    private void removeAllCookie() {
        // The sync manager is created before cookies are removed and synced afterwards, so the
        // removal is written to storage.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webview.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();        //移除
        cookieManager.removeAllCookie();        //移除
        cookieSyncManager.sync();
    }

    class GetMessage {
        @JavascriptInterface
        public String getMessage() {
            // Hand-built JSON: idfa is a fixed prefix plus the device id, sign is its MD5,
            // followed by the user id and name.
            String imei = "spiderMobie" + DeviceInfo.getDeviceId(BounsWebActivity.this);
            String strInfo = MD5Util.getMd5(imei);
            String userId = SharedPreferencesUtil.getUserId(BounsWebActivity.this);
            String userName = SharedPreferencesUtil.getUserName(BounsWebActivity.this);
            return "{\"idfa\":\"" + imei + "\",\"sign\":\"" + strInfo + "\",\"userId\":\"" + userId + "\",\"userName\":\"" + userName + "\"}";
        }
    }

    //登陆
    class WapLogin {
        @JavascriptInterface
        public void login(String url) {
            // Stores the path for the reload that follows a successful login, which comes back
            // through onActivityResult with code 110.
            uniteUrl = url;
            Intent intent = new Intent(BounsWebActivity.this, LoginActivity.class);
            startActivityForResult(intent, 110);
        }
    }

    public class WapController {
        @JavascriptInterface
        public void closeWap() {
            finish();
        }
    }

    public class JavaScriptObject {
        @JavascriptInterface
        public void pushViewController(String viewCtrl, String strflag) {
            // SSMapViewCtrl with flag 1 opens login without a result, so no reload follows;
            // filmjump passes the flag to AdvertWebViewActivity.getFilmDetail; other actions are
            // ignored.
            if (!TextUtils.isEmpty(viewCtrl)) {
                if ("SSMapViewCtrl".equals(viewCtrl) && "1".equals(strflag)) {
                    startActivity(new Intent(BounsWebActivity.this,LoginActivity.class));
                } else if ("filmjump".equals(viewCtrl)){
                    AdvertWebViewActivity.getFilmDetail(BounsWebActivity.this, strflag);
                }
            }
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the page alert natively under the app name; the dialog cannot be cancelled, so
            // only OK confirms the result and lets the script go on, and returning true marks the
            // alert handled.
            AlertDialog.Builder builder = new AlertDialog.Builder(BounsWebActivity.this);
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
            return true;
        }

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the space asked for, e.g. 6 MB when 3 MB are needed.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }
    }

    /**
     * 直接调用系统来实现文件的下载功能
     */
    class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download URL goes to any app that can view it; with no such app, startActivity
            // throws.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    protected String getPage() {
        return null;
    }

}
