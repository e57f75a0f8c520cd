/*
 * Runs the Weibo login inside a web page. initWebTitle sets the authorization URL and the platform
 * tag, and onWebStarted watches page loads for the redirect back to the film site. The code from
 * that redirect is exchanged for an access token, which is kept in the static
 * OauthConstant.ACCESS_TOKEN field and used with the returned uid to fetch the Weibo profile. The
 * profile's name, gender and large avatar go into shared preferences before requestLogin(uid)
 * hands off to the inherited login step. Each network request starts only from the success
 * callback of the one before, so the steps run strictly in that order.
 */
package com.welratec.film.activity.oauthweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.share.OauthConstant;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;

/***
 * 第三方登录(新浪微博)
 */
@SuppressLint("SetJavaScriptEnabled")
public class SinaOAuthActivity extends BaseOauthActivity {
    public static final String TAG = "SinaOAuthActivity";
    private Context context = this;
    /**
     * 初始化TitleBar
     */
    @Override
    protected void initWebTitle() {
        mUrl = OauthConstant.SINA_OAUTH;
        mPlatformType = "weibo";

        // The title extra comes from the launching Intent and passes through formatString before
        // it reaches setTitle.
        String title = getIntent().getStringExtra("title");
        title = StringUtil.formatString(title);
        setTitle(title, R.color.eva_unselect, false);
    }

    @Override
    protected boolean onWebStarted(WebView view, String url, Bitmap favicon) {
        try{
            // Only a page load whose URL begins with the site's redirect address is intercepted.
            // Loading stops so the redirect page never renders, and true is returned even when the
            // code parameter is missing.
            if (url.startsWith("http://m.film-site.example/movie_home.html")) {
                view.cancelLongPress();
                view.stopLoading();
                Uri uri = Uri.parse(url);
                String code = uri.getQueryParameter("code");
                // A redirect without a code parameter ends the flow here, with no request and no
                // message.
                if (null != code)
                    requsetAcctoken(code);    //请求access_token
                return true;
            }
        }catch (Exception e){
            // Any exception while parsing the redirect shows the generic failure toast for 2000
            // ms, then falls through to return false.
            ToastUtil.showToast(context, getString(R.string.wx_rz), 2000);
        }
        return false;
    }

    /** 请求access token 成功 */
    private void reqAcctokenSuc(int statusCode, JSONObject json) {
        try {
            // A non-200 status and a null body both show the failure toast. A 200 body whose
            // access_token is empty falls through without any message.
            if (HttpURLConnection.HTTP_OK == statusCode) {

                if(null == json){
                    ToastUtil.showToast(context, getString(R.string.wx_rz), 2000);
                }else{
                    if (!TextUtils.isEmpty(json.getString("access_token"))) {
                        // The token goes into a static field so later requests can read it. The
                        // uid is passed through formatString before the profile request.
                        OauthConstant.ACCESS_TOKEN = json.getString("access_token");
                        String uid = StringUtil.formatString(json.getString("uid"));
                        getSinaUserInfo(OauthConstant.ACCESS_TOKEN, uid);
                    }
                }
            } else {
                ToastUtil.showToast(context, getString(R.string.wx_rz), 2000);
            }
        } catch (Exception e) {
            SpiderLogger.getLogger().e(TAG, e.toString());
        }
    }

    /**新浪微博用户登录成功数据解析获取*/
    private void parseSinaUInfo(String uid, JSONObject json) {

        try {
            String screen_name = json.getString("name");
            String gender = json.getString("gender");
            String profile_image_url = json.getString("avatar_large");

            // A gender of "n" is stored as "m"; any other value is kept as returned.
            if("n".equals(gender)){
                gender = "m";
            }
            //保存用户头像、性别
            SharedPreferencesUtil.saveUserHeadUrl(this, profile_image_url);
            SharedPreferencesUtil.saveUserSex(this, gender);
            // Only the screen name is stored here; the other three fields are passed as empty
            // strings.
            SharedPreferencesUtil.setUserInfo(this, StringUtil.formatString(screen_name), "", "", "");//保存手机用户基本信息

            requestLogin(uid);
        } catch (Exception e) {
            // The toast and the log entry appear only while the inherited isLogin flag is set.
            if (isLogin){
                ToastUtil.showToast(context, getString(R.string.wx_rz), 2000);
                SpiderLogger.getLogger().e(TAG, e.toString());
            }
        }
    }

    /**请求access token**/
    private void requsetAcctoken(String code) {
        MainApplication.getRequestUtil().requsetAcctoken(this, code, new FastJsonTextHttpRespons<JSONObject>(JSONObject.class) {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                reqAcctokenSuc(statusCode, response);
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**请求获取新浪微博用户信息**/
    private void getSinaUserInfo(final String access_token, final String uid) {
        MainApplication.getRequestUtil().getSinaUserInfo(getApplicationContext(), OauthConstant.SINA_CONSUMER_KEY, access_token, uid, new FastJsonTextHttpRespons<JSONObject>(JSONObject.class) {

            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                // A success callback with a status other than 200 ends the flow without any
                // message.
                if (HttpURLConnection.HTTP_OK == statusCode) {
                    parseSinaUInfo(uid, json);
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                if (isLogin){
                    ToastUtil.showToast(context, getString(R.string.wx_rz), 2000);
                }
            }
        });
    }

    @Override
    protected void saveSharePrefs(String oauthName,String platId) {
        // The platform id, passed through formatString, is stored as the user id.
        SharedPreferencesUtil.setUserId(this, StringUtil.formatString(platId));
    }

    @Override
    public String getPage() {
        return TAG;
    }
}
