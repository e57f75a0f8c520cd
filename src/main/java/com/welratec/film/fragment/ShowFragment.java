/*
 * Hosts a web page inside the main activity and links it to native login and payment. initView
 * makes the status bar transparent, pushes the content down by the bar's height, configures the
 * WebView with two JavaScript bridges and then loads url with user id, signature and token
 * appended. A page calling WapLogin.login saves its parameters and opens LoginActivity; a
 * RESULT_OK for request 110 makes urlHandler reload the page with them. A page calling
 * ToApp.sharePayInfo starts an order request through the presenter, whose 200 response launches
 * the payment control; a success result from it is passed back to the page's payCallback function.
 */
package com.welratec.film.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.LoginActivity;
import com.welratec.film.MainActivity;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.presenter.ShowPresenter;
import com.welratec.film.entity.OrderDataH5;
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.NetworkUtils;
import com.welratec.film.util.SignUtil;
import com.welratec.film.util.StringUtils;
import com.welratec.film.util.ToastUtils;
import com.welratec.lib.log.Logger;
import com.welratec.lib.web.client.BaseWebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.net.HttpURLConnection;

import nucleus.factory.RequiresPresenter;
import retrofit.Response;

@RequiresPresenter(ShowPresenter.class)
public class ShowFragment extends BaseFragment<ShowPresenter> {

    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.head)
    RelativeLayout layoutHead;
    @Bind(R.id.ll_empty)
    LinearLayout layoutEmpty;
    @Bind(R.id.lay_web)
    LinearLayout layoutWeb;

    /**
     * Height in pixels read in initView. It is used as the top margin of both content layouts and
     * is restored on each non-cashier page load.
     */
    private int statusBarHeight;
    /**
     * This is the layoutWeb params object taken in setTopMargin. shouldOverrideUrlLoading changes
     * its margins later, so setTopMargin must run before any navigation.
     */
    private FrameLayout.LayoutParams webLayoutParams;
    private Dialog msgDialog;
    /**
     * The field is static, so one flag is shared by every instance. sharePayInfo clears it and
     * sets it back after 3000 ms.
     */
    private static boolean canSharePay = true;
    /**
     * Host of the default url, captured at the end of initWebView before loadUrlWithParams
     * rewrites url. urlHandler builds the reload address from it.
     */
    private String host;
    private MainActivity mainActivity;
    private LinearLayout topBar;
    private String orderId;
    private String pendingOrder;
    /**
     * Holds the raw string handed over by WapLogin.login. urlHandler appends it unchanged right
     * after the formatted base address, before the fixed query parameters.
     */
    private String urlParams = "";//存储浮层登陆的参数

    @Override
    protected int getLayoutId() {
        return R.layout.show_fragment;
    }

    private View rootView;
    /**
     * The handler is built with the fragment, so message 1 runs on that thread; onActivityResult
     * sends it after login returns. The new address replaces url, so the back control afterwards
     * reloads this logged-in address.
     */
    private Handler urlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String u = AppPrefs.getUserId(getContext());
                    // The signature covers the user id followed by the key name apple and a fixed
                    // constant, the same scheme loadUrlWithParams uses. For example, user id 42
                    // signs the text 42apple followed by that constant.
                    url = getString(R.string.webUrl, host)
                            + urlParams + "&utm_source=app"+ "&userid=" + AppPrefs.getUserId(getContext())
                            + "&username=" + AppPrefs.getUserName(getContext()) + "&sign="
                            + SignUtil.sign(u + "apple" + "YOUR_SIGN_SECRET")
                            + "&key=" + "apple";
                    webview.loadUrl(url);
            }
        }

    };

    @Override
    protected void initView(View view) {
        rootView=view;
        rootView = view;
        mainActivity = (MainActivity) getActivity();
        topBar = (LinearLayout) mainActivity.getTopBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            View decorView = getActivity().getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);

            //设置状态栏颜色
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Order matters. setTopMargin must precede any page navigation, because the WebView client
        // reuses webLayoutParams. initWebView must precede loadUrlWithParams so that host is read
        // from the unmodified default url.
        initTitleBar();
        statusBarHeight = NetworkUtils.getStatusBarHeight(getContext());
        setTopMargin(statusBarHeight);
        initWebView();
        loadUrlWithParams();
    }

    /**
     * 初始化标题部分
     */
    private void initTitleBar() {
        layoutHead.setVisibility(View.GONE);
        tvTitle.setText("演出");
        tvTitleRight.setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Reloads whatever address url holds, the one last built by loadUrlWithParams or urlHandler,
     * instead of going back in history.
     */
    @OnClick({R.id.rl_back})
    void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_back:
                webview.loadUrl(url);
                break;
        }
    }

    /**
     * 动态设置距离
     *
     * @param margin
     */
    private void setTopMargin(int margin) {
        // Both layouts are cast to FrameLayout.LayoutParams, so they must sit directly in a
        // FrameLayout or the cast throws.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutEmpty.getLayoutParams();
        params.setMargins(0, margin, 0, 0);
        layoutEmpty.setLayoutParams(params);

        webLayoutParams = (FrameLayout.LayoutParams) layoutWeb.getLayoutParams();
        webLayoutParams.setMargins(0, margin, 0, 0);
        layoutWeb.setLayoutParams(webLayoutParams);
    }

    String url = "http://m.ticketsite.example/show/home.html";

    /**
     * 处理参数
     */
    private void loadUrlWithParams() {
        StringBuilder sb;
        String mtoken = AppPrefs.getToken(getContext());
        Uri curUrl = Uri.parse(url);
        String urlHost = curUrl.getHost();
        // Only an address on one of the listed domains gets the query string; any other url is
        // loaded unchanged. Logged-in users send their user id, others an empty userid, and both
        // send the token and a signature.
        if (url.contains("m.ticketinfo.example") || url.contains("m.ticketsite.example") || url.contains("m.ticketsnet.example") ||
                url.contains("m.showsite.example") || url.contains("mtest.ticketsite.example")) {
            if (AppPrefs.isLoggedIn(getContext())) {
                sb = new StringBuilder();
                sb.append(AppPrefs.getUserId(getContext())).append("apple").append("YOUR_SIGN_SECRET");
                url = getString(R.string.webUrl, urlHost) + url + "?utm_source=app" + "&userid=" + AppPrefs.getUserId(getContext())
                        + "&sign=" + SignUtil.sign(sb.toString())
                        + "&key=apple&token=" + mtoken + "&utm_source=app&platform=DemoApp";

            } else {
                sb = new StringBuilder();
                sb.append(AppPrefs.getUserId(getContext())).append("").append("apple").append("YOUR_SIGN_SECRET");
                url = getString(R.string.webUrl, urlHost) + url + "?utm_source=app" + "&userid=" + ""
                        + "&sign=" + SignUtil.sign(sb.toString())
                        + "&key=apple&token=" + mtoken + "&utm_source=app&platform=DemoApp";
            }
        }
        webview.loadUrl(url);
    }

    /**
     * 初始化wabview参数
     */
    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setFocusable(true);
        // Exposes two objects to page scripts as ToApp and WapLogin; only their methods marked
        // JavascriptInterface can be called from the page.
        webview.addJavascriptInterface(new JavascriptShareBridge(), "ToApp");
        webview.addJavascriptInterface(new LoginBridge(), "WapLogin");
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // 5242880 bytes is 5 × 1024 × 1024, a 5 MB cap for the application cache kept in the
        // private cache directory below.
        webSettings.setAppCacheMaxSize(5242880L);
        String appCachePath = getActivity().getDir("cache", 0).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);


        webview.setWebChromeClient(new WebChromeClient());

        // Handles only the key-down of Back, and only while the WebView has history. Returning
        // false otherwise leaves Back to the activity, for example on the first page.
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                    webview.goBack();
                    return true;
                }
                return false;
            }
        });//按返回键返回上一页
        webview.setWebViewClient(new BaseWebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean res = true;
                // res starts true, so the WebView never loads an mbspay: address itself. The link
                // is sent to the system as ACTION_VIEW only if a launch intent exists for the
                // named package; otherwise the tap does nothing. isUpdateChecked is set in both
                // cases.
                if (url.startsWith("mbspay:")) {
                    PackageManager packageManager = getContext().getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage("com.chinamworld.main");
                    MainApplication.isUpdateChecked = true;
                    if (intent != null) {
                        final Intent sintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getContext().startActivity(sintent);
                    }
                } else if (url.contains("mcashier") || url.contains("ccbline.html")) {
                    if (layoutHead != null)
                        layoutHead.setVisibility(View.VISIBLE);
                    webLayoutParams.setMargins(0, 0, 0, 0);
                    if (layoutWeb != null)
                        layoutWeb.setLayoutParams(webLayoutParams);
                    res = super.shouldOverrideUrlLoading(view, url);
                } else {
                    if (layoutHead != null)
                        layoutHead.setVisibility(View.GONE);
                    webLayoutParams.setMargins(0, statusBarHeight, 0, 0);
                    if (layoutWeb != null)
                        layoutWeb.setLayoutParams(webLayoutParams);
                    res = super.shouldOverrideUrlLoading(view, url);
                }
                return res;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // The activity's top bar is shown only when the starting page's address contains
            // home.html, and hidden for every other page.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url.contains("home.html")) {
                    topBar.setVisibility(View.VISIBLE);
                } else {
                    topBar.setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        Uri curUrl = Uri.parse(url);
        host = curUrl.getHost();
    }


    /**
     * h5端-->android分享
     */
    private class JavascriptShareBridge {
        /**
         * Called from page script with a JSON string carrying orderId, platformId and payType.
         * orderId is stored on every call, but an order is requested only if none was started in
         * the last 3000 ms. For example, calls at 0 s and 1 s give one request, and a call at 3.5
         * s gives a second.
         */
        @android.webkit.JavascriptInterface
        public void sharePayInfo(String shareOrderInfo) {
            JSONObject json = JSONObject.parseObject(shareOrderInfo);
            orderId = json.getString("orderId");
            if (canSharePay) {
                canSharePay = false;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        canSharePay = true;
                    }
                }, 3000);
                requestPayInfo(orderId, json.getString("platformId"), json.getString("payType"));

            }
        }
    }

    /**
     * H5浮层 ,登陆android端
     */
    private class LoginBridge {
        /**
         * Called from page script. The argument is kept as urlParams, and LoginActivity is opened
         * with request code 110, which onActivityResult checks before reloading.
         */
        @android.webkit.JavascriptInterface
        public void login(String shareOrderInfo) {
            urlParams = shareOrderInfo;
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivityForResult(intent, 110);
        }
    }

    /**
     * 接口回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        String str = "";
        if (data != null) {
            if (data.getExtras() != null) {
                str = data.getExtras().getString("pay_result");
            }
            if (!TextUtils.isEmpty(str)&&str.equalsIgnoreCase("success")) {
                //处理云闪付
                String h5Url = "result_success" + ".html?orderId=" + orderId;
                webview.loadUrl("javascript:payCallback('" + h5Url + "')");
            }
        }
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            urlHandler.sendEmptyMessage(1);
        }

    }

    /**
     * 请求支付
     */
    private void requestPayInfo(String orderId, String platformId, String payType) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            getPresenter().makeOrder(orderId, platformId, payType);
        } else {
            ToastUtils.show(getActivity(), getString(R.string.no_net), 2000);
        }
    }

    /**
     * 支付结果
     *
     * @param s
     */
    public void onOrderResponse(Response<OrderDataH5> s) {
        int responseCode = s.code();
        OrderDataH5 data = s.body();
        handlePayResult(responseCode, data);
    }

    public void onOrderError(Throwable throwable) {
        ToastUtils.show(getActivity(), getString(R.string.orderpay_submit_failed), 2000);


    }

    /**
     * 处理支付信息
     */
    private void handlePayResult(int responseCode, OrderDataH5 data) {
        if (HttpURLConnection.HTTP_OK == responseCode) {
            if (!StringUtils.isEmpty(data.getData())) {
                JSONObject json = JSON.parseObject(data.getData());
                String str = json.getString("tokenCode");
                JSONObject payData = JSON.parseObject(str);
                String pay_XML = payData.getString("tn");
                if (!StringUtils.isEmpty(pay_XML)) {
                    // 调用支付接口,加载支付控件
                    UPPayAssistEx.startPayByJAR(getContext(), PayActivity.class, null, null, pay_XML, "00");
                }
            }
        }

    }

    /**
     * One dialog is created on first use and reused afterwards. Each call resets its content view,
     * so earlier text is replaced. The tip text is set only when tips is not the empty string, and
     * any exception is logged instead of thrown.
     */
    public void showMessageDialog(String tips, String msg) {
        try {
            if (this.msgDialog == null) {
                this.msgDialog = new Dialog(getContext(), R.style.dialog);
            }
            this.msgDialog.setCanceledOnTouchOutside(false);
            this.msgDialog.setContentView(R.layout.msg_dialog);
            TextView tv = (TextView) msgDialog.findViewById(R.id.msg_textview);
            tv.setText(msg);
            if (!"".equals(tips)) {
                TextView t = (TextView) msgDialog.findViewById(R.id.tip_textview);
                t.setText(tips);
            }


            this.msgDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ShowFragment.this.msgDialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            this.msgDialog.show();
        } catch (Exception e) {
            Logger.getInstance().error("BaseActivity", e.toString());
        }
    }

    /**
     * The page-tracking start here is paired with the end call in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShowFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShowFragment");
    }

}
